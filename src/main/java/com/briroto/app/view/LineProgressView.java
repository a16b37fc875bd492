/*
 * Draws a horizontal progress bar made of finished segments plus a part still loading. segments
 * holds each finished part as a fraction of the width and is filled directly by callers.
 * loadingProgress is the fraction of the current part, set through setLoadingProgress. onDraw
 * paints a rounded track, then a bar as wide as the summed fractions times the width, then a
 * separator at each segment's cumulative end. Colours, corner radius and separator width come from
 * ProgressView XML attributes, falling back to the defaults set first in the constructor.
 */
package com.briroto.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.briroto.app.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class LineProgressView extends View {

	/* Constants */
	public static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#22000000");
	public static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#FF512F");

	public float cornerRadius;
	public int backgroundColor;
	public int progressColor;
	public int separatorColor;
	public int separatorWidth;

	public Paint paint;
	public final ArrayList<Float> segments;
	public float loadingProgress;

	public LineProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.segments = new ArrayList();
		this.cornerRadius = 4.0F;
		this.backgroundColor = DEFAULT_BACKGROUND_COLOR;
		this.progressColor = DEFAULT_PROGRESS_COLOR;
		this.separatorColor = Color.WHITE;
		this.separatorWidth = 2;
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);

		try {
			int cornerRadius = 4;
			// getDimensionPixelSize converts a dimension attribute to whole pixels; without the
			// attribute the radius is 4 px.
			this.cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ProgressView_progressSmoothRadius, cornerRadius);
			this.backgroundColor = typedArray.getColor(R.styleable.ProgressView_progressBackgroundColor, DEFAULT_BACKGROUND_COLOR);
			this.progressColor = typedArray.getColor(R.styleable.ProgressView_progressColor, DEFAULT_PROGRESS_COLOR);
			this.separatorColor = typedArray.getColor(R.styleable.ProgressView_progressSeparatorColor, Color.WHITE);
			this.separatorWidth = typedArray.getDimensionPixelSize(R.styleable.ProgressView_progressSeparatorWidth, 2);
		} finally {
			// finally recycles the TypedArray even if reading an attribute throws.
			typedArray.recycle();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		/* Get the background */
		Paint paint = this.paint;
		paint.setColor(this.backgroundColor);

		RectF backgroundRect = new RectF();
		// The track covers the whole view.
		backgroundRect.set(0.0F, 0.0F, (float)this.getMeasuredWidth(), (float)this.getMeasuredHeight());

		/* Draw the background with rounded corners */
		float cornerRadius = this.cornerRadius;
		canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);

		/* Get and set the progress */
		float totalProgress = 0.0F;

		Float progress;
		for(Iterator progressIterator = this.segments.iterator(); progressIterator.hasNext(); ) {
			progress = (Float)progressIterator.next();
			totalProgress += (float)(Float)progress;
		}

		// Example: segments 0.25 and 0.25, loading 0.1, width 400 gives (0.5 + 0.1) * 400 = 240
		// px, truncated to int.
		int progressWidth = (int)((totalProgress + this.loadingProgress) * (float)this.getMeasuredWidth());

		paint.setColor(this.progressColor);

		RectF progressRect = new RectF();
		progressRect.set(0.0F, 0.0F, (float)progressWidth, (float)this.getMeasuredHeight());

		canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
		// Once the bar is at least one radius wide, a square rectangle from the radius to the
		// bar's end covers its rounded right end, so only the left corners stay round; with radius
		// 4 and width 240 it spans 4 to 240.
		if ((float)progressWidth >= this.cornerRadius) {
			RectF rect = new RectF();
			rect.set(this.cornerRadius, 0.0F, (float)progressWidth, (float)this.getMeasuredHeight());

			canvas.drawRect(rect, paint);
		}

		// Boundaries add up in int with each segment truncated on its own, so 0.25 of 402 px twice
		// gives 100 + 100 = 200, not 201.
		int separatorX = 0;

		paint.setColor(this.separatorColor);

		for(Iterator segmentIterator = this.segments.iterator(); segmentIterator.hasNext(); ) {
			Float item = (Float)segmentIterator.next();
			separatorX += (int)(item * (float)this.getMeasuredWidth());
			// Each separator ends exactly at the boundary and extends separatorWidth pixels to its
			// left, over the end of the segment; the last segment gets one too.
			float startX = separatorX - this.separatorWidth;
			float stopX = separatorX;
			float stopY = (float)this.getMeasuredHeight();

			canvas.drawRect(startX, 0.0F, stopX, stopY, paint);
		}
	}

	public final void setLoadingProgress(float progress) {
		// invalidate schedules onDraw, so the new value shows; changes made directly to segments
		// appear on the next redraw such as this one.
		this.loadingProgress = progress;
		this.invalidate();
	}
}
