/*
 * Global layout listener that reports width changes of one view to a callback and remembers the
 * last reported width in lastWidth. The constructor does not register it: the caller adds it to
 * the view's tree observer, and it later removes itself from that same observer.
 */
package app.view.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* Calls the callback whenever the measured width changes and removes itself once a layout pass keeps the same width. */
public final class WidthChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function1<? super View, Unit> callback;
    public Integer lastWidth;
    public final View view;

    public WidthChangeListener(View view2, Function1<? super View, Unit> function1) {
        this.view = view2;
        this.callback = function1;
    }

    @Override
    public void onGlobalLayout() {
        Integer num = this.lastWidth;
        if (num != null) {
            int measuredWidth = this.view.getMeasuredWidth();
            if (num != null && num.intValue() == measuredWidth) {
                this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }
        // Layout passes where the view has zero width or height are ignored and record no width.
        if (this.view.getMeasuredWidth() > 0 && this.view.getMeasuredHeight() > 0) {
            int measuredWidth2 = this.view.getMeasuredWidth();
            Integer num2 = this.lastWidth;
            // On the first valid pass lastWidth is null, so a width of 300 is stored and reported;
            // a later pass still at 300 removes the listener above.
            if (num2 == null || num2.intValue() != measuredWidth2) {
                this.lastWidth = Integer.valueOf(this.view.getMeasuredWidth());
                this.callback.invoke(this.view);
            }
        }
    }
}
