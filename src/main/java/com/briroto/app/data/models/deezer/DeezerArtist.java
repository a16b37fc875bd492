/*
 * Gson model of an artist that keeps only the "name" field of the reply.
 */
package com.briroto.app.data.models.deezer;

import com.google.gson.annotations.SerializedName;

public class DeezerArtist {

    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }
}
