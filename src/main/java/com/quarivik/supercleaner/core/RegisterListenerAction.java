/*
 * Runs as a one-argument action that adds the stored scan listener to the given scan controller.
 * It returns the shared empty result in every case.
 */
package com.quarivik.supercleaner.core;

public final class RegisterListenerAction extends LambdaBase implements OneArgFunction {
    public final ScanManager.Listener callback;

    @Override
    public Object invoke(Object value) {
        ScanController scanController = (ScanController) value;
        // A null argument is a no-op.
        if (scanController == null) {
            return NoResult.INSTANCE;
        }
        // A null callback raises a NullPointerException that the catch below swallows, so nothing
        // is registered. Any exception from addListener is dropped the same way.
        try {
            if (this.callback == null) {
                throw null;
            }
            scanController.addListener(this.callback);
        } catch (Exception e) {
        }
        return NoResult.INSTANCE;
    }

    public RegisterListenerAction(ScanManager.Listener listener) {
        super(1);
        this.callback = listener;
    }
}
