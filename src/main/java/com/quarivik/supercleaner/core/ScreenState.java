package com.quarivik.supercleaner.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screen state the app last handed on (1 = on, 0 = off, -1 = none yet) and the listeners it goes to.
 * The switches that allow each direction live in the PREF_NAME store.
 */
public final class ScreenState {
    public static final ScreenState INSTANCE = new ScreenState();
    public static final String PREF_NAME = StringDecoder.decode("");
    public static final String KEY_TURN_ON = StringDecoder.decode("");
    public static final String KEY_TURN_OFF = StringDecoder.decode("");

    public static int lastState = -1;
    public static long lastChangeTime;

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void dispatchState(int state) {
        for (Listener listener : listeners) {
            listener.onScreenStateChanged(state);
        }
    }

    public interface Listener {
        void onScreenStateChanged(int state);
    }
}
