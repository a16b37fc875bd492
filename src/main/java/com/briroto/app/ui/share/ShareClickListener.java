/*
 * Maps a share button's index to an app type string for ShareHelper. Before sharing it logs the
 * share with the activity's effect name and creator mode.
 */
package com.briroto.app.ui.share;

import android.view.View;

import app.util.ShareHelper;

/**
 * The share screen's buttons: 0 YouTube, 1 Instagram, 2 Facebook, 3 any app, 4 save to the
 * gallery.
 */
public final class ShareClickListener implements View.OnClickListener {
    private static final String[] APP_TYPES = {"at_youtube", "at_instagram", "at_facebook", "at_all"};

    public final int index;
    public final ShareActivity activity;

    public ShareClickListener(int index, ShareActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Saving returns before the analytics call, so it is not logged as a share. Every other
        // index must be 0 to 3 to fall inside APP_TYPES.
        if (index == 4) {
            ShareActivity.saveVideoToGallery(activity);
            return;
        }
        String appType = APP_TYPES[index];
        activity.getAnalytics().logVideoShare(activity.effectName, appType, activity.creatorMode);
        ShareHelper.shareToApp(activity, activity.outputPath, appType);
    }
}
