package com.quarivik.supercleaner.core;

import android.content.Context;
import android.content.Intent;

public final class SendBroadcastTask extends qk1 implements jj1 {
    public final Context context;

    @Override
    public Object invoke() {
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setPackage(this.context.getPackageName());
            this.context.sendBroadcast(intent);
        } catch (Throwable e) {
            AdDebugConfig adDebugConfig = AdDebugConfig.INSTANCE;
            StringDecoder.decode("");
            pk1.ᮞ(StringDecoder.decode(""), e);
            if (adDebugConfig == null) {
                throw null;
            }
        }
        return sh1.㦡;
    }

    public SendBroadcastTask(Context context) {
        super(0);
        this.context = context;
    }
}
