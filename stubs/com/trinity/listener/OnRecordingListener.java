// Stand-in for the Trinity SDK's recording callback (not served): the time recorded so far while
// a clip records, then the clip has been written.
package com.trinity.listener;

public interface OnRecordingListener {
    void onRecording(int recordedTime);

    void onRecordComplete(String path, int duration);
}
