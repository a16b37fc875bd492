/*
 * Handles drags of the start handle of a ThumbLineOverlay. Each move is converted from pixels to a
 * duration and clamped. The start offset and duration then shift by the same amount, so the end
 * offset stays put. The handle margin and bar width are updated, and the new range goes to the
 * overlay's listener. When a drag ends in state 1, the bar seeks to the new start.
 */
package app.effects

import android.view.ViewGroup

internal class ThumbPositionListener(private val overlay: ThumbLineOverlay) : TouchDragHandler.DragCallback {

    override fun onDragMove(dx: Float) {
        val overlay = overlay
        val state = overlay.state
        // In state 2 the handles are hidden, so drags are ignored.
        if (state == 2) {
            return
        }
        val thumb = overlay.startHandle
        val startOffset = thumb?.offset ?: 0L

        var movePx = overlay.bar.pixelsToDuration(dx)

        // Keep at least the minimum duration, and never move the start before zero
        if (movePx > 0L && overlay.duration - movePx < overlay.minDuration) {
            movePx = overlay.duration - overlay.minDuration
        } else if (movePx < 0L) {
            val newOffset = movePx + startOffset
            if (newOffset < 0L) {
                movePx = -startOffset
            }
        }
        // A clamped move of zero, for example at minimum duration, skips the layout update and the
        // listener call.
        if (movePx == 0L) {
            return
        }

        overlay.duration -= movePx
        val thumb2 = overlay.startHandle
        if (thumb2 != null) {
            thumb2.offset += movePx
        }
        val thumbView = overlay.startHandle?.view
        if (thumbView != null) {
            val layoutParams = overlay.startHandle?.view?.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
            val handleParams = layoutParams as ViewGroup.MarginLayoutParams
            // handleParams is the same object that applyHandleMargin edits, so reading it again
            // afterwards gives how far the margin moved.
            val marginBefore = if (overlay.alignRight) handleParams.rightMargin else handleParams.leftMargin

            overlay.applyHandleMargin()
            val marginDelta = (if (overlay.alignRight) handleParams.rightMargin else handleParams.leftMargin) - marginBefore

            overlay.startHandle?.view?.setLayoutParams(handleParams)

            val marginParams = overlay.barView?.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
            val barParams = marginParams as ViewGroup.MarginLayoutParams
            // The bar shrinks by as much as the handle margin grew, so its far edge stays in
            // place.
            val newWidth = barParams.width - marginDelta
            barParams.width = newWidth
            overlay.barView?.setLayoutParams(barParams)
        }

        val listener: ThumbLineOverlay.OnRangeChangedListener? = overlay.rangeListener
        listener?.onRangeChanged(overlay.startHandle?.offset ?: 0L, overlay.endHandle?.offset ?: 0L, overlay.duration)
    }

    override fun onDragEnd() {
        if (overlay.state == 1) {
            val bar = overlay.bar
            val handle = overlay.startHandle
            // Seeks only when the overlay is in state 1.
            bar.seekTo(handle?.offset ?: 0L, true)
        }
    }
}
