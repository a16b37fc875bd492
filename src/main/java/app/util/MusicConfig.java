package app.util;

import c.h.b.r.m.l_2;

/**
 * Helper class to fetch Firebase configs
 */

public final class MusicConfig  {
    public static long cacheExpiration = 3600;

    /**
     * Get number of music tracks
     */
    public static final int getNumTracks() {
        // The lookup order is handler.a, then handler.b, then 0. The long is cast to int, so
        // values outside int range wrap.
        l_2 handler = c.h.b.r.d.a().h;
        Long primaryValue = l_2.b(handler.a, "music_num_track");
        long numTracks;
        if (primaryValue != null) {
            numTracks = primaryValue;
        } else {
            // Falls back to the second source, then to 0
            Long fallbackValue = l_2.b(handler.b, "music_num_track");
            if (fallbackValue != null) {
                numTracks = fallbackValue;
            } else {
                l_2.c("music_num_track", "Long");
                numTracks = 0L;
            }
        }
        return (int) numTracks;
    }
}
