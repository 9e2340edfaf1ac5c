package com.quarivik.supercleaner.core;

/**
 * An advice notification task: NotificationHub posts the first registered one whose rules hold.
 */
public interface AdviceTask {

    String getContentType();

    String getContent();

    boolean isValid();

    void postNotification();
}
