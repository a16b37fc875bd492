/*
 * Checks under Robolectric the two ways the record screen gets background music. One is a device
 * track picked in the in-screen panel; the other is a track returned by MusicSelectActivity
 * through onActivityResult. A third test covers MusicActivity's own result. Each test drives the
 * screens with clicks and idles the main looper so posted work runs before the assertions.
 */
package com.briroto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.briroto.app.data.models.MusicItem;
import com.briroto.app.ui.musicselect.MusicSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {

    @Before
    public void mediaStore() {
        // Registers the fake media store under the "media" authority, so queries for the device's
        // tracks read its rows instead of a real provider.
        Robolectric.setupContentProvider(MediaPickerTest.FakeMediaStore.class, "media");
    }

    @After
    public void destroyActivities() {
        RecordActivityTest.destroyAll();
    }

    /** Waits for the device's tracks, then taps the row at position. */
    static void tapTrack(RecyclerView list, int position) throws InterruptedException {
        // Polls for up to 10 seconds until at least two rows are bound. Each round idles the main
        // looper so posted loading results arrive, then sleeps 10 ms. If no holder exists at
        // position when the tap comes, the lookup returns null and the test fails with a
        // NullPointerException.
        long deadline = System.currentTimeMillis() + 10_000;
        while (list.getChildCount() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void choose(RecordActivity activity, int option) {
        activity.findViewById(R.id.music).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView choices = DialogListExtKt.getRecyclerView(dialog);
        // Idling here lets the dialog's list bind its rows before one is clicked. Idling again
        // after the click lets the choice's action run. Option 0 is the online collection, 1 the
        // device's tracks.
        shadowOf(Looper.getMainLooper()).idle();
        choices.findViewHolderForAdapterPosition(option).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapInMusicActivityReturnsItsPath() throws Exception {
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        tapTrack(activity.mMusicRecycler, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/m/Zulu.mp3", shadowOf(activity).getResultIntent().getStringExtra("music"));
    }

    @Test
    public void aDeviceTrackBecomesTheRecordersMusic() throws Exception {
        RecordActivity activity = RecordActivityTest.start();
        choose(activity, 1);
        tapTrack(activity.findViewById(R.id.music_recycler), 0);
        assertEquals("/m/Alpha.mp3", activity.mRecord.backgroundMusic.path);
        assertEquals("Alpha", ((TextView) activity.findViewById(R.id.music)).getText().toString());
        // Picking a track also closes the "music" panel.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("music"));
    }

    @Test
    public void theCollectionChoiceOpensMusicSelectAndItsResultSetsTheMusic() {
        RecordActivity activity = RecordActivityTest.start();
        choose(activity, 0);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicSelectActivity.class.getName(), request.getComponent().getClassName());

        MusicItem picked = new MusicItem("7", "Corner Store", null, "http://127.0.0.1/preview/7.mp3", "Lil Brook");
        picked.setPath("/cache/Audio/7_CornerStore.mp3");
        // receiveResult delivers the result for the intent the activity started, so
        // onActivityResult sees REQUEST_MUSIC. The path asserted is the one set by setPath, not
        // the preview address given to the constructor.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("ia_selected_music", picked));
        assertEquals("/cache/Audio/7_CornerStore.mp3", activity.mRecord.backgroundMusic.path);
        assertEquals("Corner Store", ((TextView) activity.findViewById(R.id.music)).getText().toString());
    }
}
