package com.quarivik.supercleaner.core;

import java.util.ArrayList;
import java.util.List;

/** The advice notification tasks, in the order they were registered (which is the order they are tried in). */
public final class NotificationRegistry {

    public static final NotificationRegistry INSTANCE = new NotificationRegistry();

    private final List<AdviceTask> tasks = new ArrayList<>();

    private NotificationRegistry() {
    }

    public final synchronized void register(AdviceTask task) {
        tasks.add(task);
    }

    public final synchronized List<AdviceTask> getTasks() {
        return new ArrayList<>(tasks);
    }
}
