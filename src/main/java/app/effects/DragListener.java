/*
 * TouchDragHandler sends pixel deltas from the end handle to onDragMove. onDragMove converts each
 * delta to milliseconds through the bar and clamps it. It then grows or shrinks the owner's
 * duration, moves the end handle's offset, resizes the bar view and notifies the range listener.
 * When state is 2, drag moves are ignored. When state is 1, releasing the handle seeks the bar to
 * the new end offset.
 */
package app.effects;

import android.view.View;
import android.view.ViewGroup;

import com.briroto.app.view.OverlayThumbLineBar;

/**
 * Handles drags of the end handle of a {@link ThumbLineOverlay}, keeping the range
 * at least the minimum duration long and within the end limit.
 *
 * @property owner The overlay whose range is changed.
 */
public final class DragListener implements TouchDragHandler.DragCallback {
    public final ThumbLineOverlay owner;

    @Override
    public void onDragEnd() {
        // Only state 1 seeks on release; if there is no end handle, the seek goes to offset 0.
        if (this.owner.state == 1) {
            OverlayThumbLineBar bar = this.owner.bar;
            TouchDragHandler endHandle = this.owner.endHandle;
            long endOffset = endHandle != null ? endHandle.offset : 0L;
            bar.seekTo(endOffset, true);
        }

    }

    @Override
    public void onDragMove(
      float distance) {
        if (this.owner.state != 2) {
            TouchDragHandler endHandle = this.owner.endHandle;
            long endOffset = endHandle != null ? endHandle.offset : 0L;
            TouchDragHandler startHandle = this.owner.startHandle;
            long startOffset = startHandle != null ? startHandle.offset : 0L;
            long deltaMs = this.owner.bar.pixelsToDuration(distance);
            long newOffset;
            // Example: start 1000, end 3000, minDuration 1500 and a delta of -800 give a range of
            // 1200, below the minimum, so the delta becomes 2500 - 3000 = -500 and the end stops
            // at 2500.
            if (deltaMs < 0L && endOffset + deltaMs - startOffset < this.owner.minDuration) {
                newOffset = startOffset + this.owner.minDuration;
                deltaMs = newOffset - endOffset;
            } else if (deltaMs > 0L && endOffset + deltaMs > this.owner.endLimit) {
                deltaMs = this.owner.endLimit - endOffset;
            }

            // A clamp can leave the delta at zero, for example when the end already sits on the
            // limit; then nothing changes and the listener is not called.
            if (deltaMs != 0L) {
                this.owner.duration += deltaMs;
                View barView = this.owner.barView;
                ViewGroup.LayoutParams layoutParams = barView != null ? barView.getLayoutParams() : null;
                if (layoutParams != null) {
                    // The width comes from the duration after the change; setLayoutParams below
                    // applies it, so the view is laid out again.
                    layoutParams.width = this.owner.bar.durationToPixels(this.owner.duration);
                }

                endHandle = this.owner.endHandle;
                if (endHandle != null) {
                    endHandle.offset += deltaMs;
                }

                barView = this.owner.barView;
                if (barView != null) {
                    barView.setLayoutParams(layoutParams);
                }

                ThumbLineOverlay.OnRangeChangedListener rangeListener = this.owner.rangeListener;
                if (rangeListener != null) {
                    // endOffset still holds the value from before this move, so the listener
                    // receives the start, the previous end and the new duration.
                    rangeListener.onRangeChanged(startOffset, endOffset, this.owner.duration);
                }
            }
        }

    }

    public DragListener(ThumbLineOverlay owner) {
        this.owner = owner;
    }
}
