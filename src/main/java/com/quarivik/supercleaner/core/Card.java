package com.quarivik.supercleaner.core;

/**
 * A task card of the home screen and the hub (TaskRegistry, HubRegistry): it tells whether it should be shown now,
 * its message, and opens its screen.
 */
public abstract class Card {

    // The origin the card was created for; handed on to the screen it opens
    public final String data;

    public Card(String data) {
        this.data = data;
    }

    public abstract String getKey();

    public abstract String getId();

    public abstract boolean isValid();

    public abstract void launch(BaseActivity activity);

    public abstract String getMessage();
}
