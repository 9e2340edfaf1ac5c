package com.oh.app.modules.phoneboost;

import com.quarivik.supercleaner.core.BaseActivity;

/** The phone boost scan screen (only started here). */
public final class PhoneBoostScanActivity extends BaseActivity {
}
