/*
 * Forwards each onEvent to the owner's listener, reading it at call time, and skips it while null.
 */
package com.quarivik.supercleaner.core;

public final class ListenerForwarder implements AdListener {
    public final AdController owner;

    public ListenerForwarder(AdController owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent() {
        if (this.owner.listener != null)
            this.owner.listener.onEvent();
    }
}
