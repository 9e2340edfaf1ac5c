package com.oh.app.modules.wifisecurity;

import com.quarivik.supercleaner.core.BaseActivity;

/**
 * The Wi-Fi security result screen that the scan opens when it ends. Its content is not part of this program.
 */
public final class WifiSecurityDetailActivity extends BaseActivity {
}
