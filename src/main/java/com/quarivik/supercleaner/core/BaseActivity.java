package com.quarivik.supercleaner.core;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens. */
public abstract class BaseActivity extends AppCompatActivity {
    // The dialog the screen shows; one at a time.
    public Dialog dialog;

    public void showDialog(Dialog newDialog) {
        dismissDialog();
        dialog = newDialog;
        newDialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
