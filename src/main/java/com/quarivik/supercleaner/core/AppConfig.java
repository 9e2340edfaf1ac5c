package com.quarivik.supercleaner.core;

import java.util.ArrayList;
import java.util.List;

/** The app's run-time configuration: debug and log switches and the screens the lifecycle hook follows. */
public final class AppConfig {
    public static final String TAG = StringDecoder.decode("");
    public static Builder config;

    private AppConfig() {
    }

    public static final class Builder {
        public boolean debugEnabled;
        public boolean logEnabled;
        public final List<String> activityNames = new ArrayList<>();
    }
}
