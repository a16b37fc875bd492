/*
 * Draws a circular record button and turns each touch into either a tap or the end of a hold,
 * reported to RecordGestureListener. ACTION_DOWN posts message 0 to a ButtonHandler with a 100 ms
 * delay, and whether that message is still pending at lift decides between onTap and onRecordEnd.
 * onDraw keeps invalidating itself: while pressed, the ring grows to maxRadius and then pulses its
 * stroke width, and after release it shrinks back to minRadius. Both radii come from the first
 * layout.
 */
package com.briroto.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.effects.ButtonHandler
import com.briroto.app.R
import kotlin.math.abs

class RecordButton(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    private val longPressHandler = ButtonHandler(this)
    private val paint = Paint()
    private var downX = 0f
    private var downY = 0f
    private var baseStrokeWidth = 0f
    /**
     * Set to dp10, so the finger may move less than 10 dp on each axis and still count as a tap.
     */
    private var touchSlop = 0f
    private var pressedColor =
        R.color.video_gray
    private var normalColor = android.R.color.white
    private var radiusStep = 0f
    private var strokeStep = 0f
    private var maxRadius = 0f
    private var minRadius = 0f
    private var minStrokeWidth = 0f
    private var maxStrokeWidth = 0f
    private var currentRadius = 0f
    private var pressed = false
    @JvmField
    var gestureListener: RecordGestureListener? = null
    /**
     * Set once the grow phase reaches maxRadius; from then on onDraw pulses the stroke width
     * instead of the radius.
     */
    internal var changeStrokeWidth = false
    /**
     * Direction of the pulse: true widens the stroke by strokeStep per frame, and false narrows
     * it.
     */
    internal var add = false

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        baseStrokeWidth = resources.getDimension(R.dimen.dp10)
        paint.strokeWidth = baseStrokeWidth
        touchSlop = resources.getDimension(R.dimen.dp10)
        radiusStep = resources.getDimension(R.dimen.dp3)
        // A quarter dp per frame, so one full swing between minStrokeWidth (10 dp) and its double
        // takes about 40 frames.
        strokeStep = resources.getDimension(R.dimen.dp1) / 4
        minStrokeWidth = baseStrokeWidth
        maxStrokeWidth = minStrokeWidth * 2
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        // On down, the parent is told not to intercept the rest of the gesture. Raw screen
        // coordinates are kept for the slop test, and the 100 ms hold timer is posted.
        if (action == MotionEvent.ACTION_DOWN) {
            (parent as ViewGroup).requestDisallowInterceptTouchEvent(true)
            downX = event.rawX
            downY = event.rawY
            longPressHandler.sendEmptyMessageDelayed(0, 100)
            pressed = true
            invalidate()
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            (parent as ViewGroup).requestDisallowInterceptTouchEvent(false)
            val upX = event.rawX
            val upY = event.rawY
            // A still pending message means the finger was lifted before the hold delay ran out.
            // A cancelled gesture ends a hold as a lift does, but is never a tap.
            if (longPressHandler.hasMessages(0)) {
                // Example with a 30 px slop: a down at (100, 100) and an up at (120, 125) is a
                // tap. An up at (100, 140) is not, and then nothing is reported at all.
                if (action == MotionEvent.ACTION_UP && abs(upX - downX) < touchSlop && abs(upY - downY) < touchSlop) {
                    if (gestureListener != null) {
                        gestureListener!!.onTap()
                    }
                }
            } else {
                if (gestureListener != null) {
                    gestureListener!!.onRecordEnd()
                }
            }
            pressed = false
            // The message is removed on every up or cancel, so the next down starts a fresh 100 ms
            // wait.
            longPressHandler.removeMessages(0)
            invalidate()
        }
        // Always true, so this view receives every event of a gesture that starts on it.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pressed) {
            paint.color = ContextCompat.getColor(context, pressedColor)
            if (changeStrokeWidth) {
                if (add) {
                    baseStrokeWidth += strokeStep
                    // The direction flips only after a bound is passed, so the stroke can
                    // overshoot the max or the min by up to one step.
                    if (baseStrokeWidth > maxStrokeWidth) {
                        add = false
                    }
                } else {
                    baseStrokeWidth -= strokeStep
                    if (baseStrokeWidth < minStrokeWidth) {
                        add = true
                    }
                }
                paint.strokeWidth = baseStrokeWidth
                // The radius follows the stroke: half the width minus the stroke, e.g. a width of
                // 200 and a stroke of 25 give 75.
                currentRadius = width * 0.5f - baseStrokeWidth
            } else if (currentRadius < maxRadius) {
                currentRadius += radiusStep
            } else if (currentRadius >= maxRadius) {
                currentRadius = maxRadius
                add = true
                changeStrokeWidth = true
            }
            canvas.drawCircle(width / 2f, height / 2f, currentRadius, paint)
            // Invalidating on every frame while pressed keeps the animation running for as long as
            // the press lasts.
            invalidate()
        } else {
            changeStrokeWidth = false
            baseStrokeWidth = minStrokeWidth
            paint.strokeWidth = baseStrokeWidth
            paint.color = ContextCompat.getColor(context, normalColor)
            // The radius shrinks by radiusStep per frame. A step that undershoots minRadius is
            // clamped and one more frame is drawn, and at exactly minRadius redrawing stops.
            if (currentRadius > minRadius) {
                currentRadius -= radiusStep
                invalidate()
            } else if (currentRadius < minRadius) {
                currentRadius = minRadius
                invalidate()
            }
            canvas.drawCircle(width / 2f, height / 2f, currentRadius, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The radii are computed only while maxRadius is still 0, so later size changes keep the
        // first values. For example, a width of 200 and a 20 px stroke give maxRadius 80 and
        // minRadius 40.
        if (maxRadius == 0f) {
            maxRadius = width * 0.5f - baseStrokeWidth
            minRadius = width * 0.3f - baseStrokeWidth
        }
    }

    fun setOnGestureListener(listener: RecordGestureListener) {
        gestureListener = listener
    }

    interface RecordGestureListener {
        fun onTap()
        fun onRecordStart()
        fun onRecordEnd()
    }
}
