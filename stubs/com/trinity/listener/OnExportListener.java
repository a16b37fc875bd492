// Stand-in for the Trinity SDK's export callbacks (not served).
package com.trinity.listener;

public interface OnExportListener {
    void onExportProgress(float progress);

    void onExportFailed(int errorCode);

    void onExportCanceled();

    void onExportComplete();
}
