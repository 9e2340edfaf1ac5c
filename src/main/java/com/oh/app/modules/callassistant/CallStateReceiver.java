/*
 * Converts one kind of broadcast describing a call's state into a TelephonyManager call-state
 * constant. It then passes that state and the reported number to CallStateHandler. Intents with
 * any other action, and null intents, are ignored.
 */
package com.oh.app.modules.callassistant;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quarivik.supercleaner.core.CallStateHandler;
import com.quarivik.supercleaner.core.Preconditions2;
import com.quarivik.supercleaner.core.StringDecoder;

public final class CallStateReceiver extends BroadcastReceiver {
    public static final String TAG = StringDecoder.decode("");

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        Preconditions2.stringPlus(StringDecoder.decode(""), intent == null ? null : intent.getAction());
        if (intent == null) {
            return;
        }
        // Only one action is handled. Any other action falls through and nothing is reported.
        if (TextUtils.equals(intent.getAction(), StringDecoder.decode(""))) {
            String stateStr = intent.getStringExtra(StringDecoder.decode(""));
            // The state starts as IDLE, so a missing extra or one matching none of the three known
            // states is reported as idle.
            int state = TelephonyManager.CALL_STATE_IDLE;
            if (!Preconditions2.areEqual(stateStr, TelephonyManager.EXTRA_STATE_IDLE)) {
                if (Preconditions2.areEqual(stateStr, TelephonyManager.EXTRA_STATE_RINGING)) {
                    state = TelephonyManager.CALL_STATE_RINGING;
                } else if (Preconditions2.areEqual(stateStr, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    state = TelephonyManager.CALL_STATE_OFFHOOK;
                }
            }
            String numberExtra = intent.getStringExtra(StringDecoder.decode(""));
            // An absent number becomes an empty string, so the handler always receives a non-null
            // number.
            String incomingNumber = numberExtra == null ? "" : numberExtra;

            StringDecoder.decode("");
            StringDecoder.decode("");
            CallStateHandler.INSTANCE.onCallStateChanged(state, incomingNumber);
        }
    }
}
