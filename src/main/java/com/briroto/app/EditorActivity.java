package com.briroto.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EffectAdapter;
import app.adapter.ThumbnailAdapter;
import app.base.BaseActivity;
import app.effect.FilterView;
import app.picker.AssetEffectFragment;
import app.picker.MusicPickerFragment;

import com.briroto.app.entity.Effect;
import com.briroto.app.entity.MediaItem;
import com.briroto.app.ui.share.ShareActivity;
import com.trinity.core.TrinityCore;
import com.trinity.editor.MediaClip;
import com.trinity.editor.TimeRange;
import com.trinity.editor.TrinityVideoEditor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Editor screen: the recorded clips on a timeline of frames, with music, filters and effects,
 * then on to the share screen.
 */
public final class EditorActivity extends BaseActivity implements EffectAdapter.OnEffectSelectedListener {
    /** One timeline frame per this many milliseconds of video. */
    private static final int FRAME_DURATION = 1000;

    public TrinityVideoEditor mVideoEditor;
    public int mMusicId = -1;
    public int filterId = -1;
    public int effectActionId = -1;
    public String appliedEffectName = "";
    public final List<MediaItem> medias = new ArrayList<>();
    public ThumbnailAdapter thumbnailAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        int duration = 0;
        mVideoEditor = TrinityCore.createEditor(this);
        for (Object item : (Object[]) getIntent().getSerializableExtra("medias")) {
            MediaItem media = (MediaItem) item;
            medias.add(media);
            mVideoEditor.insertClip(new MediaClip(media.getPath(), new TimeRange(0L, media.getDuration())));
            duration += media.getDuration();
        }

        int itemWidth = getResources().getDimensionPixelSize(R.dimen.timeline_frame_width);
        int frameCount = Math.max(1, duration / FRAME_DURATION);
        thumbnailAdapter = new ThumbnailAdapter(this, medias, frameCount, duration, itemWidth, itemWidth, itemWidth);
        RecyclerView timeline = findViewById(R.id.thumbnail_container);
        timeline.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        timeline.setAdapter(thumbnailAdapter);
        thumbnailAdapter.preload();

        findViewById(R.id.tab_effect_audio_mix).setOnClickListener(view -> showPanel(new MusicPickerFragment(), "music"));
        findViewById(R.id.tab_filter).setOnClickListener(view -> showFilters());
        findViewById(R.id.tab_effect_filter).setOnClickListener(view -> {
            AssetEffectFragment effects = new AssetEffectFragment();
            Bundle args = new Bundle();
            args.putString("content", "effect_list.json");
            effects.setArguments(args);
            effects.listener = this;
            showPanel(effects, "effects");
        });
        findViewById(R.id.next).setOnClickListener(view -> startActivity(new Intent(this, ShareActivity.class)
                .putExtra("medias", medias.toArray(new MediaItem[0]))
                .putExtra("ia_effect_name", appliedEffectName)));
    }

    private void showPanel(Fragment panel, String tag) {
        ((ViewGroup) findViewById(R.id.frame_container)).removeAllViews();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, panel, tag).commitNow();
    }

    /** Shows the filter panel; a picked filter replaces the one the editor had. */
    private void showFilters() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        }
        ViewGroup container = findViewById(R.id.frame_container);
        container.removeAllViews();
        container.addView(new FilterView(this, filter -> {
            if (filterId != -1) {
                mVideoEditor.deleteFilter(filterId);
            }
            filterId = mVideoEditor.addFilter(getExternalCacheDir() + "/filter/" + filter.getConfig());
            return Unit.INSTANCE;
        }));
    }

    /** Holding an effect starts it on the editor; lifting applies it. */
    @Override
    public void onEffectSelected(int type, int position, Effect effect) {
        if (type == EffectAdapter.TYPE_START_PREVIEW || effectActionId == -1) {
            effectActionId = mVideoEditor.addAction(getExternalCacheDir() + "/" + effect.getEffect());
        }
        if (type == EffectAdapter.TYPE_APPLY) {
            appliedEffectName = effect.getName();
            effectActionId = -1;
        }
    }

    public void closeMusicPicker() {
        Fragment picker = getSupportFragmentManager().findFragmentByTag("music");
        if (picker != null) {
            getSupportFragmentManager().beginTransaction().remove(picker).commitNow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoEditor.destroy();
    }
}
