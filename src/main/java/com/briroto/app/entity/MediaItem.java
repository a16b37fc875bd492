/*
 * Serializable description of a media file by path, type, width and height, with a duration that
 * stays settable after construction. Path and type must be non-null, and the other three fields
 * are fixed once built.
 */
package com.briroto.app.entity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItem implements Serializable {
    /**
     * Stays 0 until setDuration is called, and is not part of equals or hashCode.
     */
    public int duration;
    public final String path;
    public final String type;
    public final int width;
    public final int height;

    public MediaItem(String path, String type, int width, int height) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(type, "type");
        this.path = path;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem mediaItem = (MediaItem) obj;
        return Intrinsics.areEqual(this.path, mediaItem.path) && Intrinsics.areEqual(this.type, mediaItem.type) && this.width == mediaItem.width && this.height == mediaItem.height;
    }

    /** Hashes the fields that equals compares, so equal items hash alike. */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.path, this.type, this.width, this.height);
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getType() {
        return this.type;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }
}
