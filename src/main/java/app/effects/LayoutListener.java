/*
 * Callback that receives a view and its new left, top, right and bottom bounds after a layout
 * change.
 */
package app.effects;

import android.view.View;

public interface LayoutListener {
    void onLayoutChanged(View view, int left, int top, int right, int bottom);
}
