package app.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Helper class to fetch Firebase configs
 */

public final class MusicConfig  {
    public static long cacheExpiration = 3600;

    /**
     * Get number of music tracks
     */
    public static final int getNumTracks() {
        // The lookup order is the active value, then the default, then 0. The long is cast to
        // int, so values outside int range wrap.
        long numTracks = FirebaseRemoteConfig.getInstance().getLong("music_num_track");
        return (int) numTracks;
    }
}
