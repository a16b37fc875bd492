/*
 * Gson model for a playlist JSON object; only its "tracks" object is read, into a DeezerTracks
 * that holds the song list.
 */
package com.briroto.app.data.models.deezer;

import com.google.gson.annotations.SerializedName;

public class DeezerPlayList {

    @SerializedName("tracks")
    public DeezerTracks deezerTracks;

    public DeezerTracks getDeezerTracks() {
        return deezerTracks;
    }

    public void setDeezerTracks(DeezerTracks deezerTracks) {
        this.deezerTracks = deezerTracks;
    }
}
