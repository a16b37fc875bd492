/*
 * Computes per-cell offsets for a RecyclerView grid. Every cell gets the same top spacing and
 * equal gaps between columns, and only the last row gets bottom spacing. For GridLayoutManager
 * items, it recounts the last row into lastRowSpan whenever position 0 is measured or the item
 * count changes. If the change is noticed at a nonzero position, it posts
 * InvalidateDecorationsTask so that offsets already given out are computed again. Staggered and
 * other layouts treat each item as spanning one column.
 */
package app.effects

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Adds equal spacing around the cells of a grid, with extra bottom spacing on the last row.
 */
class GridSpacingDecoration(
    private var spacing: Int, private val spanCount: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Integer division: spacing 30 with spanCount 3 gives 10, and any remainder is dropped.
     */
    private val spacingPerSpan = spacing / spanCount
    /**
     * -1 never matches a real count, so the first grid item measured always forces a recount.
     */
    private var cachedItemCount = -1
    var lastRowSpan = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val itemCount = state.itemCount
        val pos = lp.viewLayoutPosition

        var columnSpan: Int
        var startColumn: Int

        when (lp) {
            is GridLayoutManager.LayoutParams -> {
                columnSpan = lp.spanSize
                startColumn = lp.spanIndex
                if ((pos == 0 || cachedItemCount != itemCount) && spanCount > 1) {
                    // Count the items of the last row: a row starts at every multiple of spanCount
                    var lastRowSpanCount = 0
                    // Example: spanCount 3 and itemCount 7 visit 4, 5 and 6. The counter goes 1,
                    // 2, then resets to 1 at 6, so the last row holds one item; with 6 items it
                    // ends at 3.
                    for (i in (itemCount - spanCount) until itemCount) {
                        (parent.layoutManager as GridLayoutManager).spanSizeLookup as GridLayoutManager.DefaultSpanSizeLookup
                        lastRowSpanCount = if (i % spanCount == 0) 1 else lastRowSpanCount + 1
                    }
                    lastRowSpan = lastRowSpanCount
                    if (cachedItemCount != itemCount) {
                        cachedItemCount = itemCount
                        if (pos != 0) parent.post(InvalidateDecorationsTask(parent))
                    }
                }
            }
            is StaggeredGridLayoutManager.LayoutParams -> {
                columnSpan = 1
                startColumn = lp.spanIndex
            }
            else -> {
                columnSpan = 1
                startColumn = 0
            }
        }

        // Out-of-range spans leave outRect unchanged.
        if (columnSpan < 1 || startColumn < 0 || columnSpan > spanCount) return

        // With spacing 30 and 3 columns, columns 0, 1 and 2 get left/right of 30/10, 20/20 and
        // 10/30, so both outer edges and every inner gap come to 30.
        outRect.left = spacing - spacingPerSpan * startColumn
        outRect.right = (startColumn + columnSpan - 1) * spacingPerSpan + spacingPerSpan

        when {
            spanCount == 1 && pos == itemCount - 1 -> outRect.bottom = spacing
            // Stays false while lastRowSpan is 0, for example for layouts other than
            // GridLayoutManager.
            pos >= itemCount - lastRowSpan && pos < itemCount -> outRect.bottom = spacing
        }
        outRect.top = spacing
    }
}
