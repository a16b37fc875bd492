/*
 * Drives the recording screen's filter, effect and beauty panels under Robolectric and checks what
 * each tap leaves in the record's filters, effects and effectParams maps. Each test gets a new
 * activity from RecordActivityTest.start and reads its record through RecordActivity.getRecord. A
 * panel opens by clicking its button and idling the main looper, which commits the fragment into
 * frame_container. Rows are then tapped by adapter position once the looper has laid them out. The
 * @After hook destroys every started activity so none carries into the next test.
 */
package com.briroto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FilterAdapter;

import com.briroto.app.entity.Filter;
import com.trinity.record.TrinityRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordPanelsTest {

    @After
    public void destroyActivities() {
        RecordActivityTest.destroyAll();
    }

    /**
     * JUnit builds a new instance for each test method, so these initialisers give every test its
     * own activity and record.
     */
    private final RecordActivity activity = RecordActivityTest.start();
    private final TrinityRecord record = RecordActivity.getRecord(activity);

    private Fragment open(int button) {
        activity.findViewById(button).performClick();
        // The click only schedules the fragment transaction; idling runs it, otherwise the lookup
        // below would return null or the previous panel.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void tapItem(Fragment panel, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = panel.getView().findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so tapping
        // an off-screen position throws NullPointerException here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The names of the filters a filter list shows, one row each. */
    static List<String> filterNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's own filters list, in the adapter's order; the cast fails on any
        // other adapter type.
        for (Filter filter : ((FilterAdapter) list.getAdapter()).filters) {
            names.add(filter.getName());
        }
        return names;
    }

    /** Waits for start-up's copy of the assets to hold the file. */
    static boolean copied(String path) throws InterruptedException {
        File file = new File(path);
        // The asset copy runs off the test thread, so this polls every 20 ms for up to 10 s; it
        // returns false after the deadline, and also when the path exists but is a directory.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!file.exists() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return file.isFile();
    }

    @Test
    public void aSecondFilterReplacesTheFirstAndCloseHidesThePanel() throws Exception {
        Fragment panel = open(R.id.filter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cool", "mono", "warm"), filterNames(panel.getView().findViewById(R.id.recycler_view)));
        tapItem(panel, 0);
        // Row 1 is mono in the order checked above, and the single entry afterwards shows that a
        // second pick replaces the first rather than adding to it.
        tapItem(panel, 1);
        assertEquals(1, record.filters.size());
        String config = record.filters.values().iterator().next();
        assertTrue(config, config.endsWith("/filter/mono/config.json"));
        // The config path lies inside the copied asset tree, so this also waits for start-up's
        // copy to have written it.
        assertTrue(config, copied(config));

        panel.getView().findViewById(R.id.close).performClick();
        // The close button must remove the panel that was added under the tag filter.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("filter"));
    }

    @Test
    public void anEffectIsAddedWithItsParametersAnotherReplacesItAndATapAgainRemovesIt() {
        Fragment panel = open(R.id.effect);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = panel.getView().findViewById(R.id.recycler_view);
        // Row 1's preview must be a plain ColorDrawable whose colour equals the parsed hex value;
        // the cast fails if the row shows another kind of drawable.
        ImageView art = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.resource_image_view);
        assertEquals(Color.parseColor("#42A5F5"), ((ColorDrawable) art.getDrawable()).getColor());
        tapItem(panel, 0);
        assertEquals(1, record.effects.size());
        // effects and effectParams are keyed by the activity's effectId, so the test reads back
        // the same key the panel wrote.
        assertTrue(record.effects.get(activity.effectId).endsWith("/effect/spaceBear"));
        Map<String, Float> params = record.effectParams.get(activity.effectId);
        assertEquals(4, params.size());
        assertEquals(0.23f, params.get("stickerWidth"), 0f);
        assertEquals(0.13f, params.get("stickerY"), 0f);

        tapItem(panel, 1);
        assertEquals(1, record.effects.size());
        assertTrue(record.effects.get(activity.effectId).endsWith("/effect/flash"));
        // Switching effects drops the old parameters, and flash is expected to bring none of its
        // own.
        assertTrue(record.effectParams.isEmpty());

        // A second tap on the already chosen row removes the effect instead of adding it again.
        tapItem(panel, 1);
        assertTrue(record.effects.isEmpty());
    }

    @Test
    public void backClosesTheOpenPanelAndKeepsTheScreen() {
        open(R.id.effect);
        activity.onBackPressed();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container));
        // Back must close only the panel and leave the activity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void beautyAddsItsEffectThenSetsIntensity() {
        Fragment panel = open(R.id.beauty);
        SeekBar slider = panel.getView().findViewById(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
        // Progress 30 becomes intensity 0.3, progress divided by 100, and this first change also
        // adds the beauty effect.
        listener.onProgressChanged(slider, 30, true);
        assertTrue(record.effects.get(activity.beautyEffectId).endsWith("/effect/beauty"));
        assertEquals(0.3f, record.effectParams.get(activity.beautyEffectId).get("intensity"), 1e-6);

        listener.onProgressChanged(slider, 60, true);
        assertEquals(0.6f, record.effectParams.get(activity.beautyEffectId).get("intensity"), 1e-6);
        // Progress 60 updates the same beautyEffectId entry, so the effects map still holds one
        // effect.
        assertEquals(1, record.effects.size());
    }

    @Test
    public void panelsShowOneAtATime() {
        open(R.id.filter);
        open(R.id.effect);
        // Opening the effect panel replaces the filter panel in the shared container.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("filter"));
    }
}
