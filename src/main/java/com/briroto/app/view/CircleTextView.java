/*
 * Draws a filled, anti-aliased circle behind its text. The constructor reads the circle colour
 * into a fill Paint, and onDraw paints the circle before the text. setColor changes the paint and
 * redraws.
 */
package com.briroto.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.briroto.app.R;

/**
 * TextView that fills a circle behind its text. The colour comes from circleColor and
 * defaults to white.
 */
public final class CircleTextView extends AppCompatTextView {

	public Paint paint;
	public int color;

	public CircleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView);
		color = typedArray.getInt(R.styleable.CircleTextView_circleColor, Color.WHITE);
		// Recycling returns the TypedArray to the system, so it comes after the colour has been
		// read.
		typedArray.recycle();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void onDraw(Canvas canvas) {
		/* Draw a circle as a background illustration */
		Paint paint1 = paint;
		if (paint1 != null) {
			// Integer division: a 45 px wide view gets centre x and radius 22. The radius follows
			// only the width.
			canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2,
					getMeasuredWidth() / 2, paint1);
		}

		// Calling super last draws the text over the circle.
		super.onDraw(canvas);
	}

	public final void setColor(int color) {
		Paint paint1 = this.paint;
		if (paint1 != null) {
			paint1.setColor(color);
		}

		invalidate();
	}
}
