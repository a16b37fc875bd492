package com.briroto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briroto.app.entity.MediaItem;
import com.briroto.app.ui.share.ShareActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    private EditorActivity activity;

    /** Opens the editor on two clips of 2000 and 3000 ms. */
    static EditorActivity open() {
        MediaItem first = new MediaItem("/clips/a.mp4", "video", 720, 1280);
        first.setDuration(2000);
        MediaItem second = new MediaItem("/clips/b.mp4", "video", 720, 1280);
        second.setDuration(3000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("medias", new MediaItem[] {first, second});
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    @Before
    public void openEditor() {
        Robolectric.setupContentProvider(MediaPickerTest.FakeMediaStore.class, "media");
        activity = open();
    }

    @After
    public void destroyActivities() {
        RecordActivityTest.destroyAll();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theClipsGoToTheEditorAndTheTimelineHasAFrameSlotPerFrameAndTwoSpacers() {
        assertEquals(2, activity.mVideoEditor.clips.size());
        assertEquals(3000L, activity.mVideoEditor.clips.get(1).timeRange.endTime);
        RecyclerView.Adapter<?> timeline = ((RecyclerView) activity.findViewById(R.id.thumbnail_container)).getAdapter();
        assertEquals(5 + 2, timeline.getItemCount());
        assertEquals(1, timeline.getItemViewType(0));
        assertEquals(3, timeline.getItemViewType(3));
        assertEquals(2, timeline.getItemViewType(6));
    }

    @Test
    public void theMusicPickerListsMp3sInTitleOrderAndAddsThenUpdatesTheMusic() throws Exception {
        activity.findViewById(R.id.tab_effect_audio_mix).performClick();
        RecyclerView list = activity.findViewById(R.id.music_recycler);
        long deadline = System.currentTimeMillis() + 10_000;
        while (list.getChildCount() < 2 && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Alpha", ((TextView) row(list, 0)).getText().toString());
        assertEquals("Zulu", ((TextView) row(list, 1)).getText().toString());

        row(list, 0).performClick();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("music"));
        int musicId = activity.mMusicId;
        assertEquals("{\"path\":\"\\/m\\/Alpha.mp3\"}", activity.mVideoEditor.music.get(musicId));

        activity.findViewById(R.id.tab_effect_audio_mix).performClick();
        list = activity.findViewById(R.id.music_recycler);
        while (list.getChildCount() < 2 && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        row(list, 1).performClick();
        assertEquals(musicId, activity.mMusicId);
        assertEquals(1, activity.mVideoEditor.music.size());
        assertTrue(activity.mVideoEditor.music.get(musicId).contains("Zulu.mp3"));
    }

    @Test
    public void aPickedFilterReplacesTheEditorsFilter() throws Exception {
        activity.findViewById(R.id.tab_filter).performClick();
        RecyclerView filters = activity.findViewById(R.id.effect_list_filter);
        assertEquals(Arrays.asList("cool", "mono", "warm"), RecordPanelsTest.filterNames(filters));
        row(filters, 0).performClick();
        row(filters, 2).performClick();
        assertEquals(1, activity.mVideoEditor.filters.size());
        String config = activity.mVideoEditor.filters.values().iterator().next();
        assertTrue(config, config.endsWith("/filter/warm/config.json"));
        assertTrue(config, RecordPanelsTest.copied(config));
    }

    @Test
    public void holdingAnEffectStartsItAndLiftingAppliesIt() {
        activity.findViewById(R.id.tab_effect_filter).performClick();
        Fragment effects = activity.getSupportFragmentManager().findFragmentByTag("effects");
        View item = row((RecyclerView) effects.getView(), 0);
        long now = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        RecordActivityTest.idle(300);
        assertEquals(1, activity.mVideoEditor.actions.size());
        assertEquals("", activity.appliedEffectName);
        now = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("Space bear", activity.appliedEffectName);
        assertTrue(activity.mVideoEditor.actions.values().iterator().next().endsWith("/effect/spaceBear"));
        assertEquals(1, activity.mVideoEditor.actions.size());
    }

    @Test
    public void nextOpensTheShareScreenWithTheClipsAndTheEffect() {
        activity.appliedEffectName = "Flash";
        activity.findViewById(R.id.next).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(2, ((Object[]) share.getSerializableExtra("medias")).length);
        assertEquals("Flash", share.getStringExtra("ia_effect_name"));
    }

    @Test
    public void theRecordScreensNextOpensTheEditorOnlyWithClips() {
        RecordActivity record = RecordActivityTest.start();
        record.findViewById(R.id.next).performClick();
        assertNull(shadowOf(record).getNextStartedActivity());
        RecordActivityTest.hold(record, 1100);
        record.findViewById(R.id.next).performClick();
        Intent editor = shadowOf(record).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, ((Object[]) editor.getSerializableExtra("medias")).length);
    }
}
