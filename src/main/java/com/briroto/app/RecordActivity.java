/*
 * Runs the capture screen. It wires the preview to a TrinityRecord, turns the record button's hold
 * gestures into clips, and opens every side panel into one frame container. Finished clips are
 * tracked in two lists kept in step, mediaItems and clipDurations. The sum of clipDurations limits
 * each new clip to what is left of mMaxDuration, and each clip adds a segment to the progress
 * line. The helper listeners built in onCreate receive the activity and use its public fields and
 * static methods. The next button hands the clips to EditorActivity.
 */
package com.briroto.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.balloon.BalloonFactory;
import app.base.BaseActivity;
import app.picker.EffectFragment;
import app.picker.EffectParamHost;
import app.picker.FilterFragment;
import app.picker.MediaPickerFragment;
import app.picker.MusicPickerFragment;
import app.resource.id.BeautyEffectCallback;
import app.resource.id.CancelDialogAction;
import app.resource.id.ChoiceDialogAction;
import app.resource.id.DeleteClipClickListener;
import app.resource.id.EffectSelectListener;
import app.resource.id.FilterSelectListener;
import app.resource.id.FinishActivityAction;
import app.resource.id.FlashClickListener;
import app.resource.id.ShowTooltipRunnable;
import app.resource.id.SpeedCheckedListener;
import app.resource.id.SwitchCameraClickListener;
import app.ui.animation.FocusMarker;
import app.ui.animation.FocusMarkerListener;
import app.util.FileUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.briroto.app.data.models.MusicItem;
import com.briroto.app.data.source.prefs.AppPreferenceHelper;
import com.briroto.app.entity.MediaItem;
import com.briroto.app.view.LineProgressView;
import com.briroto.app.ui.musicselect.MusicSelectActivity;
import com.briroto.app.view.RecordButton;
import com.trinity.core.MusicInfo;
import com.trinity.listener.OnRecordingListener;
import com.trinity.record.Flash;
import com.trinity.record.Speed;
import com.trinity.record.TrinityRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Record screen: holding the record button records a clip at the chosen speed; each clip adds a
 * media item, its duration and a segment of the progress line, up to mMaxDuration in all.
 */
public final class RecordActivity extends BaseActivity implements RecordButton.RecordGestureListener, OnRecordingListener {

    /** Request code of the online music collection. */
    public static final int REQUEST_MUSIC = 0x44;
    /** Recording resolution of the clips. */
    private static final int CLIP_WIDTH = 720;
    private static final int CLIP_HEIGHT = 1280;

    /**
     * Created in onCreate. Code that may run before then reads it through getRecord, which throws
     * instead of returning null.
     */
    public TrinityRecord mRecord;
    /**
     * Kept in step with clipDurations: onRecordComplete appends to both, one entry per finished
     * clip, in recording order.
     */
    public final ArrayList<MediaItem> mediaItems = new ArrayList<>();
    public final ArrayList<Integer> clipDurations = new ArrayList<>();
    public LineProgressView mLineView;
    /**
     * Total length allowed for all clips, in milliseconds. Both the time left for a new clip and
     * every progress fraction are measured against it.
     */
    public int mMaxDuration = 60 * 1000;
    public ImageView mFlash;
    /**
     * flashModes and flashIcons are parallel arrays read at the same flashIndex, so the icon shown
     * matches the mode in use, and both must keep the same length.
     */
    public final Flash[] flashModes = {Flash.TORCH, Flash.OFF};
    public final int[] flashIcons = {R.drawable.ic_flash_on, R.drawable.ic_flash_off};
    public int flashIndex;
    public Speed recordSpeed = Speed.NORMAL;
    /**
     * effectId, filterId and beautyEffectId stay at -1 until a choice is made in their panels.
     */
    public int effectId = -1;
    public int filterId = -1;
    public int beautyEffectId = -1;
    public BalloonFactory tooltipManager;

    private final FocusMarker focusMarker = new FocusMarker();
    private View focusMarkerView;
    private HashMap<Integer, View> viewCache;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        // The same container is where TrinityRecord shows the camera and the view that takes focus
        // taps further down.
        ViewGroup preview = (ViewGroup) findCachedViewById(R.id.surface_container);
        mRecord = new TrinityRecord(this, preview);
        mRecord.setOnRecordingListener(this);
        mLineView = (LineProgressView) findCachedViewById(R.id.line_view);
        mFlash = (ImageView) findCachedViewById(R.id.flash);

