// Stand-in for Tencent's xlog (a native logger, not served): appenderOpen opens the log file
// <logDir>/<namePrefix>.xlog, and each line logged through Log's implementation is appended to it.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Xlog implements Log.LogImp {
    public static final int LEVEL_DEBUG = 1;
    public static final int AppednerModeAsync = 0;

    private static Writer writer;
    private static boolean consoleLogOpen;

    /**
     * level, mode, cacheDir, cacheDays and pubKey are ignored and lines are written as plain text,
     * whereas xlog buffers, compresses and can encrypt them.
     */
    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                                 String namePrefix, int cacheDays, String pubKey) {
        File dir = new File(logDir);
        dir.mkdirs();
        try {
            writer = new FileWriter(new File(dir, namePrefix + ".xlog"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    @Override
    public synchronized void logI(String tag, String message) {
        if (consoleLogOpen) {
            android.util.Log.i(tag, message);
        }
        if (writer == null) {
            return;
        }
        try {
            writer.write(tag + ": " + message + "\n");
            writer.flush();
        } catch (IOException ignored) {
            // A log line that can't be written is dropped.
        }
    }
}
