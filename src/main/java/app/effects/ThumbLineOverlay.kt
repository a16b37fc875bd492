/*
 * Builds and keeps the state of one effect line on an OverlayThumbLineBar. The constructor clamps
 * the initial range, reports it to the range listener, and creates drag handlers for the start and
 * end handle views. It adds the overlay group to the bar and posts a PostLayoutTask to run after
 * layout. Drags on the end handle go to DragListener, and drags on the start handle go to
 * ThumbPositionListener, which edits duration and the start offset and calls applyHandleMargin.
 * refresh turns duration into the bar view's pixel width and then reapplies the visibility state
 * and colour.
 */
package app.effects

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.effect.EffectType
import com.briroto.app.R
import com.briroto.app.view.OverlayThumbLineBar

/**
 * Overlay state for a single effect line on the timeline bar.
 */
class ThumbLineOverlay(
    @JvmField internal val bar: OverlayThumbLineBar,
    internal val startOffset: Long,
    initialDuration: Long,
    internal val overlayViews: OverlayViews,
    initialEndLimit: Long,
    initialMinDuration: Long,
    alignRight: Boolean,
    rangeListener: OnRangeChangedListener?
) {

    // ── Overlay layout views (provided by the caller) ────────────────────

    /** Views needed by this overlay. Implemented by the caller. */
    interface OverlayViews {
        fun getStartHandleView(): View
        fun getEndHandleView(): View
        fun getOverlayGroup(): ViewGroup?
        fun getBarView(): View
    }

    // ── Range-changed callback ───────────────────────────────────────────

    fun interface OnRangeChangedListener {
        fun onRangeChanged(startAt: Long, endAt: Long, duration: Long)
    }

    // ── Fields ───────────────────────────────────────────────────────────

    @JvmField internal var rangeListener: OnRangeChangedListener? = rangeListener
    internal val alignRight: Boolean = alignRight

    @JvmField internal var duration: Long = initialDuration
    /**
     * This default is always replaced in init by initialMinDuration.
     */
    @JvmField internal var minDuration: Long = 2000000L

    @JvmField internal var endLimit: Long

    /**
     * 1 shows both handles and 2 hides them; any other value is ignored by applyState.
     */
    @JvmField internal var state: Int = 1
    @JvmField internal var startHandle: TouchDragHandler? = null
    @JvmField internal var endHandle: TouchDragHandler? = null
    internal var overlayGroup: ViewGroup? = null
    internal var barWidth: Int = 0
    @JvmField internal var barView: View? = null
    internal var overlayStyle: EffectType? = null
    internal var context: Context? = null
    internal var backgroundColor: Int = 0

    // ── Init ─────────────────────────────────────────────────────────────

    init {
        this.endLimit = initialEndLimit
        this.minDuration = initialMinDuration
        this.barView = overlayViews.getBarView()

        // Enforce the minimum duration and prevent duration from exceeding endLimit
        var startOff = startOffset
        // Right-aligned overlays skip all clamping. A duration below the minimum is raised without
        // checking endLimit afterwards.
        if (!alignRight) {
            if (duration < minDuration) {
                duration = minDuration.toLong()
            } else if (startOff == endLimit) {
                // A start that sits exactly on endLimit is moved back by 100000 so the line still
                // has a duration of 100000.
                startOff = endLimit - 100000L
                duration = endLimit - startOff
            } else if (startOff + duration > endLimit) {
                // Example: start 5000000, duration 3000000 and endLimit 7000000 trim duration to
                // 2000000.
                duration = endLimit - startOff
            }
        }
        if (rangeListener != null) rangeListener!!.onRangeChanged(startOff, startOff + duration, duration)

        startHandle = TouchDragHandler(overlayViews.getStartHandleView(), startOff)
        endHandle = TouchDragHandler(overlayViews.getEndHandleView(), startOff + duration)
        overlayGroup = overlayViews.getOverlayGroup()
        overlayGroup?.tag = this
        // The handles and bar view start fully transparent until setHandlesVisible(true) is
        // called.
        setHandlesVisible(false)
        bar.addView(overlayGroup)

        // Posted so the handle margin is worked out only after the group has been added to the bar
        // and laid out.
        overlayGroup?.post(PostLayoutTask(bar, startHandle?.view, alignRight, startHandle, this))

        context = barView?.context
        endHandle?.listener = DragListener(this)
        startHandle?.listener = ThumbPositionListener(this)

        refresh()
    }

    // ── Handle margin ────────────────────────────────────────────────────

    /** Update the start handle's margin so it matches its current offset. */
    fun applyHandleMargin() {
        // Throws when the start handle or its layout params are missing.
        val lp0 = (startHandle?.view?.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"))
                as ViewGroup.MarginLayoutParams
        // Right-aligned overlays place the start handle with a right margin; the others use a left
        // margin.
        if (alignRight) {
            lp0.rightMargin = bar.rightMarginFor(startHandle)
        } else {
            lp0.leftMargin = bar.leftMarginFor(startHandle)
        }
        startHandle?.view?.setLayoutParams(lp0)
    }

    // ── Visibility ───────────────────────────────────────────────────────

    fun setHandlesVisible(visible: Boolean) {
        val alpha = if (visible) 1f else 0f
        startHandle?.view?.alpha = alpha
        endHandle?.view?.alpha = alpha
        barView?.alpha = alpha
    }

    // ── Refresh ──────────────────────────────────────────────────────────

    fun refresh() {
        // Recomputes the width from duration on every call, so it must follow any change to
        // duration.
        barWidth = bar.durationToPixels(duration)
        val lp = barView?.layoutParams
        lp?.width = barWidth
        barView?.setLayoutParams(lp)
        applyState()
    }

    // ── State ────────────────────────────────────────────────────────────

    fun setState(s: Int) {
        state = s
        applyState()
    }

    /**
     * Also applies the background colour, but only for states 1 and 2 and only once a context is
     * known.
     */
    private fun applyState() {
        when (state) {
            1 -> {
                startHandle?.show()
                endHandle?.show()
            }
            2 -> {
                startHandle?.hide()
                endHandle?.hide()
            }
            else -> return
        }
        val ctx = context ?: return
        // A backgroundColor of 0 means that none was set, so the active overlay colour from
        // resources is used.
        if (backgroundColor != 0) {
            barView?.setBackgroundColor(backgroundColor)
        } else {
            barView?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.timeline_bar_active_overlay))
        }
    }
}
