/*
 * Sets up the splash screen. The consent text gets a clickable privacy-policy span. A layout
 * action on the splash-ad container moves on to MainActivity once the container lays out with no
 * children. The activity then finishes, so back does not return to the splash.
 */
package com.oh.app.enter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.quarivik.supercleaner.core.BaseActivity;
import com.quarivik.supercleaner.core.NoResult;
import com.quarivik.supercleaner.core.PrivacyLinkSpan;

/** The splash: the splash-ad container and the consent text; it goes on to the main screen when no ad fills the container. */
public final class EnterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);

        String consent = getString(R.string.enter_consent);
        String link = getString(R.string.enter_privacy_policy);
        SpannableString text = new SpannableString(consent);
        // The link string must occur inside the consent string; if indexOf returns -1, setSpan
        // gets a negative start and throws.
        int start = consent.indexOf(link);
        text.setSpan(new PrivacyLinkSpan(this), start, start + link.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView consentView = findViewById(R.id.consent_text);
        consentView.setText(text);
        // LinkMovementMethod is what lets a tap on the text reach the span's click handler.
        consentView.setMovementMethod(LinkMovementMethod.getInstance());

        SplashAdLayout splashAdLayout = findViewById(R.id.splash_ad_container);
        splashAdLayout.setLayoutAction(changed -> {
            // isFinishing stops a second MainActivity start when the container lays out again
            // after finish has been called.
            if (splashAdLayout.getChildCount() == 0 && !isFinishing()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
            return NoResult.INSTANCE;
        });
    }
}
