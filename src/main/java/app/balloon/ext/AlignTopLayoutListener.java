/*
 * Waits until view has been laid out before showing a balloon above anchor, so the anchor is in
 * its final position.
 */
package app.balloon.ext;

import android.view.View;
import android.view.ViewTreeObserver;

import com.skydoves.balloon.Balloon;

/**
 * Once view is laid out, shows the balloon aligned above anchor and stops listening.
 */
public final class AlignTopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final View anchor;
    public final Balloon balloon;

    public AlignTopLayoutListener(View view, View anchor, Balloon balloon) {
        this.view = view;
        this.anchor = anchor;
        this.balloon = balloon;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that later layout passes don't show the balloon again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        balloon.showAlignTop(anchor);
    }
}
