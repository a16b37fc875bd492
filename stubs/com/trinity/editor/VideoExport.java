// Stand-in for the Trinity SDK's exporter (a native encoder, not served): on a worker thread it
// joins the editor's clip files, one after another, into the output file, reporting progress
// after each clip and then completion on the main thread. A missing clip fails the export and
// removes the partial output; cancel stops a running export.
package com.trinity.editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.trinity.listener.OnExportListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public final class VideoExport {
    public static final int ERROR_EXPORT = -1;

    private final TrinityVideoEditor editor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running;
    private volatile boolean canceled;

    public VideoExport(Context context, TrinityVideoEditor editor) {
        this.editor = editor;
    }

    public int export(VideoExportInfo info, OnExportListener listener) {
        final List<MediaClip> clips = editor.snapshotClips();
        running = true;
        canceled = false;
        new Thread(() -> join(clips, new File(info.path), listener), "trinity-export").start();
        return 0;
    }

    public void cancel() {
        if (running) {
            canceled = true;
        }
    }

    private void join(List<MediaClip> clips, File output, OnExportListener listener) {
        byte[] buffer = new byte[8192];
        output.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(output)) {
            for (int i = 0; i < clips.size(); i++) {
                if (canceled) {
                    finish(() -> listener.onExportCanceled());
                    return;
                }
                try (InputStream in = new FileInputStream(clips.get(i).path)) {
                    int read;
                    while ((read = in.read(buffer)) >= 0) {
                        out.write(buffer, 0, read);
                    }
                }
                float progress = (i + 1f) / clips.size();
                mainHandler.post(() -> listener.onExportProgress(progress));
            }
        } catch (IOException e) {
            output.delete();
            finish(() -> listener.onExportFailed(ERROR_EXPORT));
            return;
        }
        finish(canceled ? () -> listener.onExportCanceled() : () -> listener.onExportComplete());
    }

    private void finish(Runnable callback) {
        running = false;
        mainHandler.post(callback);
    }
}
