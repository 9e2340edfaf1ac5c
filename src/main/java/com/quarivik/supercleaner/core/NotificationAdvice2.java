package com.quarivik.supercleaner.core;

/**
 * No code of this advice task is anywhere in the program (only OptApplication's registration names it), so it is
 * the plainest advice task: it never finds its rules met and so posts nothing.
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
