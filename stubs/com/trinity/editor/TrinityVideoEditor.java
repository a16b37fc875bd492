// Stand-in for the Trinity SDK's video editor (a native engine, not served): keeps the clips and
// the music it is given, each music entry under the id that addMusic returns.
package com.trinity.editor;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrinityVideoEditor {
    public final List<MediaClip> clips = new ArrayList<>();
    public final Map<Integer, String> music = new LinkedHashMap<>();
    private int nextId = 1;

    public TrinityVideoEditor(Context context) {
    }

    public synchronized int insertClip(MediaClip clip) {
        clips.add(clip);
        return 0;
    }

    public synchronized int addMusic(String config) {
        int id = nextId++;
        music.put(id, config);
        return id;
    }

    public synchronized void updateMusic(String config, int actionId) {
        if (music.containsKey(actionId)) {
            music.put(actionId, config);
        }
    }

    public synchronized void destroy() {
        clips.clear();
        music.clear();
    }

    synchronized List<MediaClip> snapshotClips() {
        return new ArrayList<>(clips);
    }
}
