package com.oh.app.modules.antivirus.content;

import com.quarivik.supercleaner.core.BaseActivity;

/** The antivirus screen the antivirus card opens. Its content is not part of this program. */
public final class AntivirusContentActivity extends BaseActivity {
}
