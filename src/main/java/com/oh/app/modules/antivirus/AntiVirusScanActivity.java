package com.oh.app.modules.antivirus;

import com.quarivik.supercleaner.core.BaseActivity;

/** The antivirus scan screen (only started here). */
public final class AntiVirusScanActivity extends BaseActivity {
}
