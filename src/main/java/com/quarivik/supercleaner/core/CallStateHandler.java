package com.quarivik.supercleaner.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

// The call assistant's reaction to a call state: an incoming call from a blacklisted number is ended.
public final class CallStateHandler {
    public static final CallStateHandler INSTANCE = new CallStateHandler();

    private CallStateHandler() {
    }

    public void onCallStateChanged(int state, String incomingNumber) {
        if (state != TelephonyManager.CALL_STATE_RINGING
                || !CallAssistantManager.INSTANCE.isInBlackList(incomingNumber)) {
            return;
        }
        Context context = AppContext2.getContext();
        // Ending a call takes TelecomManager.endCall (API 28) and the ANSWER_PHONE_CALLS permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS)
                == PackageManager.PERMISSION_GRANTED) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            telecomManager.endCall();
        }
    }
}
