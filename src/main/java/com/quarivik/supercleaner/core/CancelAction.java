/*
 * No-argument singleton callback that switches off the shared state switch, if one is set, and
 * returns the no-result marker.
 */
package com.quarivik.supercleaner.core;

public final class CancelAction extends LambdaBase implements Function0 {

    public static final CancelAction INSTANCE = new CancelAction();

    @Override
    public Object invoke()
    {
        StateSwitch sw = CallbackHolder.stateSwitch;
        if (sw != null) {
            sw.turnOff();
        }

        return NoResult.INSTANCE;
    }

    public CancelAction() {
        super(0);
    }
}
