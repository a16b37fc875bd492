/*
 * Mutable, serializable holder of four double times (begin, end, min and max) plus an int shrink
 * value. Each setter stores its value as given, and nothing enforces begin before end, min below
 * max, or any range for shrink.
 */
package com.briroto.app.entity;

import java.io.Serializable;

public final class FrameTime implements Serializable {
    public double beginTime;
    public double endTime;
    public double maxTime;
    public double minTime;
    public int shrink;

    public final double getBeginTime() {
        return this.beginTime;
    }

    public final double getEndTime() {
        return this.endTime;
    }

    public final double getMaxTime() {
        return this.maxTime;
    }

    public final double getMinTime() {
        return this.minTime;
    }

    public final int getShrink() {
        return this.shrink;
    }

    public final void setBeginTime(double d) {
        this.beginTime = d;
    }

    public final void setEndTime(double d) {
        this.endTime = d;
    }

    public final void setMaxTime(double d) {
        this.maxTime = d;
    }

    public final void setMinTime(double d) {
        this.minTime = d;
    }

    public final void setShrink(int i) {
        this.shrink = i;
    }
}
