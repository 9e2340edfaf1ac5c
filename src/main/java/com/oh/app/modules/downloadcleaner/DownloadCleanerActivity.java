package com.oh.app.modules.downloadcleaner;

import com.quarivik.supercleaner.core.BaseActivity;

/** The screen the home tools open for this module; its content is not part of this program. */
public final class DownloadCleanerActivity extends BaseActivity {
}
