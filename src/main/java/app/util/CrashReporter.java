/*
 * Wraps Crashlytics so that a missing Crashlytics instance becomes a debug-log line instead of a
 * thrown IllegalStateException. recordKeyedError and reportFileError set custom keys first and log
 * a message last, so the keys describe the state at that log line. getHeapInfo and getFileInfo
 * build the string values for those keys.
 */
package app.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

public final class CrashReporter {

    /**
     * Holds the class's simple name, used as the log tag here and by the remote config failure
     * listener.
     */
    public static final String TAG;

    static {
        String simpleName = CrashReporter.class.getSimpleName();
        TAG = simpleName;
    }

    /**
     * A failed key write is only logged, so the message is still recorded.
     */
    public static final void recordKeyedError(String logKey, String message) {
        Throwable throwable = new Throwable(message);
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("ErrorType", logKey);
        } catch (IllegalStateException e) {
            StringBuilder builder = new StringBuilder("Crashlytics not initialized yet, ");
            builder.append(e.getMessage());
            DebugLog.logError(TAG, builder.toString());
            e.printStackTrace();
        }
        recordException(throwable);
    }

    /**
     * Only the throwable's localized message reaches Crashlytics, as a log line, rather than the
     * throwable itself.
     */
    public static final void recordException(Throwable throwable) {
        try {
            FirebaseCrashlytics.getInstance().log(throwable.getLocalizedMessage());
        } catch (IllegalStateException e) {
            StringBuilder builder = new StringBuilder("Crashlytics not initialized yet, ");
            builder.append(e.getMessage());
            DebugLog.logError(TAG, builder.toString());
            e.printStackTrace();
        }
    }

    public static final void setCustomKey(String key, String value) {
        try {
            // Throws IllegalStateException while Crashlytics is not initialized
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey(key, value);
        } catch (IllegalStateException e) {
            StringBuilder builder = new StringBuilder("Crashlytics not initialized yet, ");
            builder.append(e.getMessage());
            DebugLog.logError(TAG, builder.toString());
            e.printStackTrace();
        }
    }

    public static final String getHeapInfo() {
        Runtime runtime = Runtime.getRuntime();
        // Used heap is allocated minus free, in whole megabytes by truncating division: 64 MB
        // allocated with 16.5 MB free gives 47.
        long totalMemory = (runtime.totalMemory() - runtime.freeMemory()) / (long) 1048576;
        long maxMemory = runtime.maxMemory() / (long) 1048576;
        // Available is max minus used: a 256 MB max with 47 used reports 209.
        return "Used: " + totalMemory + " Max Heap Size: " + maxMemory + " Available Heap: " + (maxMemory - totalMemory);
    }

    public static final String getFileInfo(String path) {
        File file = new File(path);
        // File.length gives 0 for a missing file, so its size reads 0kb. Sizes are truncated to
        // whole kilobytes, so 1500 bytes gives 1kb.
        return "File: " + path + " Size: " + (String.valueOf(file.length() / ((long) 1024)) + "kb") + " Can Read: " + file.canRead() + " Can Write: " + file.canWrite() + " Does Exists: " + file.exists();
    }

    public static final void reportFileError(String logKey, String srcFile, String error) {
        Throwable throwable = new Throwable(error);
        setCustomKey("ErrorType", logKey);
        setCustomKey("PreviewFileInfo", getFileInfo(srcFile));
        setCustomKey("PreviewFileMeta", MediaInfoReader.getMediaMetadata(srcFile));
        setCustomKey("HeapInfo", getHeapInfo());
        recordException(throwable);
    }
}
