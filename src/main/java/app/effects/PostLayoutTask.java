package app.effects;

import android.view.View;

import com.briroto.app.view.OverlayThumbLineBar;

/**
 * Runs once the overlay has been added to the bar and places its start handle at its offset.
 */
public final class PostLayoutTask implements Runnable {
    public final OverlayThumbLineBar bar;
    public final View handleView;
    public final boolean alignRight;
    public final TouchDragHandler handle;
    public final ThumbLineOverlay overlay;

    public PostLayoutTask(OverlayThumbLineBar bar, View handleView, boolean alignRight, TouchDragHandler handle, ThumbLineOverlay overlay) {
        this.bar = bar;
        this.handleView = handleView;
        this.alignRight = alignRight;
        this.handle = handle;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        if (handleView != null) {
            overlay.applyHandleMargin();
        }
    }
}
