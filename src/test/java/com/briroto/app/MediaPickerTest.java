/*
 * Robolectric tests for the media picker opened from the record screen: selection numbering,
 * adding picks as clips, closing, paging of the fetcher and the one-time tooltip. FakeMediaStore
 * answers queries to the media authority. Its video count is static, so setUp resets it to 3 and
 * registers the provider again before every test, and the paging tests raise it first. The helpers
 * drain the main looper before finding view holders, since fragment transactions and row binding
 * run as posted work.
 */
package com.briroto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.media.MediaFetcher;
import app.picker.MediaPickerFragment;
import app.picker.ImageListFragment;
import app.picker.VideoListFragment;

import com.briroto.app.data.source.prefs.AppPreferenceHelper;
import com.briroto.app.entity.MediaItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    @After
    public void destroyActivities() {
        RecordActivityTest.destroyAll();
    }

    /**
     * The media store: videos /v0.mp4 ... with durations 1000, 2000, ...; images /i0.jpg ...; audio
     * tracks in the order of their title keys when that order is asked for.
     */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Number of rows a video query returns; static, so a change survives into later tests
         * unless setUp resets it.
         */
        static int videos = 3;

        @Override public boolean onCreate() {
            return true;
        }

        /**
         * Projection, selection and arguments are ignored, so every query returns all rows; only
         * the sort order matters, and only for audio.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().contains("audio")) {
                MatrixCursor audio = new MatrixCursor(new String[] {"_data", "_display_name", "duration"});
                // When sorted by title_key the rows come back Alpha, Mid, Zulu; any other sort
                // order swaps the two .mp3 rows, which lets a test tell whether the caller asked
                // for title order.
                boolean byTitle = "title_key".equals(sortOrder);
                audio.addRow(new Object[] {byTitle ? "/m/Alpha.mp3" : "/m/Zulu.mp3", byTitle ? "Alpha" : "Zulu", 1000});
                audio.addRow(new Object[] {"/m/Mid.wav", "Mid", 1000});
                audio.addRow(new Object[] {byTitle ? "/m/Zulu.mp3" : "/m/Alpha.mp3", byTitle ? "Zulu" : "Alpha", 1000});
                return audio;
            }
            // A path containing video gives rows /v0.mp4 upward, anything else two image rows; row
            // i lasts (i + 1) * 1000 ms, so /v2.mp4 is 3000 ms long.
            boolean video = uri.getPath().contains("video");
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "width", "height", "duration"});
            for (int i = 0; i < (video ? videos : 2); i++) {
                cursor.addRow(new Object[] {video ? "/v" + i + ".mp4" : "/i" + i + ".jpg", 720, 1280, (i + 1) * 1000});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null and delete and update report no rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Each test starts without a helper cached from an earlier test.
        AppPreferenceHelper.INSTANCE = null;
        FakeMediaStore.videos = 3;
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String badge(RecyclerView grid, int position) {
        idle();
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select_count)).getText().toString();
    }

    private static MediaPickerFragment openPicker(RecordActivity activity) {
        // The photo button opens the picker; idling commits the fragment transaction so the tag
        // lookup can find it.
        activity.findViewById(R.id.photo).performClick();
        idle();
        return (MediaPickerFragment) activity.getSupportFragmentManager().findFragmentByTag("media");
    }

    private static void tap(RecyclerView grid, int position) {
        idle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.media_image).performClick();
    }

    @Test
    public void picksAreNumberedInTapOrderAndDoneAddsThemAsClips() {
        RecordActivity activity = RecordActivityTest.start();
        MediaPickerFragment picker = openPicker(activity);
        VideoListFragment videos = (VideoListFragment) picker.getPagerAdapter().fragments.get(0);
        RecyclerView grid = videos.getView().findViewById(R.id.recycler_view);
        idle();
        assertEquals(3, grid.getAdapter().getItemCount());

        // Tapping 2, 0, 1 numbers them 1, 2, 3. Untapping 2 clears its badge and renumbers the
        // rest in tap order, so 0 becomes 1 and 1 becomes 2.
        tap(grid, 2);
        tap(grid, 0);
        tap(grid, 1);
        assertEquals("1", badge(grid, 2));
        assertEquals("2", badge(grid, 0));
        tap(grid, 2);
        assertEquals("", badge(grid, 2));
        assertEquals("1", badge(grid, 0));
        assertEquals("2", badge(grid, 1));

        // Done closes the picker and appends the picks in their current number order: /v0.mp4
        // (1000 ms) then /v1.mp4 (2000 ms), each with a record-bar segment.
        picker.getView().findViewById(R.id.done).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("media"));
        assertEquals(2, activity.mediaItems.size());
        assertEquals("/v0.mp4", activity.mediaItems.get(0).getPath());
        MediaItem first = activity.mediaItems.get(0);
        // A new item with the same path, type and size but no duration set is found in a HashSet,
        // so equality and hashing must not depend on the duration the picker set.
        MediaItem same = new MediaItem(first.getPath(), first.getType(), first.getWidth(), first.getHeight());
        assertTrue(new HashSet<>(activity.mediaItems).contains(same));
        assertEquals(List.of(1000, 2000), activity.clipDurations);
        assertEquals(2, activity.mLineView.segments.size());
    }

    @Test
    public void aPickedImageAddsAClipOfTheStillLength() {
        RecordActivity activity = RecordActivityTest.start();
        MediaPickerFragment picker = openPicker(activity);
        ((ViewPager2) picker.getView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Page 1 of the pager holds the image grid; idling after the switch creates its fragment
        // so fragments.get(1) exists.
        idle();
        ImageListFragment images = (ImageListFragment) picker.getPagerAdapter().fragments.get(1);
        tap(images.getView().findViewById(R.id.recycler_view), 0);
        picker.getView().findViewById(R.id.done).performClick();
        idle();
        assertEquals("/i0.jpg", activity.mediaItems.get(0).getPath());
        // The fake image row says 1000 ms, but a still becomes a 3000 ms clip, and its segment is
        // 3000 over mMaxDuration.
        assertEquals(3000, activity.mediaItems.get(0).getDuration());
        assertEquals(List.of(3000), activity.clipDurations);
        assertEquals(3000f / activity.mMaxDuration, activity.mLineView.segments.get(0), 1e-6);
    }

    @Test
    public void closeOnlyClosesThePicker() {
        RecordActivity activity = RecordActivityTest.start();
        MediaPickerFragment picker = openPicker(activity);
        picker.getView().findViewById(R.id.close).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("media"));
        assertTrue(activity.mediaItems.isEmpty());
    }

    @Test
    public void pagingAsksForTheNextPageAndStopsAtTheEnd() {
        // With PAGE_SIZE rows per page the store holds two full pages and five more. The sizes 40,
        // 80, 85 below mean PAGE_SIZE is 40. They also mean the callback receives the whole list
        // so far, not just the new page.
        FakeMediaStore.videos = 2 * MediaFetcher.PAGE_SIZE + 5;
        List<Integer> sizes = new ArrayList<>();
        // The activity is only built, not set up, and the callback records the size of each list
        // the fetcher delivers.
        MediaFetcher fetcher = new MediaFetcher(Robolectric.buildActivity(RecordActivity.class).get(), 1, medias -> sizes.add(medias.size()));
        fetcher.fetchItems();
        assertFalse(fetcher.endReached);
        // The third fetch gets the last 5 rows and endReached becomes true; the fourth delivers
        // nothing, so sizes keeps three entries and offset stays 85.
        fetcher.fetchItems();
        fetcher.fetchItems();
        assertTrue(fetcher.endReached);
        fetcher.fetchItems();
        assertEquals(List.of(40, 80, 85), sizes);
        assertEquals(85, fetcher.offset);
    }

    @Test
    public void scrollingNearTheEndLoadsMore() {
        FakeMediaStore.videos = 2 * MediaFetcher.PAGE_SIZE + 5;
        RecordActivity activity = RecordActivityTest.start();
        MediaPickerFragment picker = openPicker(activity);
        VideoListFragment videos = (VideoListFragment) picker.getPagerAdapter().fragments.get(0);
        RecyclerView grid = videos.getView().findViewById(R.id.recycler_view);
        idle();
        // The first page loads when the grid opens; scrolling far past the end fetches the next
        // page, raising the offset to 80.
        assertEquals(40, videos.pager.offset);
        grid.scrollBy(0, 100000);
        idle();
        assertEquals(80, videos.pager.offset);
    }

    @Test
    public void theAddMediaTooltipShowsOnce() {
        RecordActivity first = RecordActivityTest.start();
        idle();
        // The tooltip is marked shown as soon as the first record screen starts; the balloon
        // itself appears only after a layout pass, hence the requestLayout and idle.
        assertTrue(first.tooltipManager.shown);
        first.getWindow().getDecorView().requestLayout();
        idle();
        assertTrue(first.tooltipManager.balloon.isShowing());
        first.tooltipManager.balloon.dismiss();
        idle();

        // The second record screen in the same test, started after the first balloon was
        // dismissed, creates no balloon at all.
        RecordActivity second = RecordActivityTest.start();
        idle();
        assertNull(second.tooltipManager.balloon);
    }
}
