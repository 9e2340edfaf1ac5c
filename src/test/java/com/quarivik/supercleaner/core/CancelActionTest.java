/*
 * Records every state ScreenState reports through a listener while CancelAction is invoked, to
 * check its two-second throttle and its dependence on the turn-on preference.
 */
package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CancelActionTest {

    @Test
    public void cancelTurnsTheScreenStateOffOnceWithinTwoSecondsAndOnlyWhileItsSwitchIsOn() {
        List<Integer> states = new ArrayList<>();
        // ScreenState is a shared singleton, so the listener is removed in finally even when an
        // assertion fails.
        ScreenState.Listener listener = states::add;
        ScreenState.INSTANCE.addListener(listener);
        try {
            // Resetting the last state to -1 makes the first turnOn count as a change and report
            // 1.
            ScreenState.lastState = -1;
            CallbackHolder.stateSwitch.turnOn();
            CancelAction.INSTANCE.invoke();
            CancelAction.INSTANCE.invoke();
            // The second invoke falls inside two seconds of the first, so only one 0 is reported.
            assertEquals(List.of(1, 0), states);

            // Moves the last change 2000 ms into the past, so the next invoke is outside the
            // window and reports 0 again.
            ScreenState.lastChangeTime -= 2000L;
            CancelAction.INSTANCE.invoke();
            assertEquals(List.of(1, 0, 0), states);

            PreferenceStore.Companion.openStore(ScreenState.PREF_NAME).putBoolean(ScreenState.KEY_TURN_ON, false);
            CallbackHolder.stateSwitch.turnOn();
            assertEquals(List.of(1, 0, 0), states);
        } finally {
            ScreenState.INSTANCE.removeListener(listener);
        }
    }
}
