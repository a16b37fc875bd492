/*
 * Holds the settings of one text overlay as public fields with accessors. text and font start as
 * empty strings rather than null, and the numeric fields start at 0 until set.
 */
package com.briroto.app.entity;

/**
 * A text effect: its text, font, colours and stroke colours (with their defaults), rotation,
 * size, and the start and end of its range in the video.
 */
public final class EffectText {
    public String text = "";
    public String font = "";
    public int textColor;
    public int textStrokeColor;
    /**
     * The two default colours have getters but no setters, so they are written through the public
     * fields.
     */
    public int dTextColor;
    public int dTextStrokeColor;
    public float rotation;
    public int width;
    public int height;
    /**
     * start and end mark the overlay's range in the video; nothing here keeps start at or before
     * end.
     */
    public long start;
    public long end;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFont() {
        return font;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextStrokeColor() {
        return textStrokeColor;
    }

    public void setTextStrokeColor(int textStrokeColor) {
        this.textStrokeColor = textStrokeColor;
    }

    public int getDTextColor() {
        return dTextColor;
    }

    public int getDTextStrokeColor() {
        return dTextStrokeColor;
    }

    public float getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
