/*
 * Click handler that switches between cameras by calling switchCamera on the recorder it gets from
 * RecordActivity.getRecord.
 */
package app.resource.id;

import android.view.View;

import com.briroto.app.RecordActivity;

public final class SwitchCameraClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public SwitchCameraClickListener(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public final void onClick(View view) {
        RecordActivity.getRecord(this.activity).switchCamera();
    }
}
