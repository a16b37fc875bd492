package app.effects

import androidx.recyclerview.widget.RecyclerView

/** Marks the item decorations of [view] as dirty and requests a new layout. */
class InvalidateDecorationsTask(private val view: RecyclerView) : Runnable {

    /**
     * Posted from getItemOffsets, so it runs after the pass that saw the item count change.
     */
    override fun run() {
        if (view.itemDecorationCount == 0) return
        view.layoutManager?.assertNotInLayoutOrScroll("Cannot invalidate item decorations during a scroll or layout")
        view.invalidateItemDecorations()
        view.requestLayout()
    }
}