        ((RecordButton) findCachedViewById(R.id.record_button)).setOnGestureListener(this);
        ((RadioGroup) findCachedViewById(R.id.rate_bar)).setOnCheckedChangeListener(new SpeedCheckedListener(this));
        mFlash.setOnClickListener(new FlashClickListener(this));
        findCachedViewById(R.id.switch_camera).setOnClickListener(new SwitchCameraClickListener(this));
        findCachedViewById(R.id.delete).setOnClickListener(new DeleteClipClickListener(this));
        // The dialog's two rows go to ChoiceDialogAction along with the same list. Row 0 leads to
        // the online collection and row 1 to the device's tracks.
        findCachedViewById(R.id.music).setOnClickListener(view -> {
            List<CharSequence> choices = Arrays.asList(getString(R.string.music_choice_collection), getString(R.string.music_choice_device));
            MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            DialogListExtKt.listItems(dialog, null, choices, null, false, new ChoiceDialogAction(this, choices));
            dialog.show();
        });
        findCachedViewById(R.id.next).setOnClickListener(view -> {
            // With no clips the button does nothing. Otherwise the clips go to the editor, in
            // recording order, as an array under the extra "medias".
            if (!mediaItems.isEmpty()) {
                startActivity(new Intent(this, EditorActivity.class).putExtra("medias", mediaItems.toArray(new MediaItem[0])));
            }
        });
        findCachedViewById(R.id.photo).setOnClickListener(view -> showPanel(new MediaPickerFragment(), "media"));
        tooltipManager = new BalloonFactory(this, this, AppPreferenceHelper.Companion.getInstance(getPreferences()));
        // Posting to the photo button defers the tooltip until the main thread runs it with the
        // view attached, not during onCreate; tooltipManager is already set by then.
        findCachedViewById(R.id.photo).post(new ShowTooltipRunnable(this));
        // Each panel is built fresh on every tap and given a listener bound to this activity
        // before showPanel puts it in the frame container.
        findCachedViewById(R.id.filter).setOnClickListener(view -> {
            FilterFragment panel = new FilterFragment();
            panel.listener = new FilterSelectListener(this);
            showPanel(panel, "filter");
        });
        findCachedViewById(R.id.effect).setOnClickListener(view -> {
            EffectFragment panel = new EffectFragment();
            panel.listener = new EffectSelectListener(this);
            showPanel(panel, "effect");
        });
        findCachedViewById(R.id.beauty).setOnClickListener(view -> {
            EffectParamHost panel = new EffectParamHost();
            panel.listener = new BeautyEffectCallback(this);
            showPanel(panel, "beauty");
        });
        // Returning true takes every touch, which keeps ACTION_UP coming to this listener. The
        // marker appears where the finger lifts, not where it lands.
        preview.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showFocusMarker(preview, event.getX(), event.getY());
            }
            return true;
        });
    }

    /**
     * If mRecord is still null, as before onCreate, the call throws
     * UninitializedPropertyAccessException naming mRecord. The throw after it only ends that
     * branch for Java.
     */
    public static TrinityRecord getRecord(RecordActivity activity) {
        TrinityRecord record = activity.mRecord;
        if (record == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecord");
            throw null;
        }
        return record;
    }

    /**
     * Sums the durations on every call. With no clips the sum is 0, so a first clip may run the
     * whole mMaxDuration.
     */
    private int recordedDuration() {
        int total = 0;
        for (int duration : clipDurations) {
            total += duration;
        }
        return total;
    }

    /**
     * A short tap on the record button does nothing; only a hold records, through onRecordStart
     * and onRecordEnd.
     */
    @Override
    public void onTap() {
    }

    /** Starts a clip at recordSpeed that may run for what is left of mMaxDuration. */
    @Override
    public void onRecordStart() {
        // Example: with mMaxDuration 60000 and clips of 20000 and 15000, remaining is 25000, the
        // longest the new clip may run.
        int remaining = mMaxDuration - recordedDuration();
        // Nothing starts once the time is used up or while a clip is recording, so a repeated
        // start gesture cannot open a second clip.
        if (remaining <= 0 || mRecord.isRecording()) {
            return;
        }
        // The speed is applied just before each clip, so a change on the rate bar takes effect
        // from the next clip on.
        mRecord.setSpeed(recordSpeed);
        // Each clip gets its own file in the cache directory, named by the current time in
        // milliseconds.
        File clip = new File(FileUtils.getCacheDir(this), System.currentTimeMillis() + ".mp4");
        mRecord.startRecording(clip.getAbsolutePath(), remaining);
    }

    @Override
    public void onRecordEnd() {
        mRecord.stopRecording();
    }

    @Override
    public void onRecording(int recordedTime) {
        // Multiplying by 1.0f keeps the division from being an integer one that would stay 0. For
        // example, recordedTime 15000 of 60000 gives 0.25.
        mLineView.setLoadingProgress(recordedTime * 1.0f / mMaxDuration);
    }

    @Override
    public void onRecordComplete(String path, int duration) {
        MediaItem item = new MediaItem(path, "video", CLIP_WIDTH, CLIP_HEIGHT);
        item.setDuration(duration);
        mediaItems.add(item);
        // Adding to clipDurations is what shortens the time left for the next onRecordStart.
        clipDurations.add(duration);
        // The running progress is cleared and the clip becomes a fixed segment: 15000 ms of 60000
        // adds 0.25. Setting these fields directly does not redraw the view, hence the invalidate.
        mLineView.loadingProgress = 0.0f;
        mLineView.segments.add(duration * 1.0f / mMaxDuration);
        mLineView.invalidate();
    }

    /** Shows the focus marker centred on the tap, scaling in and then fading out. */
    private void showFocusMarker(ViewGroup preview, float x, float y) {
        // The marker view is made and added to the preview once, then only moved on later taps.
        if (focusMarkerView == null) {
            focusMarkerView = focusMarker.createView(this, preview);
            preview.addView(focusMarkerView);
        }
        // The offset of half the marker's layout size puts its centre on the tap. For example, a
        // tap at (300, 500) with an 80 by 80 marker gives translations of 260 and 460.
        focusMarkerView.setTranslationX(x - focusMarkerView.getLayoutParams().width / 2f);
        focusMarkerView.setTranslationY(y - focusMarkerView.getLayoutParams().height / 2f);
        // Scale and alpha are reset on every tap, so a tap during the animation restarts it from
        // the enlarged, fully opaque state, going to 1.0 over 300 ms with no delay.
        focusMarker.container.setScaleX(1.36F);
        focusMarker.container.setScaleY(1.36F);
        focusMarker.container.setAlpha(1.0F);
        focusMarker.animateMarker(focusMarker.container, 1.0F, 1.0F, 300L, 0L, new FocusMarkerListener(focusMarker));
    }

    @Override
    public void onBackPressed() {
        // Back first closes any open panel, then leaves at once if there are no clips. Only with
        // clips recorded does it ask before discarding them.
        Fragment panel = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (panel != null) {
            getSupportFragmentManager().beginTransaction().remove(panel).commitNow();
            return;
        }
        if (mediaItems.isEmpty()) {
            super.onBackPressed();
            return;
        }
        // Yes finishes the activity through FinishActivityAction; No uses the shared
        // CancelDialogAction.
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.message(R.string.y_discard_video_warning, null, null);
        dialog.positiveButton(R.string.y_label_yes, null, new FinishActivityAction(this));
        dialog.negativeButton(R.string.y_label_no, null, CancelDialogAction.instance);
        dialog.show();
    }

    /** Background music from the online collection. */
    public static void openMusicCollection(RecordActivity activity) {
        activity.startActivityForResult(new Intent(activity, MusicSelectActivity.class), REQUEST_MUSIC);
    }

    /** Background music from the device's tracks. */
    public static void openDeviceMusic(RecordActivity activity) {
        // Device tracks are picked in an in-screen panel tagged "music", which closeMusicPicker
        // removes.
        activity.showPanel(new MusicPickerFragment(), "music");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the music request that carries data is used. A cancelled
        // pick leaves the current music and its label unchanged.
        if (requestCode == REQUEST_MUSIC && resultCode == RESULT_OK && data != null) {
            MusicItem music = (MusicItem) data.getSerializableExtra("ia_selected_music");
            // The recorder gets the track's path, not its preview address; the music button then
            // shows the track name.
            mRecord.setBackgroundMusic(new MusicInfo(music.getPath()));
            ((TextView) findCachedViewById(R.id.music)).setText(music.getName());
        }
    }

    /** Shows a panel over the preview, in place of the one shown before. */
    private void showPanel(Fragment panel, String tag) {
        // replace keeps at most one panel in frame_container, and commitNow applies it at once, so
        // onBackPressed finds the panel straight away.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, panel, tag).commitNow();
    }

    /**
     * Removing by tag does nothing when no panel with that tag is shown, so the close methods can
     * be called either way.
     */
    private void closePanel(String tag) {
        Fragment panel = getSupportFragmentManager().findFragmentByTag(tag);
        if (panel != null) {
            getSupportFragmentManager().beginTransaction().remove(panel).commitNow();
        }
    }

    public void onFilterPanelClosed() {
        closePanel("filter");
    }

    public void closeMediaPicker() {
        closePanel("media");
    }

    public void closeMusicPicker() {
        closePanel("music");
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored too but reads back as null, so a missing id is looked up again
        // on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
