// Stand-in for the Trinity SDK's camera recorder (a device and a renderer, not served): keeps the
// background music, filters, effects and effect parameters it is given, the flash mode, the speed
// and the camera facing, so callers and tests can read them back. A recording runs from
// startRecording until stopRecording or its maximum duration, then writes the clip file and
// reports the clip's duration (the time it ran) on the main thread; while it runs, it reports the
// time recorded so far every PROGRESS_INTERVAL ms.
package com.trinity.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.trinity.core.MusicInfo;
import com.trinity.listener.OnRecordingListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TrinityRecord {
    private static final int PROGRESS_INTERVAL = 100;
    public final Map<Integer, String> filters = new LinkedHashMap<>();
    public final Map<Integer, String> effects = new LinkedHashMap<>();
    public final Map<Integer, Map<String, Float>> effectParams = new HashMap<>();
    public MusicInfo backgroundMusic;
    public Flash flash = Flash.OFF;
    public Speed speed = Speed.NORMAL;
    public boolean frontCamera;
    private int nextId = 1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable stopAtLimit = this::stopRecording;
    private final Runnable reportProgress = new Runnable() {
        @Override
        public void run() {
            if (recordingListener != null) {
                recordingListener.onRecording((int) (SystemClock.uptimeMillis() - recordingStart));
            }
            mainHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };
    private OnRecordingListener recordingListener;
    private String recordingPath;
    private long recordingStart;

    public TrinityRecord(Context context, View preview) {
    }

    public void setBackgroundMusic(MusicInfo music) {
        backgroundMusic = music;
    }

    public int addFilter(String config) {
        int id = nextId++;
        filters.put(id, config);
        return id;
    }

    public void deleteFilter(int id) {
        filters.remove(id);
    }

    public int addEffect(String config) {
        int id = nextId++;
        effects.put(id, config);
        return id;
    }

    public void updateEffectParam(int id, String effect, String param, float value) {
        if (effects.containsKey(id)) {
            Map<String, Float> params = effectParams.get(id);
            if (params == null) {
                params = new HashMap<>();
                effectParams.put(id, params);
            }
            params.put(param, value);
        }
    }

    public void deleteEffect(int id) {
        effects.remove(id);
        effectParams.remove(id);
    }

    public void flash(Flash mode) {
        flash = mode;
    }

    public void setSpeed(Speed speed) {
        this.speed = speed;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setOnRecordingListener(OnRecordingListener listener) {
        recordingListener = listener;
    }

    public boolean isRecording() {
        return recordingPath != null;
    }

    public void startRecording(String path, int maxDuration) {
        if (recordingPath != null) {
            return;
        }
        recordingPath = path;
        recordingStart = SystemClock.uptimeMillis();
        mainHandler.postDelayed(stopAtLimit, maxDuration);
        mainHandler.postDelayed(reportProgress, PROGRESS_INTERVAL);
    }

    public void stopRecording() {
        if (recordingPath == null) {
            return;
        }
        mainHandler.removeCallbacks(stopAtLimit);
        mainHandler.removeCallbacks(reportProgress);
        String path = recordingPath;
        int duration = (int) (SystemClock.uptimeMillis() - recordingStart);
        recordingPath = null;
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("clip " + duration + " ms at " + speed + "\n");
        } catch (IOException e) {
            return;
        }
        if (recordingListener != null) {
            mainHandler.post(() -> recordingListener.onRecordComplete(path, duration));
        }
    }
}
