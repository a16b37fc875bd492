/*
 * Handles an item pick in a list dialog for the recording activity. Index 0 opens the music
 * collection, index 1 opens music on the device, and the dialog is dismissed whatever index was
 * picked.
 */
package app.resource.id;

import com.afollestad.materialdialogs.MaterialDialog;

import com.briroto.app.RecordActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChoiceDialogAction extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final RecordActivity activity;

    public ChoiceDialogAction(RecordActivity recordActivity, List list) {
        super(3);
        this.activity = recordActivity;
    }

    @Override
    public Unit invoke(MaterialDialog appDialog, Integer index, CharSequence charSequence) {
        int i = index.intValue();
        Intrinsics.checkNotNullParameter(appDialog, "dialog");
        // The item text must be non-null but is otherwise ignored, so only the item's position
        // decides what opens.
        Intrinsics.checkNotNullParameter(charSequence, "<anonymous parameter 2>");
        if (i == 0) {
            RecordActivity.openMusicCollection(this.activity);
        } else if (i == 1) {
            RecordActivity.openDeviceMusic(this.activity);
        }
        // Indices other than 0 and 1 open nothing, but they still reach this dismiss.
        appDialog.dismiss();
        return Unit.INSTANCE;
    }
}
