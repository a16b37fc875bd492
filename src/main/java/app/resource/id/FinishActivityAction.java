/*
 * Dialog button callback that closes the recording activity. It calls finish on the activity and
 * then dismisses the dialog whose button triggered it.
 */
package app.resource.id;

import com.afollestad.materialdialogs.MaterialDialog;

import com.briroto.app.RecordActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final RecordActivity activity;

    public FinishActivityAction(RecordActivity recordActivity) {
        super(1);
        this.activity = recordActivity;
    }

    @Override
    public Unit invoke(MaterialDialog appDialog) {
        Intrinsics.checkNotNullParameter(appDialog, "it");
        this.activity.finish();
        appDialog.dismiss();
        return Unit.INSTANCE;
    }
}
