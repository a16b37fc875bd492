/*
 * Formats a number for display only. Math.round rounds halves up, so 41.5 shows as 42% and 41.4 as
 * 41%, and nothing here limits the value to 0 through 100.
 */
package com.briroto.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a percentage, from 0 to 100, as whole-number text such as "42%".
 */
public final class PercentView extends AppCompatTextView {
    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        setText(Math.round(percent) + "%");
    }
}
