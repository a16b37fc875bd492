/*
 * Retrofit declaration of the catalogue's HTTP calls. Each returns a Call that runs only when
 * executed or enqueued.
 */
package com.briroto.app.repository;

import com.briroto.app.data.models.deezer.DeezerPlayList;
import com.briroto.app.data.models.deezer.DeezerTracks;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The online music catalogue: genre playlists, track search and the preview files.
 */
public interface MusicRepository {
    @GET("playlist/{id}")
    Call<DeezerPlayList> getPlaylist(@Path("id") long id, @Query("limit") int limit);

    @GET("search/track")
    Call<DeezerTracks> searchTracks(@Query("q") String query, @Query("limit") int limit);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
