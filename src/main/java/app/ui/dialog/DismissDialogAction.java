/*
 * Kotlin one-argument function object for the MaterialDialog library that dismisses whatever
 * dialog it receives; INSTANCE is a shared stateless instance.
 */
package app.ui.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dismiss dialog action.
 */

public final class DismissDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        // Arity 1 matches the single parameter of Function1.
        super(1);
    }

    @Override
    public Unit invoke(MaterialDialog arg) {
        // Dismisses the given dialog and returns Unit.INSTANCE.
        MaterialDialog dialog = arg;
        // Throws if the dialog is null, before dismissing it.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
