package com.oh.app.modules.cpucooler;

import com.quarivik.supercleaner.core.BaseActivity;

/** The CPU cooler's list of apps that heat the CPU (only started here). */
public final class CpuDetailActivity extends BaseActivity {
}
