package app.resource.id;

import app.dialog.core.AppDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One shared instance serves every dialog because it holds no state. It only dismisses the dialog
 * passed in.
 */
public final class DismissDialogAction extends Lambda implements Function1<AppDialog, Unit> {
    public static final DismissDialogAction instance = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Unit invoke(AppDialog appDialog) {
        Intrinsics.e(appDialog, "it");
        appDialog.dismiss();
        return Unit.INSTANCE;
    }
}
