/*
 * Serializable holder for one music track: identifiers, display text, remote, stream and local
 * paths, album art and two flags. All eleven fields are public, and each also has a getter and
 * setter. Nothing is validated; isLocalAvailable is the only derived value.
 */
package com.briroto.app.data.models;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape;
 * changing fields changes it, and items serialized before the change then fail to deserialize.
 */
public class MusicItem implements Serializable {

    /**
     * Stays "1" only with the no-argument constructor; the other constructors overwrite it with
     * whatever they get, null included.
     */
    public String id = "1";
    public String name;
    public String mood;
    public String remoteUrl;
    public String artistName;
    /**
     * No constructor sets this; it starts false and changes only through setDownloading or direct
     * assignment.
     */
    public boolean isDownloading;


    public boolean isExplicit = false;
    public String path;
    public String albumArtURL;
    public String albumId;
    public String streamUrl;

    public MusicItem() {
    }

    /**
     * Leaves albumArtURL, albumId, path and streamUrl null and both flags false.
     */
    public MusicItem(String id, String name, String mood, String url, String artist) {
        this.id = id;
        this.name = name;
        this.mood = mood;
        this.remoteUrl = url;
        this.artistName = artist;
    }

    /**
     * Same as the five-argument constructor, with album art added.
     */
    public MusicItem(String id, String name, String mood, String url, String artist, String albumArtURL) {
        this.id = id;
        this.name = name;
        this.mood = mood;
        this.remoteUrl = url;
        this.artistName = artist;
        this.albumArtURL = albumArtURL;
    }



    public boolean isExplicit() {
        return isExplicit;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMood() {
        return mood;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setExplicit(boolean explicit) {
        isExplicit = explicit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public String getAlbumArtURL() {
        return albumArtURL;
    }

    public void setAlbumArtURL(String albumArtURL) {
        this.albumArtURL = albumArtURL;
    }

    /**
     * Only checks the string: path null or "" gives false, and any other value gives true, even
     * one naming a file that does not exist.
     */
    public boolean isLocalAvailable() {
        return !TextUtils.isEmpty(path);
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
