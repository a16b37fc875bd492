/*
 * Keeps a FrameLayout square by overriding onMeasure. It reports each size change to an optional
 * LayoutListener set through setOnSizeChangedListener.
 */
package com.briroto.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.effects.LayoutListener;

public final class SquareFrameLayout extends FrameLayout {

	public LayoutListener sizeChangedListener;

	public SquareFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		/* Check params before measuring the layout */
		if (width == 0 && height == 0) {
			/* Without width or height restrictions, measure as a normal FrameLayout, then make it square */
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// With both spec sizes 0, the layout measures normally, then keeps the smaller side
			// for both dimensions.
			int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
			setMeasuredDimension(size, size);
			return;
		}

		/* Make the width and height be equal */
		int size = width != 0 && height != 0 ? Math.min(width, height) : Math.max(width, height);
		// Example: width 300 and height 500 give 300, and width 300 with height 0 also gives 300.
		// An EXACTLY spec forces that square on the frame and its children.
		int newMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		super.onMeasure(newMeasureSpec, newMeasureSpec);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The listener is optional; without one, size changes are only passed to the superclass.
		if (sizeChangedListener != null) {
			sizeChangedListener.onLayoutChanged(this, w, h, oldw, oldh);
		}

	}


	public void setOnSizeChangedListener(LayoutListener listener) {
		this.sizeChangedListener = listener;
	}
}
