/*
 * Routes taps on the intro screen by an index fixed when the listener is made, so one class serves
 * every button and each view gets its own instance. An index other than 0, 1 or 2 falls through
 * the switch and does nothing.
 */
package com.briroto.app;

import android.view.View;

import app.shorts.core.util.UrlUtils;

/**
 * The intro screen's clicks: 0 opens the record screen, 1 the privacy policy, 2 the terms of use.
 */
public final class IntroClickListener implements View.OnClickListener {
    public final int index;
    public final IntroActivity activity;

    public IntroClickListener(int index, IntroActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Case 0 goes through IntroActivity's static helper. The two policy pages hand the
        // activity and their address to UrlUtils: the privacy page through openExternalUrl, the
        // terms through openUrl.
        switch (index) {
            case 0:
                IntroActivity.openRecordScreen(activity);
                break;
            case 1:
                UrlUtils.openExternalUrl(activity, "https://links.example/privacy");
                break;
            case 2:
                UrlUtils.openUrl(activity, "https://links.example/terms");
                break;
        }
    }
}
