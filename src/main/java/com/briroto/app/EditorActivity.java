/*
 * Builds the editing screen from the media items in the launching intent: each becomes a whole
 * clip in one TrinityVideoEditor, and their summed duration sizes the frame timeline and the
 * overlay bar. The tabs swap one panel at a time in frame_container through clearPanels, whether
 * the panel is a fragment or a plain view. Filter, text and effect picks are written into the
 * editor, and filterId and effectActionId track what to replace. Next passes the items and the
 * applied effect name on to ShareActivity.
 */
package com.briroto.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ColorTab;
import app.adapter.ColorTabPagerAdapter;
import app.adapter.EffectAdapter;
import app.adapter.ThumbnailAdapter;
import app.base.BaseActivity;
import app.effect.FilterView;
import app.effects.EffectTextItem;
import app.effects.EffectTrackController;
import app.effects.OverlayViews;
import app.effects.ProgressListener;
import app.effects.ThumbLineOverlay;
import app.picker.AssetEffectFragment;
import app.picker.MusicPickerFragment;
import app.textedit.dialog.TextResizeTask;

import com.briroto.app.entity.Effect;
import com.briroto.app.entity.EffectText;
import com.briroto.app.entity.MediaItem;
import com.briroto.app.text.AutoResizingEditText;
import com.briroto.app.ui.share.ShareActivity;
import com.briroto.app.view.OverlayThumbLineBar;
import com.google.android.material.tabs.TabLayout;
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
    /** A new text effect's length, and the shortest it may be dragged to, in milliseconds. */
    private static final long TEXT_DURATION = 2000L;
    private static final long MIN_TEXT_DURATION = 500L;

    public TrinityVideoEditor mVideoEditor;
    public int mMusicId = -1;
    /**
     * Id returned by addFilter for the current filter, or -1 when none is set.
     */
    public int filterId = -1;
    /**
     * Id of an effect action that was added but not yet applied, or -1 when none is pending.
     */
    public int effectActionId = -1;
    public String appliedEffectName = "";
    public final List<MediaItem> medias = new ArrayList<>();
    public ThumbnailAdapter thumbnailAdapter;
    public int totalDuration;
    public EffectText effectText;
    public EffectTrackController textTrack;
    public ThumbLineOverlay textOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        int duration = 0;
        mVideoEditor = TrinityCore.createEditor(this);
        // The launching intent must carry "medias" as a serialized array whose elements are
        // MediaItem.
        for (Object item : (Object[]) getIntent().getSerializableExtra("medias")) {
            MediaItem media = (MediaItem) item;
            medias.add(media);
            // Every clip is inserted whole, from 0 to its duration.
            mVideoEditor.insertClip(new MediaClip(media.getPath(), new TimeRange(0L, media.getDuration())));
            duration += media.getDuration();
        }

        int itemWidth = getResources().getDimensionPixelSize(R.dimen.timeline_frame_width);
        // At one frame per 1000 ms, 7500 ms gives 7 frames, and any total under 2000 ms gives 1.
        int frameCount = Math.max(1, duration / FRAME_DURATION);
        thumbnailAdapter = new ThumbnailAdapter(this, medias, frameCount, duration, itemWidth, itemWidth, itemWidth);
        RecyclerView timeline = findViewById(R.id.thumbnail_container);
        timeline.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        timeline.setAdapter(thumbnailAdapter);
        thumbnailAdapter.preload();
        totalDuration = duration;
        ((OverlayThumbLineBar) findViewById(R.id.thumb_line_bar)).setTimeline(duration, itemWidth / (float) FRAME_DURATION, itemWidth / 2);
        findViewById(R.id.tab_effect_caption).setOnClickListener(view -> showTextPanel());

        findViewById(R.id.tab_effect_audio_mix).setOnClickListener(view -> showPanel(new MusicPickerFragment(), "music"));
        findViewById(R.id.tab_filter).setOnClickListener(view -> showFilters());
        // The effects panel reads its list from effect_list.json and reports picks to
        // onEffectSelected through listener.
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

    /** Removes the panel shown below the timeline, fragment or view, and returns its container. */
    private ViewGroup clearPanels() {
        // commitNow removes the fragment before returning, so the container is empty before the
        // next panel goes in.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        }
        ViewGroup container = findViewById(R.id.frame_container);
        container.removeAllViews();
        return container;
    }

    private void showPanel(Fragment panel, String tag) {
        clearPanels();
        // commitNow adds the panel at once, so it is shown before this method returns; the tag
        // lets closeMusicPicker find the music panel.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, panel, tag).commitNow();
    }

    /** Shows the filter panel; a picked filter replaces the one the editor had. */
    private void showFilters() {
        ViewGroup container = clearPanels();
        container.addView(new FilterView(this, filter -> {
            // The previous filter is deleted before the new one is added, so the editor holds at
            // most one filter.
            if (filterId != -1) {
                mVideoEditor.deleteFilter(filterId);
            }
            // A config path such as warm/config.json becomes filter/warm/config.json inside the
            // external cache folder.
            filterId = mVideoEditor.addFilter(getExternalCacheDir() + "/filter/" + filter.getConfig());
            return Unit.INSTANCE;
        }));
    }

    /** Shows the text panel: the text field and the tabs of text and stroke colours. */
    private void showTextPanel() {
        ViewGroup container = clearPanels();
        // With attach set, inflate returns the container itself, so the lookups below search the
        // whole panel.
        View panel = getLayoutInflater().inflate(R.layout.text_edit_panel, container, true);
        // A fresh EffectText is made for each panel; colour picks write into it and addTextEffect
        // reads it, so the confirm button must come from this panel.
        effectText = new EffectText();
        AutoResizingEditText field = panel.findViewById(R.id.text);
        // Posted, so the resize runs on a later main-thread turn, after this method has returned.
        field.post(new TextResizeTask(field));
        ColorTab textColors = new ColorTab(this, getString(R.string.label_text_color), false, 0);
        textColors.setColorPickedListener(item -> {
            effectText.setTextColor(item.getColor());
            field.setTextColor(item.getColor());
        });
        ColorTab strokeColors = new ColorTab(this, getString(R.string.label_stroke_color), true, 0);
        strokeColors.setColorPickedListener(item -> effectText.setTextStrokeColor(item.getStrokeColor()));
        ColorTabPagerAdapter colors = new ColorTabPagerAdapter();
        colors.getTabs().add(textColors);
        colors.getTabs().add(strokeColors);
        ViewPager pager = panel.findViewById(R.id.color_viewpager);
        pager.setAdapter(colors);
        ((TabLayout) panel.findViewById(R.id.tl_tab)).setupWithViewPager(pager);
        panel.findViewById(R.id.iv_confirm).setOnClickListener(view -> addTextEffect(field.getText().toString()));
    }

    /** Adds the typed text to the editor and an overlay for its range to the timeline. */
    private void addTextEffect(String text) {
        effectText.setText(text);
        // A text effect covers the first 2000 ms, or the whole video if it is shorter: a 1500 ms
        // video gives 0 to 1500.
        long length = Math.min(TEXT_DURATION, totalDuration);
        effectText.setStart(0L);
        effectText.setEnd(length);
        mVideoEditor.addAction("text:" + text);
        textTrack = new EffectTrackController(new EffectTextItem(effectText));
        OverlayThumbLineBar bar = findViewById(R.id.thumb_line_bar);
        // The overlay gets the bar, the range 0 to length, the total length, the 500 ms minimum
        // and a ProgressListener bound to textTrack.
        textOverlay = new ThumbLineOverlay(bar, 0L, length, new OverlayViews(bar), totalDuration, MIN_TEXT_DURATION, false, new ProgressListener(textTrack));
        clearPanels();
    }

    /** Holding an effect starts it on the editor; lifting applies it. */
    @Override
    public void onEffectSelected(int type, int position, Effect effect) {
        // A preview, or any pick with no pending action, adds the effect's action and keeps its
        // id.
        if (type == EffectAdapter.TYPE_START_PREVIEW || effectActionId == -1) {
            effectActionId = mVideoEditor.addAction(getExternalCacheDir() + "/" + effect.getEffect());
        }
        // Applying records the name for the share screen and clears the pending id, so the next
        // pick adds a fresh action; an apply with nothing pending has just added one above.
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
