package a.b.c.d;

import com.quarivik.supercleaner.core.LogPrinter;

/** Writes a line to the app's log. */
public final class LogHelper {

    private LogHelper() {
    }

    public static void log(String tag, String message) {
        LogPrinter.print(message, tag);
    }
}
