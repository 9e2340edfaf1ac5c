package com.oh.app.modules.wifisecurity;

import com.quarivik.supercleaner.core.BaseActivity;

/** The Wi-Fi speed test screen (only started here). */
public final class WifiSecurityTestSpeedActivity extends BaseActivity {
}
