/*
 * Gson model for one track in a JSON track list. Each field is filled from the JSON key named in
 * its annotation. Keys absent from the JSON leave the Java defaults: 0, false or null.
 */
package com.briroto.app.data.models.deezer;

import com.google.gson.annotations.SerializedName;

public class DeezerSong {

    @SerializedName("album")
    public DeezerAlbum album;

    @SerializedName("artist")
    public DeezerArtist artist;

    @SerializedName("duration")
    public int duration;

    /**
     * These two integer fields sit beside the boolean explicit_lyrics flag further down, so Gson
     * expects JSON numbers for them rather than true or false.
     */
    @SerializedName("explicit_content_cover")
    public int explicitCover;

    @SerializedName("explicit_content_lyrics")
    public int explicitLyrics;

    /**
     * Kept as a long, so ids beyond the int range still parse without overflow.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("explicit_lyrics")
    public boolean isExplicitLyrics;

    @SerializedName("preview")
    public String previewUrl;

    @SerializedName("title")
    public String title;

    public DeezerAlbum getAlbum() {
        return album;
    }

    public void setAlbum(DeezerAlbum album) {
        this.album = album;
    }

    public DeezerArtist getArtist() {
        return artist;
    }

    public void setArtist(DeezerArtist artist) {
        this.artist = artist;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getExplicitCover() {
        return explicitCover;
    }

    public void setExplicitCover(int explicitCover) {
        this.explicitCover = explicitCover;
    }

    public int getExplicitLyrics() {
        return explicitLyrics;
    }

    /**
     * This int overload writes explicitLyrics; the boolean overload below writes the separate
     * isExplicitLyrics field.
     */
    public void setExplicitLyrics(int explicitLyrics) {
        this.explicitLyrics = explicitLyrics;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isExplicitLyrics() {
        return isExplicitLyrics;
    }

    /**
     * Writes isExplicitLyrics, not explicitLyrics; only the argument type decides which of the two
     * fields changes.
     */
    public void setExplicitLyrics(boolean explicitLyrics) {
        isExplicitLyrics = explicitLyrics;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
