package com.oh.app.modules.junkclean;

import com.quarivik.supercleaner.core.BaseActivity;

/** The junk clean screen that removes the junk of the last scan (only started here). */
public final class JunkCleanAutoRemoveActivity extends BaseActivity {
}
