package app.util;

public final class RemoteConfigFailureListener implements c.h.a.c.j.d {
    /**
     * There is one shared instance, built when the class loads.
     */
    public static final RemoteConfigFailureListener instance;

    static {
        RemoteConfigFailureListener remoteConfigFailureListener = new RemoteConfigFailureListener();
        instance = remoteConfigFailureListener;
    }

    @Override // c.h.a.c.j.d
    public final void d(Exception exception) {
        CrashReporter crashReporter = CrashReporter.instance;
        try {
            c.h.b.i.d.a().b("Firebase Remote Config Fetch error!");
        } catch (IllegalStateException e) {
            StringBuilder builder = new StringBuilder("Crashlytics not initialized yet, ");
            builder.append(e.getMessage());
            DebugLog.logError(CrashReporter.TAG, builder.toString());
            e.printStackTrace();
        }
        CrashReporter crashReporter2 = CrashReporter.instance;
        CrashReporter.recordException(exception);
    }
}
