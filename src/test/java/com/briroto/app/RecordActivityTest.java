/*
 * Robolectric tests for the record screen, driven by real touch events on the record button and by
 * advancing the paused main looper's clock. Every record screen comes from start, which keeps its
 * controller in a static list that destroyAll empties after each test. EditorActivityTest and
 * MediaPickerTest use the same pair, so no screen or tooltip outlives its test. hold and confirm
 * are shared helpers: one presses, waits and releases the button, the other clicks a button of the
 * newest dialog.
 */
package com.briroto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.trinity.record.Flash;
import com.trinity.record.Speed;
import com.trinity.record.TrinityRecord;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    /**
     * Static so the other test classes share it; destroyAll must run after each test or the list
     * and the activities in it carry over.
     */
    private static final List<ActivityController<RecordActivity>> started = new ArrayList<>();

    /** Starts a record screen that destroyAll ends, so no tooltip outlives its test. */
    static RecordActivity start() {
        ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyActivities() {
        destroyAll();
    }

    static void destroyAll() {
        for (ActivityController<RecordActivity> controller : started) {
            // Each controller is paused, stopped and destroyed in that order before the list is
            // cleared.
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /**
     * JUnit makes a new instance per test, so this field gives every test its own started record
     * screen before the test body runs.
     */
    private final RecordActivity activity = start();

    static void idle(long millis) {
        // idleFor moves the paused looper's clock forward and runs every task due by then, which
        // is how recording time passes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(RecordActivity activity, int action) {
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.record_button).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Holds the record button for the given time, through its touch events. */
    static void hold(RecordActivity activity, long millis) {
        touch(activity, MotionEvent.ACTION_DOWN);
        idle(millis);
        touch(activity, MotionEvent.ACTION_UP);
        // idle(0) runs work posted by the release without moving the clock.
        idle(0);
    }

    private static void confirm(WhichButton which) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, which).performClick();
        idle(0);
    }

    @Test
    public void holdingTheButtonRecordsClipsWithSegments() {
        // Holds of 2100 and 1100 ms produce clips recorded as 2000 and 1000 ms; the first segment
        // is 2000 over mMaxDuration, and the second clip's file must exist on disk.
        hold(activity, 2100);
        hold(activity, 1100);
        assertEquals(2, activity.mediaItems.size());
        assertEquals(2, activity.mLineView.segments.size());
        assertEquals(2000, (int) activity.clipDurations.get(0));
        assertEquals(1000, (int) activity.clipDurations.get(1));
        assertEquals(2000f / activity.mMaxDuration, activity.mLineView.segments.get(0), 1e-6);
        assertEquals(2000, activity.mediaItems.get(0).getDuration());
        assertTrue(new File(activity.mediaItems.get(1).getPath()).isFile());
    }

    @Test
    public void theBarShowsTheClipInProgressWhileTheButtonIsHeld() {
        touch(activity, MotionEvent.ACTION_DOWN);
        idle(1500);
        // While held, the bar draws the unfinished clip as a non-zero loadingProgress, which is
        // reset to 0 after release.
        assertTrue(activity.mLineView.loadingProgress > 0f);
        touch(activity, MotionEvent.ACTION_UP);
        idle(0);
        assertEquals(0f, activity.mLineView.loadingProgress, 0f);
    }

    @Test
    public void aCancelledHoldEndsTheClip() {
        touch(activity, MotionEvent.ACTION_DOWN);
        idle(1100);
        // ACTION_CANCEL ends the clip like a release: an 1100 ms hold gives a 1000 ms clip.
        touch(activity, MotionEvent.ACTION_CANCEL);
        idle(0);
        assertEquals(1000, (int) activity.clipDurations.get(0));
    }

    @Test
    public void aQuickTapRecordsNothing() {
        // A 50 ms hold leaves no clip.
        hold(activity, 50);
        assertTrue(activity.mediaItems.isEmpty());
    }

    @Test
    public void theDurationLimitStopsRecording() {
        // With a 1500 ms limit, a 5000 ms hold yields a clip of exactly 1500 ms, and once the
        // limit is used up a further hold adds no clip.
        activity.mMaxDuration = 1500;
        hold(activity, 5000);
        assertEquals(1500, (int) activity.clipDurations.get(0));
        hold(activity, 1000);
        assertEquals(1, activity.mediaItems.size());
    }

    @Test
    public void deleteRemovesTheLastClipAfterConfirmation() {
        hold(activity, 1100);
        hold(activity, 2100);
        activity.findViewById(R.id.delete).performClick();
        // The negative button keeps both clips; the positive one removes only the last, the 2000
        // ms clip, with its duration and segment.
        confirm(WhichButton.NEGATIVE);
        assertEquals(2, activity.mediaItems.size());
        activity.findViewById(R.id.delete).performClick();
        confirm(WhichButton.POSITIVE);
        assertEquals(1, activity.mediaItems.size());
        assertEquals(1, activity.clipDurations.size());
        assertEquals(1, activity.mLineView.segments.size());
        assertEquals(1000, (int) activity.clipDurations.get(0));
    }

    @Test
    public void deleteWithNoClipsShowsTheToast() {
        activity.findViewById(R.id.delete).performClick();
        // With no clips, delete shows a toast and opens no dialog.
        assertEquals("There is no clip to delete", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void speedFlashAndCameraReachTheRecorder() {
        // The rate buttons set both the recorder's speed and recordSpeed. The flash button toggles
        // between TORCH and OFF, and the camera switch turns on frontCamera.
        TrinityRecord record = RecordActivity.getRecord(activity);
        ((RadioGroup) activity.findViewById(R.id.rate_bar)).check(R.id.rate_double_power2);
        assertEquals(Speed.VERY_FAST, record.speed);
        assertEquals(Speed.VERY_FAST, activity.recordSpeed);
        ((RadioGroup) activity.findViewById(R.id.rate_bar)).check(R.id.rate_quarter);
        assertEquals(Speed.VERY_SLOW, record.speed);

        activity.mFlash.performClick();
        assertEquals(Flash.TORCH, record.flash);
        activity.mFlash.performClick();
        assertEquals(Flash.OFF, record.flash);

        activity.findViewById(R.id.switch_camera).performClick();
        assertTrue(record.frontCamera);
    }

    @Test
    public void backWithClipsAsksBeforeFinishing() {
        // With no clips, back finishes at once; after a clip it waits for the positive button of
        // the confirmation dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        RecordActivity other = RecordActivityTest.start();
        hold(other, 1100);
        other.onBackPressed();
        assertFalse(other.isFinishing());
        confirm(WhichButton.POSITIVE);
        assertTrue(other.isFinishing());
    }

    @Test
    public void aTapOnThePreviewShowsTheFocusMarker() {
        View preview = activity.findViewById(R.id.surface_container);
        long now = SystemClock.uptimeMillis();
        // A release on the preview at (100, 200) shows the focus marker fully opaque; after 2000
        // ms of looper time it has faded to 0.
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 200, 0));
        View marker = activity.findViewById(R.id.focusMarkerContainer);
        assertEquals(1.0f, marker.getAlpha(), 0f);
        idle(2000);
        assertEquals(0.0f, marker.getAlpha(), 0f);
    }
}
