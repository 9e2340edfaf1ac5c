package com.oh.app.modules.aboutwe;

import com.quarivik.supercleaner.core.BaseActivity;

/** The privacy agreement screen that the consent link opens. */
public final class PrivacyAgreementActivity extends BaseActivity {
}
