/*
 * Checks the work the application does when created: copying the filter and effect asset folders
 * into the external cache, copying again after a failed copy, creating the log file, loading
 * remote config defaults and emptying the cache folder. The application is the one Robolectric
 * creates for each test, so onCreate has already run once before the test body. Tests that need it
 * again call onCreate themselves. Because the copy runs off the test thread, file checks poll with
 * a 10 s deadline.
 */
package com.briroto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.util.FileUtils;
import app.util.MusicConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrinityApplicationTest {

    private final TrinityApplication app = (TrinityApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startUpCopiesTheFilterAndEffectAssets() throws Exception {
        File cache = app.getExternalCacheDir();
        String[] filters = app.getAssets().list("filter");
        String[] effects = app.getAssets().list("effect");
        assertTrue(filters.length > 0 && effects.length > 0);
        // Only the first entry of each asset folder is awaited, as the sign that each copy has
        // reached the cache.
        File firstFilter = new File(cache, "filter/" + filters[0]);
        File firstEffect = new File(cache, "effect/" + effects[0]);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!(firstFilter.exists() && firstEffect.exists()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(firstFilter.exists());
        assertTrue(firstEffect.exists());
    }

    @Test
    public void aCopyThatFailedIsMadeAgainAtTheNextStart() throws Exception {
        String filterPath = app.getExternalCacheDir() + "/filter/";
        File done = new File(filterPath, TrinityApplication.COPY_DONE);
        // The COPY_DONE marker in each folder shows a finished copy; both must exist before the
        // filter tree is removed.
        assertTrue(RecordPanelsTest.copied(done.getPath()));
        assertTrue(RecordPanelsTest.copied(app.getExternalCacheDir() + "/effect/" + TrinityApplication.COPY_DONE));
        File lut = new File(filterPath, "cool/lut.png");
        assertTrue(FileUtils.deleteRecursively(new File(filterPath)));
        // A directory placed where cool/lut.png belongs makes copying that file fail.
        assertTrue(new File(lut, "in-the-way").mkdirs());
        // Runs the copy task's body directly on the test thread; the failed copy must leave no
        // marker behind.
        app.new FilterCopyTask(filterPath, null).invokeSuspend(Unit.INSTANCE);
        assertFalse(done.exists());

        assertTrue(FileUtils.deleteRecursively(lut));
        // With the obstacle gone, a new onCreate finds no marker, copies again and writes lut.png
        // as a file.
        app.onCreate();
        assertTrue(RecordPanelsTest.copied(done.getPath()));
        assertTrue(lut.isFile());
    }

    @Test
    public void startUpOpensTheLogUnderExternalStorage() {
        assertTrue(new File(Environment.getExternalStorageDirectory(), "shorts/shorts.xlog").exists());
    }

    @Test
    public void startUpLoadsTheDefaultsAndFetches() {
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The track count comes from the loaded defaults and MusicConfig returns the same value.
        assertEquals(25L, config.getLong("music_num_track"));
        assertEquals(25, MusicConfig.getNumTracks());
        assertTrue(config.getString("music_cat_list").startsWith("{\"list\":["));
        assertTrue(config.getString("music_country_cat_list").contains("\"code\":\"GB\""));
        FirebaseRemoteConfigSettings settings = config.getInfo().getConfigSettings();
        // A 60 s fetch timeout and a minimum fetch interval of 43200 s, which is 12 hours.
        assertEquals(60L, settings.getFetchTimeoutInSeconds());
        assertEquals(43200L, settings.getMinimumFetchIntervalInSeconds());
        assertFalse(settings.isDeveloperModeEnabled());
        // A successful last fetch status shows the start-up fetch has completed.
        assertEquals(FirebaseRemoteConfigInfo.LAST_FETCH_STATUS_SUCCESS, config.getInfo().getLastFetchStatus());
    }

    @Test
    public void startUpClearsTheCacheFolder() throws Exception {
        File leftOver = new File(FileUtils.getCacheDir(app), "Movies/old.mp4");
        leftOver.getParentFile().mkdirs();
        assertTrue(leftOver.createNewFile());
        // onCreate runs again so it clears the file created after the first run.
        app.onCreate();
        assertFalse(leftOver.exists());
        // Passes when the cache folder is either gone or left empty.
        assertFalse(FileUtils.getCacheDir(app).exists() && FileUtils.getCacheDir(app).list().length > 0);
    }
}
