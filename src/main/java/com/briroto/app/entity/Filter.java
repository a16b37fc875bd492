/*
 * Immutable description of a filter as four strings: name, thumbnail, config and lut. The
 * constructor rejects a null for any of them, so every getter returns a non-null value. The
 * strings' contents are not checked.
 */
package com.briroto.app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class Filter {
    public final String config;
    public final String lut;
    public final String name;
    public final String thumbnail;

    public Filter(String name, String thumbnail, String config, String lut) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(lut, "lut");
        this.name = name;
        this.thumbnail = thumbnail;
        this.config = config;
        this.lut = lut;
    }

    public final String getConfig() {
        return this.config;
    }

    public final String getLut() {
        return this.lut;
    }

    public final String getName() {
        return this.name;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }
}
