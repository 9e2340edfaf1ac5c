package com.quarivik.supercleaner.core;

import java.util.ArrayList;
import java.util.List;

/** The task cards of the app; their number is what the phone boost, CPU and battery advices count. */
public final class TaskRegistry {

    public static final TaskRegistry INSTANCE = new TaskRegistry();

    private final List<Card> tasks = new ArrayList<>();

    private TaskRegistry() {
    }

    public final synchronized void register(Card task) {
        tasks.add(task);
    }

    public static List<Card> getTasks() {
        synchronized (INSTANCE) {
            return new ArrayList<>(INSTANCE.tasks);
        }
    }
}
