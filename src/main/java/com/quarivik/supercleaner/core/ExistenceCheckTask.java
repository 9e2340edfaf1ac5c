/*
 * Looks up the File registered for an entry's path, reports the check to the dispatcher, then
 * hands the entry to the dispatcher's existing or missing executor.
 */
package com.quarivik.supercleaner.core;

import java.io.File;

public class ExistenceCheckTask implements Runnable {
    public final FileCheckDispatcher dispatcher;
    public final FileEntry entry;

    @Override
    public void run() {
        File file = dispatcher.state.files.get(entry.path);
        // A path with no registered File counts as missing, the same as a file absent on disk.
        boolean exists = file != null && file.exists();
        // Called before routing, so the dispatcher is notified for every entry whatever the
        // outcome.
        dispatcher.notifyChecked();

        if (exists) {
            dispatcher.existingExecutor.execute(entry);
        } else {
            dispatcher.missingExecutor.execute(entry);
        }
    }

    public ExistenceCheckTask(FileCheckDispatcher dispatcher, FileEntry entry) {
        this.dispatcher = dispatcher;
        this.entry = entry;
    }
}
