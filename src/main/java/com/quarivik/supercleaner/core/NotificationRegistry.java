package com.quarivik.supercleaner.core;

import java.util.ArrayList;
import java.util.List;

/** The advice notification tasks, in the order they were registered (which is the order they are tried in). */
public final class NotificationRegistry {

    public static final NotificationRegistry INSTANCE = new NotificationRegistry();

    private final List<AdviceNotificationTask> tasks = new ArrayList<>();

    private NotificationRegistry() {
    }

    public final synchronized void register(AdviceNotificationTask task) {
        tasks.add(task);
    }

    public final synchronized List<AdviceNotificationTask> getTasks() {
        return new ArrayList<>(tasks);
    }
}
