/*
 * Checks under Robolectric that CallStateReceiver ends a ringing call only from a blacklisted
 * number, only for the phone-state action and only with the answer-calls permission. It also
 * checks that the receiver is registered for phone-state broadcasts. A TelecomManager shadow
 * counts endCall calls in a static counter, which setUp resets while granting the permission.
 * blacklist adds numbers to CallAssistantManager, and phoneState builds the intent the receiver
 * reads.
 */
package com.oh.app.modules.callassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.oh.app.modules.callassistant.data.BlackListData;
import com.quarivik.supercleaner.core.CallAssistantManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallStateReceiverTest.CountingTelecomManager.class)
public class CallStateReceiverTest {

    /** Counts the calls ended through TelecomManager. */
    @Implements(TelecomManager.class)
    public static class CountingTelecomManager extends ShadowTelecomManager {
        /**
         * Static so the test can read what the shadow counted; setUp resets it before each test.
         */
        static int endedCalls;

        @Implementation
        @Override
        public boolean endCall() {
            // Reports success without any real call behind it.
            endedCalls++;
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CountingTelecomManager.endedCalls = 0;
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
    }

    @Test
    public void ringingBroadcastFromBlacklistedNumberEndsTheCall() {
        // The action and both extra names are hidden strings (""), so state and number share one extra:
        // the number that rings is "RINGING".
        blacklist(TelephonyManager.EXTRA_STATE_RINGING);

        // Goes through sendBroadcast to the registered receiver; the idle delivers it before the
        // count is read.
        app.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, CountingTelecomManager.endedCalls);
    }

    @Test
    public void onlyRingingCallOfBlacklistedNumberIsEnded() {
        // IDLE and OFFHOOK are blacklisted as numbers, but only the ringing broadcast counts, and
        // its number RINGING is not on the list, so nothing ends.
        blacklist(TelephonyManager.EXTRA_STATE_IDLE, TelephonyManager.EXTRA_STATE_OFFHOOK);
        CallStateReceiver receiver = new CallStateReceiver();

        receiver.onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_IDLE));
        receiver.onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK));
        receiver.onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        assertEquals(0, CountingTelecomManager.endedCalls);

        blacklist(TelephonyManager.EXTRA_STATE_RINGING);
        // RINGING is listed now, yet an intent with an action other than the one phoneState uses
        // ends nothing.
        receiver.onReceive(app, new Intent("other").putExtra("", TelephonyManager.EXTRA_STATE_RINGING));
        assertEquals(0, CountingTelecomManager.endedCalls);
    }

    @Test
    public void withoutAnswerCallsPermissionTheCallGoesOn() {
        blacklist(TelephonyManager.EXTRA_STATE_RINGING);
        // Withdrawing the permission granted in setUp leaves the blacklisted ringing call running.
        shadowOf(app).denyPermissions(Manifest.permission.ANSWER_PHONE_CALLS);

        new CallStateReceiver().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING));

        assertEquals(0, CountingTelecomManager.endedCalls);
    }

    @Test
    public void receiverIsRegisteredForPhoneState() {
        List<ResolveInfo> receivers = app.getPackageManager()
                .queryBroadcastReceivers(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED), 0);

        // Resolving receivers for the platform phone-state action checks the manifest
        // registration.
        assertTrue(receivers.stream().anyMatch(r -> r.activityInfo.name.equals(CallStateReceiver.class.getName())));
    }

    /**
     * Names CallStateReceiver explicitly, so delivery does not depend on any intent filter.
     */
    private static Intent phoneState(String state) {
        return new Intent("").setClass(RuntimeEnvironment.getApplication(), CallStateReceiver.class)
                .putExtra("", state);
    }

    private static void blacklist(String... numbers) {
        for (String number : numbers) {
            // Each number is added as its own one-item list with an empty name.
            CallAssistantManager.INSTANCE.addToBlackList(List.of(new BlackListData.Item("", number)));
        }
    }
}
