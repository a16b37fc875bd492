package app.ui.dialog2;

import c.a.a.f;

import o.k_2;
import o.o.b.l_2;
import o.o.c.i_2;
import o.o.c.j_2;

/**
 * Dismiss dialog action.
 */

public final class DismissDialogAction extends j_2 implements l_2<f, k_2> {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Object c(Object arg) {
        // Dismisses the given dialog and returns k_2.a.
        f dialog = (f) arg;
        i_2.e(dialog, "dialog");
        dialog.dismiss();
        return k_2.a;
    }
}
