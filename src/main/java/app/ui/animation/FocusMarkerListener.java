/*
 * When a focus marker animation ends, this starts a follow-up animation on the marker's container:
 * it scales to 1.36 and fades to alpha 0 over 200 ms, after a 1000 ms delay.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FocusMarkerListener extends AnimatorListenerAdapter {
    public final FocusMarker focusMarker;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // fade the marker out after a delay
        focusMarker.animateMarker(focusMarker.container, 1.36F, 0.0F, 200L, 1000L, null);
    }

    public FocusMarkerListener(FocusMarker focusMarker) {
        this.focusMarker = focusMarker;
    }
}
