// Stand-in for the Trinity SDK's video editor (a native engine, not served): keeps the clips, and
// the music, filters and effect actions it is given, each under the id that its add call returns.
package com.trinity.editor;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrinityVideoEditor {
    public final List<MediaClip> clips = new ArrayList<>();
    public final Map<Integer, String> music = new LinkedHashMap<>();
    public final Map<Integer, String> filters = new LinkedHashMap<>();
    public final Map<Integer, String> actions = new LinkedHashMap<>();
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

    public synchronized int addFilter(String config) {
        int id = nextId++;
        filters.put(id, config);
        return id;
    }

    public synchronized void deleteFilter(int id) {
        filters.remove(id);
    }

    public synchronized int addAction(String config) {
        int id = nextId++;
        actions.put(id, config);
        return id;
    }

    public synchronized void destroy() {
        clips.clear();
        music.clear();
    }

    synchronized List<MediaClip> snapshotClips() {
        return new ArrayList<>(clips);
    }
}
