/*
 * Keeps the timeline's length, scale, padding and current position in public fields. setTimeline
 * sets the first three together, and the margin helpers build on durationToPixels.
 */
package com.briroto.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.effects.TouchDragHandler;

/**
 * The strip over the timeline's thumbnails that holds effect overlays: it maps durations to
 * pixels and back, places handles by their time offset and keeps the position last sought.
 */
public final class OverlayThumbLineBar extends FrameLayout {
    public long duration;
    public float pixelsPerMs = 1f;
    public int startPadding;
    public long position;

    public OverlayThumbLineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The timeline starts startPadding pixels in and shows pixelsPerMs pixels per millisecond. */
    public void setTimeline(long duration, float pixelsPerMs, int startPadding) {
        this.duration = duration;
        this.pixelsPerMs = pixelsPerMs;
        this.startPadding = startPadding;
    }

    /**
     * Rounds to the nearest pixel: at 0.1 pixels per millisecond, 1234 ms gives 123 px.
     */
    public int durationToPixels(long duration) {
        return Math.round(duration * pixelsPerMs);
    }

    /**
     * Truncates, so a round trip can lose time: 123 px at 0.1 gives 1230 ms, not 1234.
     */
    public long pixelsToDuration(float pixels) {
        return (long) (pixels / pixelsPerMs);
    }

    public int leftMarginFor(TouchDragHandler handle) {
        // A null handle counts as time 0, which places it at startPadding.
        return startPadding + durationToPixels(handle != null ? handle.offset : 0L);
    }

    public int rightMarginFor(TouchDragHandler handle) {
        return getWidth() - leftMarginFor(handle);
    }

    /** Moves the timeline's position to the given time, kept within the video. */
    public void seekTo(long position, boolean fromUser) {
        // Clamped to 0 through duration: with duration 5000, 7000 becomes 5000 and -20 becomes 0.
        this.position = Math.max(0L, Math.min(position, duration));
    }
}
