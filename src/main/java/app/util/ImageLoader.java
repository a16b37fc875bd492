package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.f.a.m.w.c.m_2;

import com.briroto.app.R;

/**
 * Helper class to load images
 */

public final class ImageLoader {

    /**
     * A null or empty url leaves imageView untouched. A null request manager ends in a
     * NullPointerException from throw null instead of a return.
     */
    public static final void loadImage(Context context, ImageView imageView, String url) {
        if (!(url == null || url.length() == 0)) {
            c.f.a.i_2 requestManager = c.f.a.b.d(context);
            if (requestManager != null) {
                c.f.a.h_2 requestBuilder = new c.f.a.h_2(requestManager.e_3, requestManager, Drawable.class, requestManager.f);
                requestBuilder.J = url;
                requestBuilder.M = true;
                ((c.f.a.h_2) ((c.f.a.h_2) requestBuilder.q(m_2.c_4, new c.f.a.m.w.c.i_2())).j(R.drawable.ic_round_music_note_24)).w(imageView);
                return;
            }
            throw null;
        }
    }
}
