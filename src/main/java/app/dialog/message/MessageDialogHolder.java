/*
 * Pairs a MaterialDialog with the TextView that shows its message, plus a mutable visible flag.
 * The constructor rejects a null dialog or view, and neither reference can be reassigned
 * afterwards.
 */
package app.dialog.message;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDialogHolder {
    public final MaterialDialog dialog;
    public final TextView messageTextView;
    public boolean visible;

    public MessageDialogHolder(MaterialDialog appDialog, TextView textView) {
        Intrinsics.checkNotNullParameter(appDialog, "dialog");
        Intrinsics.checkNotNullParameter(textView, "messageTextView");
        this.dialog = appDialog;
        this.messageTextView = textView;
    }
}
