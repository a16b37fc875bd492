/*
 * Lists the available music in a vertical RecyclerView and acts as a picker. When the adapter
 * reports a chosen Music item, its path is returned to the caller as the "music" extra with
 * RESULT_OK, and the activity closes.
 */
package com.briroto.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MusicAdapter;

import com.briroto.app.entity.Music;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class MusicActivity extends AppCompatActivity {
    public RecyclerView mMusicRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);

        mMusicRecycler = (findViewById(R.id.music_recycler));
        mMusicRecycler.setAdapter(new MusicAdapter(
                this, new MusicSelectListener()));
        mMusicRecycler.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Extends Kotlin's Lambda so the Kotlin adapter can call it as a one-argument function; the 1
     * passed to super is that arity.
     */
    private class MusicSelectListener extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Music, Unit> {

        MusicSelectListener() {
            super(1);
        }

        @Override
        public Unit invoke(Music musicSource) {
            final Intent data = new Intent();
            data.putExtra("music", musicSource.getPath());
            // The result has to be set before finish so the calling activity receives the intent
            // and the OK code.
            setResult(RESULT_OK, data);
            finish();
            return Unit.INSTANCE;
        }
    }
}
