package com.quarivik.supercleaner.core;

/**
 * An advice task that only OptApplication's registration names: the plainest advice task, its rules are never met
 * and it posts nothing.
 */
public final class NotificationAdvice2 extends AbstractAdviceTask {

    public NotificationAdvice2(String name) {
        super(name);
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void postNotification() {
    }
}
