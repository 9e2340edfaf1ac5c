/*
 * Coroutine context element whose onEvent receives a continuation; the companion singleton serves
 * as its lookup key in a context.
 */
package com.quarivik.supercleaner.core;

public interface EventHandler extends CoroutineContext.Element {
    EventHandlerCompanion Companion = EventHandlerCompanion.INSTANCE;

    void onEvent(Continuation<?> continuation);

    final class EventHandlerCompanion implements CoroutineContext.Key<EventHandler> {
        public static final EventHandlerCompanion INSTANCE = new EventHandlerCompanion();
    }
}
