/*
 * Click handler for one grid cell. Clicking the cell that is already selected clears the selection
 * and reports null to the adapter's callback; any other cell becomes selected and its effect is
 * reported.
 */
package app.adapter;

import android.view.View;

public final class EffectClickListener implements View.OnClickListener {
    public final EffectGridAdapter adapter;
    public final int position;

    public EffectClickListener(EffectGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        if (this.position == this.adapter.selectedPosition) {
            this.adapter.callback.invoke(null);
            this.adapter.selectedPosition = -1;
        } else {
            this.adapter.callback.invoke(this.adapter.effects.get(this.position));
            this.adapter.selectedPosition = this.position;
        }
        // Rebinds every cell so both the old and the new selection redraw.
        this.adapter.notifyDataSetChanged();
    }

}
