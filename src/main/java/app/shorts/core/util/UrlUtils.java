/*
 * Starts a view intent for a URL string.
 */
package app.shorts.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web links in the app that views them.
 */
public final class UrlUtils {
    public static void openUrl(Context context, String url) {
        // Throws ActivityNotFoundException when no installed app handles the link.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the link in a task of its own, outside this app's back stack. */
    public static void openExternalUrl(Context context, String url) {
        // The flag also lets a context that isn't an activity, such as an application context,
        // start the view.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
