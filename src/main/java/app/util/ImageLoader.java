/*
 * Loads an image URL into an ImageView with Glide, center-cropped, showing a music-note
 * placeholder until the load finishes. A null or empty URL leaves the view untouched.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.briroto.app.R;

/**
 * Helper class to load images
 */

public final class ImageLoader {

    public static final void loadImage(Context context, ImageView imageView, String url) {
        if (!(url == null || url.length() == 0)) {
            RequestManager requestManager = Glide.with(context);
            if (requestManager != null) {
                RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
                requestBuilder = requestBuilder.load(url);
                ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) requestBuilder.centerCrop()).placeholder(R.drawable.ic_round_music_note_24)).into(imageView);
                return;
            }
            throw null;
        }
    }
}
