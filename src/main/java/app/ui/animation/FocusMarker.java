/*
 * Inflates a focus marker layout, keeps its container and fill views, and runs combined scale and
 * alpha animations on a given view. createView must be called before the container or fill fields
 * are used, because they stay null until then. FocusMarkerListener depends on container being set,
 * since it fades that view out after an animation ends.
 */
package app.ui.animation;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.briroto.app.R;

public final class FocusMarker {

    public View container;

    public View fill;

    /**
     * The parameter named container shadows the field; this.container becomes the marker's inner
     * view, and the inflated root is returned unattached for the caller to add.
     */
    public View createView(Context context, ViewGroup container) {
        View view = LayoutInflater.from(context).inflate(R.layout.cameraview_layout_focus_marker, container, false);
        this.container = view.findViewById(R.id.focusMarkerContainer);
        fill = view.findViewById(R.id.focusMarkerFill);
        return view;
    }

    public final void animateMarker(
            View view,
            float scale,
            float alpha,
            long duration,
            long startDelay,
            Animator.AnimatorListener listener
    ) {
        // A null view does nothing. The setters return the same ViewPropertyAnimator, so scale,
        // alpha, timing and listener all apply to one animation. A null listener clears any
        // listener left from an earlier run on that view.
        if (view != null) {
            ViewPropertyAnimator animator = view.animate();
            if (animator != null) {
                animator = animator.scaleX(scale);
            }
            if (animator != null) {
                animator = animator.scaleY(scale);
            }
            if (animator != null) {
                animator = animator.alpha(alpha);
            }
            if (animator != null) {
                animator = animator.setDuration(duration);
            }
            if (animator != null) {
                animator = animator.setStartDelay(startDelay);
            }
            if (animator != null) {
                animator = animator.setListener(listener);
            }
            if (animator != null) {
                animator.start();
            }
        }
    }
}
