package com.oh.app.modules.cpucooler;

import com.quarivik.supercleaner.core.BaseActivity;

/** The CPU cooler scan screen (only started here). */
public final class CpuScanActivity extends BaseActivity {
}
