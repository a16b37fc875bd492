// Stand-in for the Trinity SDK's time range (not served): start and end in milliseconds.
package com.trinity.editor;

public final class TimeRange {
    public final long startTime;
    public final long endTime;

    public TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
