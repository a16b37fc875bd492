/*
 * Robolectric tests that build SettingsActivity, click its buttons and check the Intent each click
 * starts. Rate, feedback, invite and the three links open outside the app, about starts nothing,
 * and the home item finishes the screen. The click helper pairs one view click with reading the
 * next started activity from the shadow, so each assertion sees only the intent from that click.
 */
package com.briroto.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.briroto.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * JUnit makes a new test object for each test method, so every test gets a fresh activity that
     * setup() has taken through create, start and resume.
     */
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    /**
     * Returns null when the click started nothing; the about test and the unresolvable feedback
     * case depend on that.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheToolbarTitleAndVersion() {
        assertEquals("Settings", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Version 1.1", ((TextView) activity.findViewById(R.id.settings_version_name)).getText().toString());
    }

    @Test
    public void rateOpensTheMarketAndFallsBackToTheStoreLink() {
        Intent market = click(R.id.rate_us_btn);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().startsWith("market://details?id=com.briroto.app"));

        // From here on, Robolectric records a started intent only if a registered activity
        // resolves it. The market link has no such activity, so the second click passes only if
        // the activity turns to the https store link that the browser entry resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://store-link.example/app")), browser);
        Intent web = click(R.id.rate_us_btn);
        assertEquals("https://store-link.example/app", web.getDataString());
    }

    @Test
    public void feedbackMailsAndInviteSharesText() {
        Intent mail = click(R.id.send_feedback_btn);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("Feedback!", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent share = click(R.id.invite_friend_btn);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://store-link.example/app"));

        shadowOf(activity.getApplication()).checkActivities(true);
        // With checking on and no mail app registered, the feedback intent resolves nowhere, and
        // the null shows that the activity started nothing and did not crash.
        assertNull(click(R.id.send_feedback_btn));
    }

    @Test
    public void linksOpenThroughUrlUtilsAndAboutDoesNothing() {
        assertEquals("https://links.example/privacy", click(R.id.privacy_policy_btn).getDataString());
        assertEquals("https://links.example/terms", click(R.id.terms_of_use_btn).getDataString());
        assertEquals("https://links.example/licenses", click(R.id.license_and_credit_btn).getDataString());
        assertNull(click(R.id.about_us_btn));
    }

    @Test
    public void homeFinishes() {
        // RoboMenuItem stands for the toolbar's up arrow; a true result means the activity handled
        // the item itself.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
