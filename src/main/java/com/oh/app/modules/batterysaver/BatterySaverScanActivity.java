package com.oh.app.modules.batterysaver;

import com.quarivik.supercleaner.core.BaseActivity;

/** The battery saver scan screen (only started here). */
public final class BatterySaverScanActivity extends BaseActivity {
}
