/*
 * Robolectric tests for the first screen. On a first launch it shows the intro fragment. The
 * get-started button, an OK result for its own request code, or any later launch opens the record
 * screen and finishes the intro. Whether the intro was seen lives in the user_info shared
 * preferences, read through the AppPreferenceHelper singleton, which is reset before each test.
 * The link and video-error tests cover the side paths.
 */
package com.briroto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import app.intro.IntroFragment;

import com.briroto.app.data.source.prefs.AppPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Before
    public void freshPreferences() {
        // Clearing the cached helper makes each test read the preferences afresh instead of
        // reusing a helper created in an earlier test.
        AppPreferenceHelper.INSTANCE = null;
    }

    private static void assertStartsRecordScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so this must be called once per
        // expected start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchShowsTheIntroAndGetStartedOpensTheRecordScreen() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.woman_intro).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof IntroFragment);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_get_started).performClick();
        assertStartsRecordScreen(activity);
        // Getting started must also set app_intro_status, which is what lets a later launch skip
        // the intro.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getBoolean("app_intro_status", false));
    }

    @Test
    public void aLaterLaunchGoesStraightToTheRecordScreen() {
        IntroActivity first = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // openRecordScreen on the first activity writes the seen flag, so the second launch
        // finishes at once and opens the record screen.
        first.openRecordScreen();
        IntroActivity second = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertStartsRecordScreen(second);
    }

    @Test
    public void aVideoErrorShowsTheStillIntro() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        VideoView video = (VideoView) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        // Firing the video view's error listener directly, with no player, swaps the intro
        // fragment's frame for the still image.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.woman_intro).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_frame).getVisibility());
    }

    @Test
    public void theLinksOpen() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        activity.findViewById(R.id.text_privacy).performClick();
        // Each click starts a view intent; the intents are taken from the started-activity queue
        // in click order.
        assertEquals("https://links.example/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.text_terms).performClick();
        assertEquals("https://links.example/terms", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anOkResultForItsRequestOpensTheRecordScreen() {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity activity = controller.get();
        // Only request code 0x43 with RESULT_OK opens the record screen; an OK result for another
        // code and a cancelled result for 0x43 leave the activity running.
        activity.onActivityResult(0x44, Activity.RESULT_OK, null);
        activity.onActivityResult(0x43, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        activity.onActivityResult(0x43, Activity.RESULT_OK, null);
        assertStartsRecordScreen(activity);
    }
}
