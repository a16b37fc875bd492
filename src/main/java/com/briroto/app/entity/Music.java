/*
 * Immutable record of a music entry's path, name and time. Path and name are checked for null on
 * construction, while time is stored as given with no range check.
 */
package com.briroto.app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class Music {
    public final String name;
    public final String path;
    public final long time;

    public Music(String path, String name, long time) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(name, "name");
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }

    public final long getTime() {
        return this.time;
    }
}
