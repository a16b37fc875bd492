// Stand-in for Firebase Crashlytics (a service, not served): writes messages and custom keys to
// the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;


public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /**
     * Logged at once at error level; Crashlytics keeps messages for its next report.
     */
    public void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }
}
