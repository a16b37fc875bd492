/*
 * Gson model for a tracks object: its "data" JSON array becomes musicItems, a mutable ArrayList of
 * DeezerSong that is null if the key is missing.
 */
package com.briroto.app.data.models.deezer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeezerTracks {

    @SerializedName("data")
    public ArrayList<DeezerSong> musicItems;

    public ArrayList<DeezerSong> getMusicItems() {
        return musicItems;
    }

    public void setMusicItems(ArrayList<DeezerSong> musicItems) {
        this.musicItems = musicItems;
    }
}
