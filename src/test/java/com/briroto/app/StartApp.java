/*
 * Launches one activity on a 360 by 640 dp xhdpi screen with native graphics and saves what its
 * window draws as a PNG under target. start resolves the activity class, passes the two clips made
 * by clips in the medias extra, runs the activity through setup, and calls settle so results from
 * other threads reach the views. When that activity finishes by starting another, the next one is
 * built and drawn instead.
 */
package com.briroto.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.util.FileUtils;

import com.briroto.app.entity.MediaItem;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, as the README says: the manifest's launcher activity, or the
 * activity named by -Dactivity (a class name, relative to com.briroto.app when it starts with a
 * dot), with two clips in its "medias" extra, and writes what it shows to target/screen-NAME.png. Not a test: the README's start
 * command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty property means no class was named, so the launcher activity is looked up from
        // the package manager.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.briroto.app");
            // get(0) throws IndexOutOfBoundsException when the package declares no launcher
            // activity.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            name = launcher.activityInfo.name;
        } else if (name.startsWith(".")) {
            // A leading dot is joined to the package name, so .RecordActivity becomes
            // com.briroto.app.RecordActivity.
            name = "com.briroto.app" + name;
        }
        // forName throws ClassNotFoundException for an unknown name, and asSubclass throws
        // ClassCastException when the class is not an Activity.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("medias", clips());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        Activity shown = activity;
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only a finishing activity whose next intent names an explicit component is followed;
        // otherwise the first screen is the one drawn.
        if (activity.isFinishing() && next != null && next.getComponent() != null) {
            // The screen handed on to another one (as the intro does on later launches).
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
        }
        View root = shown.getWindow().getDecorView();
        // setup has laid out the decor view, so its size sets the bitmap size; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream fails when the target folder does not exist, because nothing here
        // creates it.
        File out = new File("target/screen-" + shown.getClass().getSimpleName() + ".png");
        try (OutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Wrote " + out.getAbsolutePath());
    }

    /** Two clips made from the intro's placeholder video, for the screens that take clips. */
    private static MediaItem[] clips() throws Exception {
        MediaItem[] clips = new MediaItem[2];
        for (int i = 0; i < clips.length; i++) {
            // Each clip gets its own cache file, overwritten on every run through
            // REPLACE_EXISTING, and both hold the same bytes from R.raw.sample.
            File file = new File(FileUtils.getCacheDir(RuntimeEnvironment.getApplication()), "start-clip-" + i + ".mp4");
            try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.sample)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // Size and the 2000 ms duration are set by hand, not read from the video file.
            clips[i] = new MediaItem(file.getAbsolutePath(), "video", 180, 320);
            clips[i].setDuration(2000);
        }
        return clips;
    }

    /** Lets work on other threads (network answers, exports) reach the screen for two seconds. */
    private static void settle() throws InterruptedException {
        // 40 rounds of a 50 ms sleep make the two seconds; idling each round runs whatever other
        // threads posted to the main looper meanwhile.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
