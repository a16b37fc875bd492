/*
 * A shared dialog callback with no state that only dismisses the MaterialDialog it is given and
 * returns Unit. The single static instance can be reused as any button action, and a null dialog
 * is rejected.
 */
package app.resource.id;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public static final CancelDialogAction instance = new CancelDialogAction();

    public CancelDialogAction() {
        super(1);
    }

    @Override
    public Unit invoke(MaterialDialog appDialog) {
        Intrinsics.checkNotNullParameter(appDialog, "it");
        appDialog.dismiss();
        return Unit.INSTANCE;
    }
}
