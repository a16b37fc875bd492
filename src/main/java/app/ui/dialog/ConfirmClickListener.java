/*
 * Handles a confirm dialog button press. It dismisses the dialog and calls the
 * ConfirmDialogFragment's callback, choosing onPositive or onNegative by the index fixed at
 * construction. The fragment argument is cast to ConfirmDialogFragment on each press.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;
    public final Object fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, and an index other than POSITIVE_BUTTON or
        // NEGATIVE_BUTTON makes a press do nothing.
        switch (buttonIndex) {
            case ConfirmDialogFragment.POSITIVE_BUTTON: {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The callback is read at click time, so one set after the dialog was built is
                // still used. A null callback only dismisses.
                ConfirmDialogFragment.ConfirmCallback callback = ((ConfirmDialogFragment) fragment).callback;
                if (callback != null) {
                    callback.onPositive();
                }
                break;
            }
            case ConfirmDialogFragment.NEGATIVE_BUTTON: {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ConfirmDialogFragment.ConfirmCallback callback = ((ConfirmDialogFragment) fragment).callback;
                if (callback != null) {
                    callback.onNegative();
                }
                break;
            }
        }
    }

    public ConfirmClickListener(int buttonIndex, Object fragment) {
        this.buttonIndex = buttonIndex;
        this.fragment = fragment;
    }
}
