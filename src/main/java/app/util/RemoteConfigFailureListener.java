/*
 * Reports a failed Remote Config fetch to Crashlytics through one shared instance. A fixed log
 * line marks the fetch failure, and then the exception's message is logged via
 * CrashReporter.recordException.
 */
package app.util;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class RemoteConfigFailureListener implements OnFailureListener {
    public static final RemoteConfigFailureListener instance;

    static {
        RemoteConfigFailureListener remoteConfigFailureListener = new RemoteConfigFailureListener();
        instance = remoteConfigFailureListener;
    }

    @Override
    public final void onFailure(Exception exception) {
        try {
            FirebaseCrashlytics.getInstance().log("Firebase Remote Config Fetch error!");
        } catch (IllegalStateException e) {
            StringBuilder builder = new StringBuilder("Crashlytics not initialized yet, ");
            builder.append(e.getMessage());
            DebugLog.logError(CrashReporter.TAG, builder.toString());
            e.printStackTrace();
        }
        // Runs even when the fixed line could not be written, because recordException handles a
        // missing Crashlytics itself.
        CrashReporter.recordException(exception);
    }
}
