/*
 * A single shared callback that dismisses whatever MaterialDialog it is handed and returns Unit.
 * It holds no state, so the static instance can serve any dialog button, and a null dialog is
 * rejected.
 */
package app.resource.id;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public static final DismissDialogAction instance = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Unit invoke(MaterialDialog appDialog) {
        Intrinsics.checkNotNullParameter(appDialog, "it");
        appDialog.dismiss();
        return Unit.INSTANCE;
    }
}
