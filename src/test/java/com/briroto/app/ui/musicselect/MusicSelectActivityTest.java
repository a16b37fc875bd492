/*
 * Runs the music picker against a local catalogue server and checks genre loading, the location
 * prompt and country playlist, search, preview playback, the download returned as the activity
 * result, and the error toasts. Before each test the cached preference helper and repository are
 * cleared, the locale is fixed to the US, and the stub catalogue is served on the port of the
 * app's configured base URL. Robolectric's media player is given a 1000 ms length for each preview
 * URL so playback can start. Requests finish off the main thread, so checks go through waitFor,
 * which idles the looper until a condition holds.
 */
package com.briroto.app.ui.musicselect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.collection.CollectionMusicFragment;
import app.util.FileUtils;

import com.briroto.app.R;
import com.briroto.app.data.models.MusicItem;
import com.briroto.app.data.source.prefs.AppPreferenceHelper;
import com.briroto.app.repository.MusicRepositoryProvider;
import com.sun.net.httpserver.HttpServer;

import catalogue.CatalogueServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicSelectActivityTest {

    private HttpServer server;

    @Before
    public void startCatalogue() throws Exception {
        // Nulling the singletons makes each test's first access create them again, so no state
        // carries over from an earlier test.
        AppPreferenceHelper.INSTANCE = null;
        MusicRepositoryProvider.instance = null;
        Locale.setDefault(Locale.US);
        // The server must listen on the port named in the app's base URL, since the app builds its
        // requests from that URL.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.music_api_base_url)).getPort();
        server = CatalogueServer.start(Paths.get("stubs", "catalogue"), port);
        for (int id = 1; id <= 10; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + port + "/preview/" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    @After
    public void stopCatalogue() {
        server.stop(0);
    }

    /**
     * Each round idles first so callbacks from finished requests run, then polls every 20 ms for
     * up to 10 s; the condition is read once more at the end and a false result fails with timed
     * out.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > deadline) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static List<String> titles(List<MusicItem> items) {
        List<String> titles = new ArrayList<>();
        for (MusicItem item : items) {
            titles.add(item.getName());
        }
        return titles;
    }

    private MusicSelectActivity activity;
    private CollectionMusicFragment fragment;

    private void launch() throws InterruptedException {
        activity = Robolectric.buildActivity(MusicSelectActivity.class).setup().get();
        fragment = (CollectionMusicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // shownItems stays null until the first playlist has arrived.
        waitFor(() -> fragment.shownItems != null);
    }

    private static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theDefaultGenrePlaylistLoadsAndAGenreTapLoadsItsOwn() throws Exception {
        launch();
        assertEquals(List.of("Summer Lights", "Neon Streets", "Running Late"), titles(fragment.shownItems));
        assertEquals(4, fragment.genreRecyclerView.getAdapter().getItemCount());
        // Without the location permission, a first launch shows the prompt.
        assertNotNull(fragment.getParentFragmentManager().findFragmentByTag("Confirm"));

        List<MusicItem> before = fragment.shownItems;
        tapRow(fragment.genreRecyclerView, 1);
        // Waits for a new list reference, because loading a genre replaces shownItems instead of
        // changing it in place.
        waitFor(() -> fragment.shownItems != before);
        assertEquals(List.of("Running Late", "Stone Garden", "Thunder Road Trip"), titles(fragment.shownItems));
        assertEquals(3, fragment.musicRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void withLocationTheCountryPlaylistComesFirst() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        launch();
        // With the permission granted beforehand, the country genre is added first, making five,
        // and its id becomes the selected one.
        assertEquals(5, fragment.genres.size());
        assertEquals("Top USA", fragment.genres.get(0).getName());
        assertEquals(2001L, fragment.selectedGenreId);
        assertEquals(List.of("Summer Lights", "Corner Store", "Thunder Road Trip"), titles(fragment.shownItems));
    }

    private void answerThePrompt(int button) {
        DialogFragment prompt = (DialogFragment) fragment.getParentFragmentManager().findFragmentByTag("Confirm");
        ((AlertDialog) prompt.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void yesOnThePromptAsksForLocationAndOnceGrantedTheCountryPlaylistComesFirst() throws Exception {
        launch();
        answerThePrompt(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The result is delivered by hand, with the grant already recorded so the activity sees
        // the permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // The genre list changes at once, while the country playlist loads later and is awaited.
        assertEquals("Top USA", fragment.genres.get(0).getName());
        waitFor(() -> titles(fragment.shownItems).equals(List.of("Summer Lights", "Corner Store", "Thunder Road Trip")));
    }

    @Test
    public void noOnThePromptAsksNothingAndALaterVisitShowsNoPrompt() throws Exception {
        launch();
        answerThePrompt(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // A second launch in the same test keeps the earlier answer, so no prompt appears.
        launch();
        assertNull(fragment.getParentFragmentManager().findFragmentByTag("Confirm"));
    }

    @Test
    public void searchShowsMatchesAndClearingRestoresThePlaylist() throws Exception {
        launch();
        List<MusicItem> playlist = fragment.shownItems;
        fragment.searchView.setQuery("kites", true);
        // Submitting the query switches the list to matching tracks, shown by showingTracks.
        waitFor(() -> fragment.showingTracks);
        assertEquals(List.of("Summer Lights", "Thunder Road Trip"), titles(fragment.shownItems));

        fragment.searchView.setQuery("", false);
        // Clearing without submitting restores a list equal to the earlier playlist, with no wait
        // needed.
        assertEquals(playlist, fragment.shownItems);
    }

    @Test
    public void aPickedTrackPreviewsMovesAndDownloadsAsTheResult() throws Exception {
        launch();
        tapRow(fragment.musicRecyclerView, 0);
        // The preview plays once the player reports it, which needs the registered media info.
        waitFor(() -> activity.player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.music_selection_preview_container).getVisibility());
        activity.findViewById(R.id.music_action_next_btn).performClick();
        // Next and previous move selectedIndex by one each.
        assertEquals(1, fragment.selectedIndex);
        activity.findViewById(R.id.music_action_prev_btn).performClick();
        assertEquals(0, fragment.selectedIndex);

        // The fab downloads the chosen track and finishes with RESULT_OK.
        activity.findViewById(R.id.music_selection_fab).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MusicItem picked = (MusicItem) shadowOf(activity).getResultIntent().getSerializableExtra("ia_selected_music");
        File file = new File(picked.getPath());
        // Track 1, Summer Lights, is saved as 1_SummerLights.mp3 in an Audio folder, at the size
        // of the stub preview.mp3 the server sends.
        assertEquals("1_SummerLights.mp3", file.getName());
        assertEquals("Audio", file.getParentFile().getName());
        assertEquals(Files.size(Paths.get("stubs", "catalogue", "preview.mp3")), file.length());
    }

    @Test
    public void aDownloadThatCannotBeWrittenGivesNoResult() throws Exception {
        launch();
        tapRow(fragment.musicRecyclerView, 0);
        waitFor(() -> activity.player.isPlaying());
        // A directory at the download's target path makes writing the file fail.
        assertTrue(new File(FileUtils.getCacheDir(activity), "Audio/1_SummerLights.mp3").mkdirs());
        activity.findViewById(R.id.music_selection_fab).performClick();
        // After the download ends the activity must stay open with its progress dialog gone.
        waitFor(() -> !activity.selectedMusic.isDownloading());
        assertFalse(activity.isFinishing());
        assertFalse(activity.downloadDialog.isShowing());
    }

    @Test
    public void failedRequestsShowTheirToasts() throws Exception {
        launch();
        // The request for genre 999 fails, and the generic toast shows once the progress bar
        // hides.
        fragment.loadPlaylist(999L);
        waitFor(() -> fragment.progressBar.getVisibility() == View.GONE);
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());

        // With the server stopped the connection fails, and the connection toast is shown instead.
        server.stop(0);
        fragment.loadPlaylist(1001L);
        waitFor(() -> "Check your internet connection and try again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
