/*
 * Runs when deletion is confirmed and undoes the most recent clip across three lists that move
 * together: the activity's media items, the progress line's segments and the clip durations. It
 * then closes the dialog.
 */
package app.resource.id;

import com.afollestad.materialdialogs.MaterialDialog;

import com.briroto.app.RecordActivity;
import com.briroto.app.view.LineProgressView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteConfirmAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final RecordActivity activity;

    public DeleteConfirmAction(RecordActivity recordActivity) {
        super(1);
        this.activity = recordActivity;
    }

    @Override
    public Unit invoke(MaterialDialog appDialog) {
        Intrinsics.checkNotNullParameter(appDialog, "it");
        RecordActivity recordActivity = this.activity;
        if (!recordActivity.mediaItems.isEmpty()) {
            // The last item is removed by index, so with three items the one at index 2 goes.
            recordActivity.mediaItems.remove(recordActivity.mediaItems.size() - 1);
            LineProgressView lineView = recordActivity.mLineView;
            // mLineView must be initialized once media items exist; otherwise this throws before
            // any duration is removed.
            if (lineView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLineView");
                throw null;
            } else if (!lineView.segments.isEmpty()) {
                ArrayList<Float> arrayList = lineView.segments;
                arrayList.remove(arrayList.size() - 1);
                // invalidate redraws the progress line so the dropped segment disappears from the
                // screen.
                lineView.invalidate();
            }
        }
        // Durations are trimmed even when mediaItems was already empty, as long as any duration
        // remains.
        if (!recordActivity.clipDurations.isEmpty()) {
            recordActivity.clipDurations.remove(recordActivity.clipDurations.size() - 1);
        }
        appDialog.dismiss();
        return Unit.INSTANCE;
    }
}
