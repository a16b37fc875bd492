/*
 * An Android Handler that treats any message, whatever its what value, as the start of recording
 * and calls the record button's gesture listener if one is set. Sending a delayed message to it
 * therefore delays onRecordStart.
 */
package app.effects;

import android.os.Handler;
import android.os.Message;

import com.briroto.app.view.RecordButton;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonHandler extends Handler {
    public final RecordButton button;

    @Override
    public void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        RecordButton.RecordGestureListener gestureListener = this.button.gestureListener;
        if (gestureListener != null) {
            gestureListener.onRecordStart();
        }

    }

    public ButtonHandler(RecordButton button) {
        this.button = button;
    }
}
