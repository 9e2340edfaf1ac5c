package com.oh.app.common;

import android.app.Activity;
import android.app.KeyguardManager;
import android.os.Build;
import android.os.Bundle;

import com.quarivik.supercleaner.core.KeyguardDismissListener;

/** Started when a smart-lock screen closes over a secure keyguard: it asks the system to dismiss the keyguard, then ends. */
public class KeyguardDismissActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (keyguardManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(this, new KeyguardDismissListener());
        }
        finish();
    }
}
