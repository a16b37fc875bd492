/*
 * Holds an effect's path, resource id, animation type and view id, and each new instance draws its
 * resource id from a static counter. copy moves all four fields to another instance, and
 * readString loads a text file as a string.
 */
package com.briroto.app.entity;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class EffectBase {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared counter: each constructor raises it before use, so the first instance gets 0x2001.
     */
    public static int BASE_EFFECT_ID = 0x2000;
    public int animationType;
    public int viewId;
    /**
     * Starts empty, so getPath never returns null, and setPath also rejects null.
     */
    public String path = "";
    public int resId;

    public EffectBase() {
        synchronized (this) {
            int i = BASE_EFFECT_ID + 1;
            BASE_EFFECT_ID = i;
            this.resId = i;
        }
    }

    /**
     * Copies from this object into the argument. Since resId goes too, the target then shares this
     * object's id.
     */
    public void copy(EffectBase effectBase) {
        Intrinsics.checkNotNullParameter(effectBase, "base");
        effectBase.path = this.path;
        effectBase.resId = this.resId;
        effectBase.animationType = this.animationType;
        effectBase.viewId = this.viewId;
    }

    public final int getAnimationType() {
        return this.animationType;
    }

    public final String getPath() {
        return this.path;
    }

    public final int getResId() {
        return this.resId;
    }

    public final int getViewId() {
        return this.viewId;
    }

    /**
     * Reads the given path, not the path field, one char at a time with the default charset. A
     * missing or empty file yields an empty string.
     */
    public final String readString(String path) throws IOException {
        Intrinsics.checkNotNullParameter(path, "path");
        StringBuffer stringBuffer = new StringBuffer();
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            FileReader fileReader = new FileReader(file);
            while (true) {
                int read = fileReader.read();
                if (read == -1) {
                    break;
                }
                stringBuffer.append((char) read);
            }
            fileReader.close();
        }
        String text = stringBuffer.toString();
        Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
        return text;
    }

    public final void setAnimationType(int i) {
        this.animationType = i;
    }

    public final void setPath(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.path = str;
    }

    public final void setResId(int i) {
        this.resId = i;
    }

    public final void setViewId(int i) {
        this.viewId = i;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
