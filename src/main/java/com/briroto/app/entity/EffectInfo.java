/*
 * Plain mutable record of an action id with start and end times as longs. Nothing checks that the
 * end comes after the start or that the id is valid.
 */
package com.briroto.app.entity;

public final class EffectInfo {
    public int actionId;
    public long endTime;
    public long startTime;

    public final int getActionId() {
        return this.actionId;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setActionId(int i) {
        this.actionId = i;
    }

    public final void setEndTime(long j) {
        this.endTime = j;
    }

    public final void setStartTime(long j) {
        this.startTime = j;
    }
}
