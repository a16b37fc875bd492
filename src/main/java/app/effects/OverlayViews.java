/*
 * Inflates one overlay row and hands its parts to ThumbLineOverlay through the OverlayViews
 * interface.
 */
package app.effects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briroto.app.R;

/**
 * The views of one overlay on the timeline: a row of start handle, range bar and end handle.
 */
public final class OverlayViews implements ThumbLineOverlay.OverlayViews {
    public final ViewGroup group;

    public OverlayViews(ViewGroup parent) {
        // Inflated without attaching, so the row isn't shown until something adds group to a
        // parent.
        group = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.overlay_thumb_line, parent, false);
    }

    @Override
    public View getStartHandleView() {
        // Children are looked up on every call rather than kept in fields.
        return group.findViewById(R.id.head_view);
    }

    @Override
    public View getEndHandleView() {
        return group.findViewById(R.id.tail_view);
    }

    @Override
    public ViewGroup getOverlayGroup() {
        return group;
    }

    @Override
    public View getBarView() {
        return group.findViewById(R.id.middle_view);
    }
}
