/*
 * Sends debug and error lines to the Android log, dropping null or empty messages, and dropping
 * every message while the shared enabled flag is false.
 */
package app.util;

import android.util.Log;

public final class DebugLog {
    public static boolean enabled = true;

    public static final void logDebug(String tag, String message) {
        if ((message == null || message.length() == 0) || !enabled) {
            return;
        }
        Log.d(tag, message);
    }

    public static final void logError(String tag, String message) {
        if ((message == null || message.length() == 0) || !enabled) {
            return;
        }
        Log.e(tag, message);
    }
}
