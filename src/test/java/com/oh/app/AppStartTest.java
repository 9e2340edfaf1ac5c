/*
 * Starts the app under Robolectric and checks that the Application is OptApplication and is what
 * AppContext2 returns. It also checks that the launcher EnterActivity forwards to MainActivity and
 * finishes, and that the consent text carries one PrivacyLinkSpan that opens
 * PrivacyAgreementActivity.
 */
package com.oh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import com.oh.app.enter.EnterActivity;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.aboutwe.PrivacyAgreementActivity;
import com.quarivik.supercleaner.core.AppContext2;
import com.quarivik.supercleaner.core.PrivacyLinkSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OptApplication);
        assertEquals(RuntimeEnvironment.getApplication(), AppContext2.getContext());

        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().visible().get();
        // Idling the main looper runs posted work, so the forward to the next screen is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(enter.isFinishing());
        // Building MainActivity from the forwarded intent checks that the next screen starts
        // without throwing.
        Robolectric.buildActivity(MainActivity.class, next).setup().visible();
    }

    @Test
    public void consentLinkOpensPrivacyAgreement() {
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
        Spanned text = (Spanned) ((TextView) enter.findViewById(R.id.consent_text)).getText();
        PrivacyLinkSpan[] links = text.getSpans(0, text.length(), PrivacyLinkSpan.class);
        assertEquals(1, links.length);

        // Drains the recorded starts so that the next read sees only what the link click started.
        while (shadowOf(enter).getNextStartedActivity() != null) {
            // the splash went on to the main screen already
        }
        links[0].onClick(enter.findViewById(R.id.consent_text));
        assertEquals(PrivacyAgreementActivity.class.getName(),
                shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
    }
}
