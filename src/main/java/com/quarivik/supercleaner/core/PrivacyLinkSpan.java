/*
 * A clickable text span that opens PrivacyAgreementActivity from the stored EnterActivity when
 * tapped.
 */
package com.quarivik.supercleaner.core;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.oh.app.enter.EnterActivity;
import com.oh.app.modules.aboutwe.PrivacyAgreementActivity;

public final class PrivacyLinkSpan extends ClickableSpan {
    public final EnterActivity activity;

    public PrivacyLinkSpan(EnterActivity enterActivity) {
        this.activity = enterActivity;
    }

    @Override
    public void onClick(View view) {
        // The view is checked before launching, though only the activity is used.
        Preconditions2.checkNotNull(view, StringDecoder.decode("GAQSDhES"));
        this.activity.startActivity(new Intent(this.activity, PrivacyAgreementActivity.class));
    }
}
