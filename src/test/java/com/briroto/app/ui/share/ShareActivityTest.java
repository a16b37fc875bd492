/*
 * Robolectric tests for ShareActivity, which takes media items from its intent, joins them into
 * one output file and then shows VideoResultFragment for that file. From that screen the user
 * shares, saves or discards the video. Each test writes small text files as clips, starts the
 * activity and polls with waitFor until the export ends. It then checks the output bytes, the
 * intents sent to share targets, the MediaStore inserts and deletes made by save, and the discard
 * prompt shown on back.
 */
package com.briroto.app.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import app.ui.result.VideoResultFragment;
import app.util.FileUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.briroto.app.R;
import com.briroto.app.entity.MediaItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Writes content as the clip's bytes in the app cache and wraps the file as a 720 by 1280
     * video item with duration 1000. Text content lets a test read the joined output back: "first
     * clip|" followed by "second clip" gives "first clip|second clip".
     */
    static MediaItem clip(String name, String content) throws Exception {
        File file = new File(FileUtils.getCacheDir(RuntimeEnvironment.getApplication()), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        MediaItem item = new MediaItem(file.getAbsolutePath(), "video", 720, 1280);
        item.setDuration(1000);
        return item;
    }

    /**
     * Idles the main looper so that posted results run, then sleeps 10 ms so that other threads
     * can progress, until the condition holds or 10 seconds pass. The final assert fails the test
     * with "timed out" instead of going on with the condition false.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private ShareActivity exported(MediaItem... clips) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("medias", clips).putExtra("ia_effect_name", "spaceBear");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The result fragment taking content_frame is the sign that the export has ended.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof VideoResultFragment);
        return activity;
    }

    @Test
    public void exportJoinsTheClipsAndShowsTheResult() throws Exception {
        ShareActivity activity = exported(clip("a.mp4", "first clip|"), clip("b.mp4", "second clip"));
        assertEquals("first clip|second clip", new String(Files.readAllBytes(new File(activity.outputPath).toPath()), StandardCharsets.UTF_8));
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.progress_view).getVisibility());
        // The fragment gets the output path through its arguments under ia_output_path, so both
        // values must name the same file.
        assertEquals(activity.outputPath, activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireArguments().getString("ia_output_path"));
    }

    @Test
    public void aFailedExportToastsAndACancelRemovesTheFile() throws Exception {
        MediaItem missing = new MediaItem("/no/such/clip.mp4", "video", 720, 1280);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("medias", new MediaItem[] {missing});
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The missing source file makes the export fail, so this test waits for the failure toast
        // and not for the result fragment.
        waitFor(() -> "The video could not be made".equals(ShadowToast.getTextOfLatestToast()));

        File output = new File(activity.outputPath);
        // createNewFile returns true only if the failed export left no file at outputPath, so the
        // file that the cancel removes is the one this test made.
        assertTrue(output.createNewFile());
        activity.onExportCanceled();
        assertFalse(output.exists());
    }

    @Test
    public void eachShareButtonSendsTheVideoToItsAppOrTheChooser() throws Exception {
        ShareActivity activity = exported(clip("a.mp4", "clip"));
        // With activity checking on, only resolvable intents are recorded. The test therefore
        // registers an upload activity for video ACTION_SEND and a chooser activity for
        // ACTION_CHOOSER.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName youtube = new ComponentName("com.google.android.youtube", "Upload");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(youtube);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(youtube, filter);
        ComponentName chooserActivity = new ComponentName("android", "Chooser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooserActivity);
        IntentFilter chooserFilter = new IntentFilter(Intent.ACTION_CHOOSER);
        chooserFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooserActivity, chooserFilter);

        activity.findViewById(R.id.btn_share_youtube).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.youtube", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The video is shared as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.briroto.app.provider", stream.getAuthority());

        // These three buttons all go through the chooser, each wrapping an inner intent that
        // carries the same stream URI.
        int[] buttons = {R.id.btn_share_instagram, R.id.btn_share_facebook, R.id.btn_share_all};
        for (int button : buttons) {
            activity.findViewById(button).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(stream, inner.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void saveInsertsOneVideoAndDiscardAsksOnlyWhileUnsaved() throws Exception {
        ShareActivity activity = exported(clip("a.mp4", "clip"));
        // Back before a save does not finish the activity; it shows a discard dialog, and the
        // negative button keeps the user on the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_save_video).performClick();
        // Save adds exactly one MediaStore row. The second click adds none and shows a toast
        // instead.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        activity.findViewById(R.id.btn_save_video).performClick();
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals("The video is already in your gallery", ShadowToast.getTextOfLatestToast());

        // After a save, back finishes at once without showing the dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSaveLeavesNoEntryToastsAndCanBeTriedAgain() throws Exception {
        ShareActivity activity = exported(clip("a.mp4", "clip"));
        File output = new File(activity.outputPath);
        File aside = new File(output.getPath() + ".aside");
        // Moving the output aside makes the save fail after its row is inserted. The single
        // deleted URI shows that the row is removed again, so no empty gallery entry remains.
        assertTrue(output.renameTo(aside));
        activity.findViewById(R.id.btn_save_video).performClick();
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(activity.getContentResolver()).getDeletedUris().size());

        assertTrue(aside.renameTo(output));
        activity.findViewById(R.id.btn_save_video).performClick();
        // Two inserts in total: the failed row and the retry's row. A failed save is not counted
        // as saved, and after the retry back finishes.
        assertEquals(2, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
