package app.dialog.message;

import android.widget.TextView;

import app.dialog.core.AppDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a dialog with its message view; visible starts false and nothing in this class changes it.
 */
public final class MessageDialogHolder {
    public final AppDialog dialog;
    public final TextView messageTextView;
    public boolean visible;

    public MessageDialogHolder(AppDialog appDialog, TextView textView) {
        Intrinsics.f(appDialog, "dialog");
        Intrinsics.f(textView, "messageTextView");
        this.dialog = appDialog;
        this.messageTextView = textView;
    }
}
