// Stand-in for Tencent's xlog front (not served): keeps the implementation that Log lines go to.
package com.tencent.mars.xlog;

public final class Log {
    private static LogImp logImp;

    /**
     * Only logI exists here; xlog's LogImp has one method per level.
     */
    public interface LogImp {
        void logI(String tag, String message);
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }
}
