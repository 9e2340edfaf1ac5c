package com.oh.app.modules.junkclean;

import com.quarivik.supercleaner.core.BaseActivity;

/** The junk clean screen that scans, then cleans (only started here). */
public final class JunkCleanAutoCleanActivity extends BaseActivity {
}
