// Stand-in for the Trinity SDK's clip (not served): a media file and the range of it to use.
package com.trinity.editor;

public final class MediaClip {
    public final String path;
    public final TimeRange timeRange;

    public MediaClip(String path, TimeRange timeRange) {
        this.path = path;
        this.timeRange = timeRange;
    }
}
