/*
 * Builds the catalogue service once per provider. Gson turns JSON replies into the model classes.
 * The callback executor posts the callbacks of enqueued calls to the main looper, so they can
 * touch views.
 */
package com.briroto.app.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.briroto.app.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the shared catalogue service, built with Retrofit on the base URL of the
 * music_api_base_url setting; its callbacks run on the main thread.
 */
public final class MusicRepositoryProvider {
    public static MusicRepositoryProvider instance;

    private final MusicRepository repository;

    public MusicRepositoryProvider(Context context) {
        repository = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.music_api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(MusicRepository.class);
    }

    public MusicRepository getRepository() {
        return repository;
    }
}
