// Stand-in for Firebase Remote Config (a service, not served): keeps the settings and defaults it
// is given; fetch completes at once with nothing new, and activate makes the fetched values (none
// here) the active ones. getString/getLong answer the active value, else the default.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long fetchTimeMillis = -1L;
    private int lastFetchStatus = FirebaseRemoteConfigInfo.LAST_FETCH_STATUS_NO_FETCH_YET;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings, fetchTimeMillis, lastFetchStatus);
    }

    /** No server answers here, so a fetch succeeds at once with no new values. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval argument is ignored and every call counts as a successful fetch, whereas
        // the service throttles fetches that come sooner than the interval.
        fetchTimeMillis = System.currentTimeMillis();
        lastFetchStatus = FirebaseRemoteConfigInfo.LAST_FETCH_STATUS_SUCCESS;
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        // fetched is never filled, so this always yields false; after a real fetch that brought
        // new values it yields true.
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value != null ? value : "";
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
