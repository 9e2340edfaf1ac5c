package com.quarivik.supercleaner.core;

/**
 * A task card of the home screen and the hub (TaskRegistry, HubRegistry): it tells whether it should be shown now,
 * its message, and opens its screen. As it stands it is the plainest card: never due, it opens nothing.
 */
public class Card {

    // The origin the card was created for; handed on to the screen it opens
    public final String data;

    public Card(String data) {
        this.data = data;
    }

    public String getKey() {
        return "";
    }

    public String getId() {
        return "";
    }

    public boolean isValid() {
        return false;
    }

    public void launch(BaseActivity activity) {
    }

    public String getMessage() {
        return "";
    }
}
