/*
 * Base for lock-screen style activities that keep one current instance. onCreate finishes any
 * earlier instance, stores itself in currentInstance, reads a mode from the intent and registers a
 * close receiver. finishWithBroadcast ends the activity, may start a keyguard dismiss screen and
 * then broadcasts ACTION_CLOSE with the mode inside this package. onDestroy unregisters the
 * receiver and clears currentInstance only if it still points here.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.oh.app.common.KeyguardDismissActivity;
import com.oh.app.smartlock.R;

import java.util.LinkedHashMap;

public abstract class SmartLockBaseActivity extends BaseActivity {

    /**
     * Latest created instance, read and written only in lifecycle callbacks, which run on the main
     * thread.
     */
    public static SmartLockBaseActivity currentInstance;
    public final static String TAG = StringDecoder.decode("");
    public final static String EXTRA_MODE;
    public final static String ACTION_CLOSE;
    public static final Companion COMPANION;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        EXTRA_MODE = StringDecoder.decode("");
        ACTION_CLOSE = StringDecoder.decode("");
        StringDecoder.decode("");
        COMPANION = new Companion(null);
    }

    public static final class Companion {
        public Companion(Marker marker) {
        }
    }

    public boolean resumed = false;
    public int mode;
    public final void finishWithBroadcast() {
        // The early return keeps a repeated call, such as one from the receiver, from sending a
        // second broadcast or starting the dismiss screen twice.
        if (isFinishing()) {
            return;
        }
        finish();
        overridePendingTransition(R.anim.smart_lock_enter, R.anim.smart_lock_exit);
        // The dismiss screen starts only when LaunchConfig reports neither skipped nor disabled
        // and the keyguard is both locked and secure.
        if (!LaunchConfig.INSTANCE.isSkipped() && !LaunchConfig.INSTANCE.isDisabled()) {
            Preconditions2.checkNotNull(this, StringDecoder.decode(""));
            KeyguardManager kgm = (KeyguardManager) getSystemService(StringDecoder.decode(""));
            if (kgm != null && kgm.isKeyguardLocked() && kgm.isKeyguardSecure()) {
                Intent intent = new Intent(this, KeyguardDismissActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Preconditions2.requireNonNull(intent, StringDecoder.decode(""));
                // A failure to start it is swallowed, so the close broadcast below is still sent.
                try { startActivity(intent); } catch (Exception ignored) {}
            }

        }
        Intent intent = new Intent(ACTION_CLOSE);
        intent.putExtra(SmartLockBaseActivity.EXTRA_MODE, mode);
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    public SmartLockBaseActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Back presses are ignored, so back never closes the activity.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Finishes this activity when a broadcast has the expected action and a matching string extra;
     * a null intent is ignored.
     */
    public final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            Preconditions2.checkNotNull(context, StringDecoder.decode(""));
            if (intent == null) {
                return;
            }
            if (Preconditions2.areEqual(StringDecoder.decode(""), intent.getAction())
                    && Preconditions2.areEqual(intent.getStringExtra(StringDecoder.decode("")), StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                finishWithBroadcast();
            }
        }
    };
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The earlier instance is finished before currentInstance is replaced, so only the newest
        // screen stays.
        Activity activity = currentInstance;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        currentInstance = this;
        Intent intent = getIntent();
        Integer extraMode;

        if (intent == null) {
            extraMode = null;
        } else {
            // A missing EXTRA_MODE defaults to 1. With a null intent the current mode is kept,
            // which is 0 before any assignment.
            extraMode = intent.getIntExtra(EXTRA_MODE, 1);
        }
        mode = extraMode == null ? mode : extraMode;
        StringDecoder.decode("");
        CommonUtils2.showOverKeyguard(this);
        // This registration must stay paired with the unregisterReceiver in onDestroy, which
        // throws if the receiver is not registered.
        registerReceiver(closeReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
        unregisterReceiver(closeReceiver);
        // A newer instance may already have taken currentInstance in its onCreate, and that
        // reference must survive this one's destruction.
        if (currentInstance == this) {
            currentInstance = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Integer extraMode;
        if (intent == null) {
            extraMode = null;
        } else {
            extraMode = intent.getIntExtra(EXTRA_MODE, 1);
        }
        mode = (extraMode == null ? mode : extraMode);
    }

    @Override
    public void onPause() {
        super.onPause();
        StringDecoder.decode("");
        // resumed is true only between onResume and onPause.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        StringDecoder.decode("");
        resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        StringDecoder.decode("");
    }

    @Override
    public void onStop() {
        super.onStop();
        StringDecoder.decode("");
    }
}
