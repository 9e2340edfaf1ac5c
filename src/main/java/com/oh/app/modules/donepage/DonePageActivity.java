/*
 * Shows the title extra as the window title and the content extra in a TextView built in code,
 * with no layout file. The origin extra is not read here.
 */
package com.oh.app.modules.donepage;

import android.os.Bundle;
import android.widget.TextView;

import com.quarivik.supercleaner.core.BaseActivity;

/** The done page: the feature's title and its result. */
public final class DonePageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(DonePageUtils.EXTRA_TITLE));
        TextView content = new TextView(this);
        content.setText(getIntent().getStringExtra(DonePageUtils.EXTRA_CONTENT));
        setContentView(content);
    }
}
