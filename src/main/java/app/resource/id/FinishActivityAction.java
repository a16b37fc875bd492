package app.resource.id;

import app.dialog.core.AppDialog;

import com.briroto.app.RecordActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function1<AppDialog, Unit> {
    public final RecordActivity activity;

    public FinishActivityAction(RecordActivity recordActivity) {
        super(1);
        this.activity = recordActivity;
    }

    @Override
    public Unit invoke(AppDialog appDialog) {
        Intrinsics.e(appDialog, "it");
        // Finishes the activity and then dismisses the dialog. finish only schedules teardown, so
        // the dismiss call still runs.
        this.activity.finish();
        appDialog.dismiss();
        return Unit.INSTANCE;
    }
}
