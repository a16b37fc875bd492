/*
 * Mutable, serializable record of a picture id, an alpha and a time. The setters store values
 * unchecked, and the time field is declared after the accessors.
 */
package com.briroto.app.entity;

import java.io.Serializable;

public final class Frame implements Serializable {
    public float alpha;
    public int pic;

    public final float getAlpha() {
        return this.alpha;
    }

    public final int getPic() {
        return this.pic;
    }

    public final float getTime() {
        return this.time;
    }

    public final void setAlpha(float f) {
        this.alpha = f;
    }

    public final void setPic(int i) {
        this.pic = i;
    }

    public final void setTime(float f) {
        this.time = f;
    }

    public float time;
}
