package app.effects;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link View.OnTouchListener} that reports horizontal drags of its view
 * to a {@link DragCallback}.
 *
 * @property view The dragged view, may be null.
 * @property offset The time offset of the handle.
 * @property listener Receives drag moves and drag ends.
 * @property lastX The last raw x position of the touch.
 */
public final class TouchDragHandler implements View.OnTouchListener {
    public final View view;

    public long offset;

    public DragCallback listener;

    public float lastX = 0.0F;

    public TouchDragHandler(View view, long offset) {
        this.view = view;
        if (view != null) {
            // The handler registers itself as the view's touch listener. With a null view, no
            // touches ever arrive.
            view.setOnTouchListener(this);
        }

        this.offset = offset;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw x is in screen coordinates, so moving the handle view does not distort later
                // distances.
                this.lastX = event.getRawX();
                return true;

            // Up and cancel both end the drag and reset lastX.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                DragCallback endCallback = this.listener;
                if (endCallback != null) {
                    endCallback.onDragEnd();
                }

                this.lastX = 0.0F;
                return true;

            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the previous event, not from the down. lastX 100 and
                // raw x 130 give 30, then lastX becomes 130.
                float distance = event.getRawX() - this.lastX;
                this.lastX = event.getRawX();
                DragCallback moveCallback = this.listener;
                if (moveCallback != null) {
                    moveCallback.onDragMove(distance);
                }

                return true;

            // Every event is consumed by returning true, so other listeners never see these
            // touches.
            default:
                this.lastX = 0.0F;
                return true;
        }
    }

    /**
     * Makes the handle view visible.
     */
    public final void show() {
        View view = this.view;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The opposite of [show], which makes the handle view invisible.
     */
    public final void hide() {
        View view = this.view;
        if (view != null) {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            view.setVisibility(View.INVISIBLE);
        }

    }

    public interface DragCallback {
        void onDragEnd();

        void onDragMove(float distance);
    }
}
