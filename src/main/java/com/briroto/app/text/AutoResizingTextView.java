/*
 * Refits the text size whenever the text or the view's size changes. It steps down from the size
 * the view had when built, measuring each candidate with a StaticLayout wrapped at maxTextWidth.
 * Callers set maxTextWidth and maxTextHeight and may also call fitText themselves.
 */
package com.briroto.app.text;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shrinks its text size, from the size it was given down to MIN_TEXT_SIZE, until
 * the text fits within maxTextWidth by maxTextHeight pixels. While either limit is 0 the size is
 * left alone.
 */
public class AutoResizingTextView extends AppCompatTextView {
    /** Smallest text size, in pixels. */
    public static final float MIN_TEXT_SIZE = 12f;

    public int maxTextWidth;
    public int maxTextHeight;
    private float baseTextSize;

    public AutoResizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from the layout is kept as the starting point, so text that shrank for a long
        // string grows back for a shorter one.
        baseTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitText();
    }

    /** Sets the largest size that fits, one pixel at a time from the size it was given. */
    public void fitText() {
        if (maxTextWidth <= 0 || maxTextHeight <= 0 || baseTextSize <= 0) {
            return;
        }
        CharSequence text = getText();
        TextPaint paint = new TextPaint(getPaint());
        float size = baseTextSize;
        // Example: from a base of 30 px the loop tries 30, 29, 28 and so on and keeps the first
        // that fits, ending at 12 if none does. A base below 12 skips the loop and is raised to
        // 12. Each try builds a new layout.
        while (size > MIN_TEXT_SIZE) {
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, maxTextWidth).build();
            // Height covers all wrapped lines together; width is also checked line by line.
            if (layout.getHeight() <= maxTextHeight && fitsWidth(layout)) {
                break;
            }
            size -= 1f;
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, MIN_TEXT_SIZE));
    }

    private boolean fitsWidth(StaticLayout layout) {
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getLineWidth(line) > maxTextWidth) {
                return false;
            }
        }
        return true;
    }
}
