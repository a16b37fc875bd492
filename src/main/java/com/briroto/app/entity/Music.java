package com.briroto.app.entity;

import o.o.c.i_2;

/**
 * All fields are final and set once in the constructor, so instances never change.
 */
public final class Music {
    public final String name;
    public final String path;
    public final long time;

    public Music(String path, String name, long time) {
        i_2.e(path, "path");
        i_2.e(name, "name");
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
