/*
 * Packs a DoneParam's title and content, plus an origin string, into extras under the EXTRA_ keys
 * that DonePageActivity reads, then starts that activity. DoneParam's fields start empty, not
 * null.
 */
package com.oh.app.modules.donepage;

import android.app.Activity;
import android.content.Intent;

/** Opens the done page: the result screen a feature shows when there is nothing (more) to do. */
public final class DonePageUtils {
    public static final DonePageUtils INSTANCE = new DonePageUtils();
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_ORIGIN = "origin";

    public static final class DoneParam {
        public String title = "";
        public String content = "";

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public void startDonePage(Activity activity, DoneParam param, String origin) {
        // With CLEAR_TOP plus SINGLE_TOP, if a DonePageActivity is already in the task, the
        // activities above it are closed and that instance gets the intent through onNewIntent
        // instead of a new one being created.
        activity.startActivity(new Intent(activity, DonePageActivity.class)
                .putExtra(EXTRA_TITLE, param.title)
                .putExtra(EXTRA_CONTENT, param.content)
                .putExtra(EXTRA_ORIGIN, origin)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
