// Stand-in for the Trinity SDK's recording callback (not served): a clip has been written.
package com.trinity.listener;

public interface OnRecordingListener {
    void onRecordComplete(String path, int duration);
}
