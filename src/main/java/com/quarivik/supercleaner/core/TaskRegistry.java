package com.quarivik.supercleaner.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The task cards the app registers, and the apps running on the phone, which the phone boost, CPU and battery
 * advices count.
 */
public final class TaskRegistry {

    public static final TaskRegistry INSTANCE = new TaskRegistry();

    private final List<Card> tasks = new ArrayList<>();

    private TaskRegistry() {
    }

    public final synchronized void register(Card task) {
        tasks.add(task);
    }

    /** The apps running on the phone other than this one, read from the device each time. */
    public static List<TaskInfo> getTasks() {
        Context context = AppContext2.getContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        Set<String> seen = new HashSet<>();
        ArrayList<TaskInfo> running = new ArrayList<>();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // an app's other processes are named "package:name"
                String packageName = process.processName.split(":")[0];
                if (!packageName.equals(context.getPackageName()) && seen.add(packageName)) {
                    running.add(new TaskInfo(packageName));
                }
            }
        }
        return running;
    }
}
