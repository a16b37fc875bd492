// Stand-in for Firebase Remote Config's info (not served): the settings in force and the last
// fetch's time and status.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigInfo {
    /**
     * Only the success and no-fetch-yet statuses exist in this stub; the library also defines
     * failure and throttled.
     */
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;

    private final FirebaseRemoteConfigSettings configSettings;
    private final long fetchTimeMillis;
    private final int lastFetchStatus;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings, long fetchTimeMillis, int lastFetchStatus) {
        this.configSettings = configSettings;
        this.fetchTimeMillis = fetchTimeMillis;
        this.lastFetchStatus = lastFetchStatus;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }

    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }

    public int getLastFetchStatus() {
        return lastFetchStatus;
    }
}
