/*
 * Click handler for deleting the latest clip. When the activity holds recorded media, it asks for
 * confirmation in a MaterialDialog. Otherwise it shows a long toast saying there is nothing to
 * delete.
 */
package app.resource.id;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import com.briroto.app.R;
import com.briroto.app.RecordActivity;

public final class DeleteClipClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public DeleteClipClickListener(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.mediaItems.isEmpty()) {
            RecordActivity recordActivity = this.activity;
            MaterialDialog appDialog = new MaterialDialog(recordActivity, MaterialDialog.getDEFAULT_BEHAVIOR());
            appDialog.message(R.string.delete_clip_confirmation, null, null);
            // "Yes" runs DeleteConfirmAction, which drops the last clip; "No" uses the shared
            // dismiss-only action and leaves the clips untouched.
            appDialog.positiveButton(R.string.y_label_yes, null, new DeleteConfirmAction(recordActivity));
            appDialog.negativeButton(R.string.y_label_no, null, CancelDialogAction.instance);
            appDialog.show();
        } else {
            Toast.makeText(this.activity, R.string.nothing_to_delete, Toast.LENGTH_LONG).show();
        }
    }
}
