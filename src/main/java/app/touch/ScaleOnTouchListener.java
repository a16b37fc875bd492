/*
 * Gives a touched view a press animation. On finger down, the view shrinks over 150 ms along the
 * axes chosen by mode. On release or cancel, it animates back to full size along the same axes.
 * The listener never consumes the event, so click handling still runs.
 */
package app.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleOnTouchListener implements View.OnTouchListener {
    //used to set what type of scale is done by onTouch: 0 both axes, 1 X only, 2 Y only
    public int mode = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, final MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // With no view there is nothing to animate; returning false leaves the event to other
        // handlers.
        if ( v == null ) return false;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            v.invalidate();
            ViewPropertyAnimator animate = v.animate();
            switch (mode){
                case 0: {
                    // Both axes go to 80%, while the single-axis modes shrink to 75%.
                    animate.setDuration(150L).scaleX(0.8f).scaleY(0.8f);
                    break;
                }
                case 1: {
                    animate.setDuration(150L).scaleX(0.75f);
                    break;
                }case 2: {
                    animate.setDuration(150L).scaleY(0.75f);
                    break;
                }
            }
            animate.start();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            v.invalidate();
            ViewPropertyAnimator animate = v.animate();
            switch (mode){
                case 0: {
                    animate.setDuration(150L).scaleX(1.0f).scaleY(1.0f);
                    break;
                }
                case 1: {
                    animate.setDuration(150L).scaleX(1.0f);
                    break;
                }case 2: {
                    animate.setDuration(150L).scaleY(1.0f);
                    break;
                }
            }
            animate.start();
        }
        // false allows onClick, true prevents it. always false here
        return false;
    }
}
