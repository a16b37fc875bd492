/*
 * Finishes placing an overlay after layout by setting its start margin and then showing its views.
 */
package app.effects;

import android.view.View;

import com.briroto.app.view.OverlayThumbLineBar;

/**
 * Runs once the overlay has been added to the bar, places its start handle at its offset and then
 * shows the handles and bar that the overlay hid while it was made; the overlay itself knows the
 * bar, the handle and its alignment.
 */
public final class PostLayoutTask implements Runnable {
    public final View handleView;
    public final ThumbLineOverlay overlay;

    public PostLayoutTask(OverlayThumbLineBar bar, View handleView, boolean alignRight, TouchDragHandler handle, ThumbLineOverlay overlay) {
        this.handleView = handleView;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        // Without a handle view there is nothing to offset, so only the visibility step runs.
        if (handleView != null) {
            overlay.applyHandleMargin();
        }
        // Always runs, so the overlay ends up visible even when no margin was set.
        overlay.setHandlesVisible(true);
    }
}
