/*
 * Cycles the camera flash on each click. flashIndex picks both the flash mode sent to the recorder
 * and the matching icon, then moves on to the next entry.
 */
package app.resource.id;

import android.view.View;
import android.widget.ImageView;

import com.briroto.app.RecordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FlashClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public FlashClickListener(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onClick(View view) {
        // The modulo wraps the index, which only ever grows: with 3 modes, index 4 selects mode 1.
        RecordActivity.getRecord(this.activity).flash(this.activity.flashModes[this.activity.flashIndex % this.activity.flashModes.length]);
        ImageView flashView = this.activity.mFlash;
        if (flashView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFlash");
            throw null;
        }
        flashView.setImageResource(this.activity.flashIcons[this.activity.flashIndex % this.activity.flashIcons.length]);
        // The index is incremented after it is used, so the first click applies entry 0 of both
        // arrays.
        this.activity.flashIndex++;
    }
}
