package app.resource.id;

import app.dialog.core.AppDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * There is one shared instance because it holds no state. It only dismisses, so the clips stay
 * untouched.
 */
public final class CancelDialogAction extends Lambda implements Function1<AppDialog, Unit> {
    public static final CancelDialogAction instance = new CancelDialogAction();

    public CancelDialogAction() {
        super(1);
    }

    @Override
    public Unit invoke(AppDialog appDialog) {
        Intrinsics.e(appDialog, "it");
        appDialog.dismiss();
        return Unit.INSTANCE;
    }
}
