/*
 * Robolectric tests that open the editor on made-up clips and check four things: the timeline of
 * thumbnail slots, the frame each slot asks Glide to decode, the music, filter and effect panels,
 * and the hand-off to the share screen. Each test gets a fresh editor from openEditor on clips of
 * 2000 and 3000 ms, with FakeMediaStore registered first; open builds any other editor a test
 * needs. The helpers drain the main looper before looking up view holders, because rows are bound
 * in posted layout passes. Record screens opened here through RecordActivityTest.start are ended
 * after each test by destroyAll.
 */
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ThumbnailAdapter;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.briroto.app.entity.MediaItem;
import com.briroto.app.ui.share.ShareActivity;

import java.io.File;
import java.lang.reflect.Field;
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

    /** Opens the editor on clips a.mp4, b.mp4, ... of the given durations in ms. */
    static EditorActivity open(int... durations) {
        // Clip i gets the letter 'a' + i, so the third clip is c.mp4; every clip shares one width
        // and height and only the duration differs.
        MediaItem[] clips = new MediaItem[durations.length];
        for (int i = 0; i < clips.length; i++) {
            clips[i] = new MediaItem("/clips/" + (char) ('a' + i) + ".mp4", "video", 720, 1280);
            clips[i].setDuration(durations[i]);
        }
        // setup() takes the activity through create, start and resume, so its views and timeline
        // adapter exist when this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("medias", clips);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    @Before
    public void openEditor() {
        // The provider must be registered before the editor starts so every media query it makes,
        // including the music list's audio query, reaches FakeMediaStore's rows.
        Robolectric.setupContentProvider(MediaPickerTest.FakeMediaStore.class, "media");
        activity = open(2000, 3000);
    }

    @After
    public void destroyActivities() {
        // Ends any record screens a test started through RecordActivityTest.start, such as the one
        // in the last test.
        RecordActivityTest.destroyAll();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Draining the looper first runs pending layout, which is when RecyclerView binds rows;
        // without it the lookup can return null.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theClipsGoToTheEditorAndTheTimelineHasAFrameSlotPerFrameAndTwoSpacers() {
        assertEquals(2, activity.mVideoEditor.clips.size());
        assertEquals(3000L, activity.mVideoEditor.clips.get(1).timeRange.endTime);
        RecyclerView.Adapter<?> timeline = ((RecyclerView) activity.findViewById(R.id.thumbnail_container)).getAdapter();
        // Clips of 2000 and 3000 ms make five one-second frame slots; the list adds a leading
        // spacer of view type 1 at position 0 and a trailing one of type 2 at position 6, with
        // frames of type 3 between.
        assertEquals(5 + 2, timeline.getItemCount());
        assertEquals(1, timeline.getItemViewType(0));
        assertEquals(3, timeline.getItemViewType(3));
        assertEquals(2, timeline.getItemViewType(6));
    }

    /** Binds a timeline slot and says which clip and frame time (in µs) it asks Glide for. */
    private static String frameAsked(RecyclerView timeline, int position) throws Exception {
        // The holder is created with view type 3, the frame-slot type, and bound by hand, so the
        // result does not depend on what the list has laid out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) timeline.getAdapter();
        ThumbnailAdapter.ThumbnailViewHolder holder = (ThumbnailAdapter.ThumbnailViewHolder) adapter.createViewHolder(timeline, 3);
        adapter.bindViewHolder(holder, position);
        // A BitmapImageViewTarget built on the same ImageView reads back the request Glide stored
        // on that view when the slot was bound.
        Request request = new BitmapImageViewTarget(holder.thumbnail).getRequest();
        // model and requestOptions are private fields of SingleRequest, so reflection reads the
        // file the request decodes and its options; TARGET_FRAME is the frame time in
        // microseconds.
        Field model = SingleRequest.class.getDeclaredField("model");
        Field options = SingleRequest.class.getDeclaredField("requestOptions");
        model.setAccessible(true);
        options.setAccessible(true);
        return ((File) model.get(request)).getName() + "@" + ((BaseRequestOptions<?>) options.get(request)).getOptions().get(VideoDecoder.TARGET_FRAME);
    }

    @Test
    public void eachTimelineSlotShowsTheMiddleOfItsSecondInTheClipThatHoldsIt() throws Exception {
        // Clips of 1000, 2000 and 1000 ms give four slots at positions 1 to 4. Slot 3 is the
        // second second of b.mp4, so its midpoint is 1000 + 500 = 1500 ms, asked for as 1500000
        // µs, while every other slot is the first second of its clip at 500000.
        RecyclerView timeline = open(1000, 2000, 1000).findViewById(R.id.thumbnail_container);
        assertEquals("a.mp4@500000", frameAsked(timeline, 1));
        assertEquals("b.mp4@500000", frameAsked(timeline, 2));
        assertEquals("b.mp4@1500000", frameAsked(timeline, 3));
        assertEquals("c.mp4@500000", frameAsked(timeline, 4));
        // Binding slot 1 again after later slots must give the same answer, so a slot's frame
        // cannot depend on which slots were bound before it.
        assertEquals("a.mp4@500000", frameAsked(timeline, 1));
        // An adapter built directly with these arguments reports no items at all, not even the two
        // spacers.
        assertEquals(0, new ThumbnailAdapter(activity, activity.medias, 0, 0, 1, 1, 1).getItemCount());
    }

    @Test
    public void theMusicPickerListsMp3sInTitleOrderAndAddsThenUpdatesTheMusic() throws Exception {
        // The audio tab opens a music fragment whose list fills asynchronously.
        activity.findViewById(R.id.tab_effect_audio_mix).performClick();
        RecyclerView list = activity.findViewById(R.id.music_recycler);
        // The rows load off the main thread, so the loop alternates draining the looper and
        // sleeping until two rows exist. The 10-second deadline is shared with the second wait
        // below. If it runs out, the test fails at the count assertion instead of hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (list.getChildCount() < 2 && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        // The fake store gives three audio rows; only the two .mp3 tracks appear, and Alpha before
        // Zulu holds only if the query sorted by title_key, since otherwise the store returns them
        // reversed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Alpha", ((TextView) row(list, 0)).getText().toString());
        assertEquals("Zulu", ((TextView) row(list, 1)).getText().toString());

        // Picking a row closes the music fragment and stores the track under mMusicId as a JSON
        // string whose slashes are escaped as \/.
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
        // A second pick must reuse the same id and replace the entry, so the map still holds one
        // track, now Zulu.
        row(list, 1).performClick();
        assertEquals(musicId, activity.mMusicId);
        assertEquals(1, activity.mVideoEditor.music.size());
        assertTrue(activity.mVideoEditor.music.get(musicId).contains("Zulu.mp3"));
    }

    @Test
    public void aPickedFilterReplacesTheEditorsFilter() throws Exception {
        activity.findViewById(R.id.tab_filter).performClick();
        RecyclerView filters = activity.findViewById(R.id.effect_list_filter);
        // The filter names come back in alphabetical order, as RecordPanelsTest.filterNames reads
        // them from the list.
        assertEquals(Arrays.asList("cool", "mono", "warm"), RecordPanelsTest.filterNames(filters));
        // Two picks in a row leave a single filter entry, the later one, so a pick replaces rather
        // than adds.
        row(filters, 0).performClick();
        row(filters, 2).performClick();
        assertEquals(1, activity.mVideoEditor.filters.size());
        String config = activity.mVideoEditor.filters.values().iterator().next();
        assertTrue(config, config.endsWith("/filter/warm/config.json"));
        assertTrue(config, RecordPanelsTest.copied(config));
    }

    @Test
    public void holdingAnEffectStartsItAndLiftingAppliesIt() {
        // The effect tab shows a fragment tagged effects whose first row is pressed and held
        // through raw touch events.
        activity.findViewById(R.id.tab_effect_filter).performClick();
        Fragment effects = activity.getSupportFragmentManager().findFragmentByTag("effects");
        View item = row((RecyclerView) effects.getView(), 0);
        long now = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper 300 ms while the finger is down runs any delayed work; by then
        // one editor action exists but no effect name has been applied yet.
        RecordActivityTest.idle(300);
        assertEquals(1, activity.mVideoEditor.actions.size());
        assertEquals("", activity.appliedEffectName);
        now = SystemClock.uptimeMillis();
        // Lifting sets the applied name and hides the row's resource image. It leaves the same
        // single action, whose path ends in the effect's directory, so the hold and the release
        // share one entry.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("Space bear", activity.appliedEffectName);
        assertEquals(View.GONE, item.findViewById(R.id.resource_image_view).getVisibility());
        assertTrue(activity.mVideoEditor.actions.values().iterator().next().endsWith("/effect/spaceBear"));
        assertEquals(1, activity.mVideoEditor.actions.size());
    }

    @Test
    public void nextOpensTheShareScreenWithTheClipsAndTheEffect() {
        // The effect name is set directly, so this checks only that next copies it and both clips
        // into the share intent.
        activity.appliedEffectName = "Flash";
        activity.findViewById(R.id.next).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(2, ((Object[]) share.getSerializableExtra("medias")).length);
        assertEquals("Flash", share.getStringExtra("ia_effect_name"));
    }

    @Test
    public void theRecordScreensNextOpensTheEditorOnlyWithClips() {
        // The record screen comes from RecordActivityTest.start so destroyAll ends it. With no
        // clips, next starts nothing; after a 1100 ms hold records one clip, next opens the editor
        // with that single clip.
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
