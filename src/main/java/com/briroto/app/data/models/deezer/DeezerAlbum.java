/*
 * Gson model of an album that keeps only the medium-size cover address, read from "cover_medium".
 */
package com.briroto.app.data.models.deezer;

import com.google.gson.annotations.SerializedName;

public class DeezerAlbum {

    /**
     * Null when the album has no cover.
     */
    @SerializedName("cover_medium")
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
