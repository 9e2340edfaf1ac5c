/*
 * When invoked as a no-argument function, sends a broadcast addressed only to the app's own
 * package and returns NoResult.INSTANCE. Exceptions from building or sending the intent are caught
 * rather than propagated.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.content.Intent;

public final class SendBroadcastTask extends LambdaBase implements Function0 {
    public final Context context;

    @Override
    public Object invoke() {
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            // Setting the package limits delivery to receivers inside this app, so other installed
            // apps do not get it.
            intent.setPackage(this.context.getPackageName());
            this.context.sendBroadcast(intent);
        } catch (Throwable e) {
            StringDecoder.decode("");
            Preconditions2.stringPlus(StringDecoder.decode(""), e);
            if (AdDebugConfig.INSTANCE == null) {
                throw null;
            }
        }
        return NoResult.INSTANCE;
    }

    public SendBroadcastTask(Context context) {
        super(0);
        this.context = context;
    }
}
