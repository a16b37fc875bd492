// Stand-in for the Trinity SDK's background music description (not served): the track's path.
package com.trinity.core;

public final class MusicInfo {
    public final String path;

    public MusicInfo(String path) {
        this.path = path;
    }
}
