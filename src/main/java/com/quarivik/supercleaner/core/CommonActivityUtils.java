/*
 * Holds static helpers for activities. One launches an intent whose data URI is a fixed decoded
 * prefix joined to caller text. The other opens the done page with the antivirus "safe" texts and
 * closes the caller.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;

public final class CommonActivityUtils {
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Returns true as soon as startActivity returns; any Exception, such as no activity being able
     * to handle the intent, is caught and gives false instead.
     */
    public static final boolean tryStartActivity(BaseActivity baseActivity, String intentData) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(intentData, StringDecoder.decode(""));
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            // The URI is the decoded prefix with intentData appended, so intentData must already
            // be in the form the prefix expects.
            intent.setData(Uri.parse(Preconditions2.concatStrings(StringDecoder.decode(""), intentData)));
            baseActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final void showDonePage(Activity activity) {
        Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
        DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
        doneParam.setTitle(CommonUtils2.getStringRes(R.string.antivirus_title));
        doneParam.setContent(CommonUtils2.getStringRes(R.string.antivirus_done_safe));
        // The done page is started before finish(), so the new screen replaces the caller and Back
        // does not return to it.
        DonePageUtils.INSTANCE.startDonePage(activity, doneParam, StringDecoder.decode(""));
        activity.finish();
    }
}
