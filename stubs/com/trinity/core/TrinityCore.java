// Stand-in for the Trinity SDK's entry point (a native video engine, not served): creates the
// editor and the exporter; an exporter works on the clips of the editor created last.
package com.trinity.core;

import android.content.Context;

import com.trinity.editor.TrinityVideoEditor;
import com.trinity.editor.VideoExport;

public final class TrinityCore {
    private static TrinityVideoEditor lastEditor;

    public static synchronized TrinityVideoEditor createEditor(Context context) {
        lastEditor = new TrinityVideoEditor(context);
        return lastEditor;
    }

    public static synchronized VideoExport createExport(Context context) {
        return new VideoExport(context, lastEditor);
    }
}
