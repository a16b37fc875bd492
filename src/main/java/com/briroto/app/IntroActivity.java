/*
 * Shows an intro screen only until it has been completed once, using the boolean preference
 * "app_intro_status" as the record. On first run it hides the intro image, adds an IntroFragment
 * into content_frame, and wires the get-started, privacy and terms texts to click listeners. Once
 * the flag is set, or when a result for request code 0x43 comes back OK, openRecordScreen saves
 * the flag, logs an event, starts RecordActivity and closes this screen. Views are looked up
 * through a lazily built cache shared by every method here.
 */
package com.briroto.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.resource.id.ViewIds;
import app.analytics.EventLogger;
import app.base.BaseActivity;
import app.intro.IntroFragment;
import app.intro.IntroView;
import app.touch.ScaleOnTouchListener;
import app.ui.common.view.ext.ViewExtensions;

import com.briroto.app.data.source.prefs.AppPreferenceHelper;

import java.util.HashMap;

public final class IntroActivity extends BaseActivity implements IntroView {

    public AppPreferenceHelper preferenceHelper;

    public boolean introShown;

    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        preferenceHelper = AppPreferenceHelper.Companion.getInstance(getPreferences());

        // The value read here decides the whole path: true skips straight to openRecordScreen, and
        // false builds the intro UI.
        introShown = preferenceHelper.getBoolean("app_intro_status");

        if (!introShown) {
            ViewExtensions.hide((AppCompatImageView) findCachedViewById(ViewIds.woman_intro));

            // After the activity is recreated, the fragment manager restores fragments on its own,
            // so this check keeps a second IntroFragment from being stacked into the same frame.
            if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {

                final Bundle args = new Bundle();
                // The fragment receives the raw resource id of the sample, not a file path, under
                // this key.
                args.putInt("ia_output_path", R.raw.sample);

                IntroFragment introFragment = new IntroFragment();
                introFragment.setArguments(args);
                // Passes this activity to the fragment as its listener, so the fragment can call
                // back into the IntroView methods such as showIntroViews.
                introFragment.errorListener = this;

                ViewExtensions.addFragment(this, introFragment, R.id.content_frame);
            }

            // The same touch listener is set on the get-started text and sits alongside its click
            // listener, which is set next.
            ScaleOnTouchListener scaleOnTouchListener = new ScaleOnTouchListener();
            ((AppCompatTextView) findCachedViewById(ViewIds.btn_get_started)).setOnTouchListener(scaleOnTouchListener);

            ((AppCompatTextView) findCachedViewById(ViewIds.btn_get_started)).setOnClickListener(new IntroClickListener(0, this));

            ((AppCompatTextView) findCachedViewById(ViewIds.text_privacy)).setOnClickListener(new IntroClickListener(1, this));

            ((AppCompatTextView) findCachedViewById(ViewIds.text_terms)).setOnClickListener(new IntroClickListener(2, this));
        } else openRecordScreen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both conditions must hold; a cancelled result or any other request code leaves the user
        // on the intro.
        if (requestCode == 0x43 && resultCode == RESULT_OK) {
            openRecordScreen();
        }
    }

    @Override
    public void showIntroViews() {
        // Swaps the fragment area for the static intro image, which onCreate hid on the first run.
        ViewExtensions.show((AppCompatImageView) findCachedViewById(ViewIds.woman_intro));
        ViewExtensions.hide((FrameLayout) findCachedViewById(ViewIds.content_frame));
    }

    public final void openRecordScreen() {
        // Saving the flag before leaving makes every later launch take the else branch in
        // onCreate.
        AppPreferenceHelper.Companion.getInstance(getPreferences()).setBoolean("app_intro_status", true);

        EventLogger eventLogger = getAnalytics();
        // The static flag is checked before any event is logged, so logging can be switched off
        // everywhere at once.
        if (EventLogger.enabled) {
            eventLogger.analytics.logEvent("intro_complete", new Bundle());
        }

        startActivity(new Intent(this, RecordActivity.class));
        // Finishing removes the intro from the back stack, so Back from RecordActivity does not
        // return here.
        finish();
    }

    // Lets the click listeners finish the intro.
    public static final void openRecordScreen(IntroActivity activity) {
        // Delegates to the instance method, so the effects are the same whichever way it is
        // called.
        activity.openRecordScreen();
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A lookup that returns null is stored as null, and get then returns null again, so a
        // missing view is looked up again on every call instead of being cached.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
