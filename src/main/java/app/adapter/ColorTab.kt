/*
 * A color-picker tab page whose GridView shows color swatches through the inner ColorGridAdapter.
 * The adapter's items are filled in from outside. Cell 0 always shows the "no color" icon, and
 * every other cell shows a drawable built from its ColorItem. Those drawables are cached by color
 * value, so cells with the same color share one drawable instance. The GridView's checked position
 * drives the selection mark. A tap reports the cell's item to colorPickedListener and then marks
 * that position as checked.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView

import com.briroto.app.R

class ColorTab(val mContext: Context, title: String, val withStroke: Boolean, val initialIndex: Int) : ColorTabPagerAdapter.Tab(mContext, title) {

    /**
     * The grid is looked up in rootView, which the Tab base class inflates from the color tab
     * layout.
     */
    var gridView: GridView? = rootView.findViewById<View>(R.id.grid_view) as GridView
    var colorPickedListener: OnColorPickedListener? = null
    /**
     * The gradient cache is keyed by strokeColor and the plain cache by color, so equal keys reuse
     * the first drawable built for them.
     */
    private val gradientCache = SparseArray<GradientDrawable>()
    private val colorCache = SparseArray<ColorDrawable>()

    inner class ColorGridAdapter : BaseAdapter() {
        val items: MutableList<ColorItem> = ArrayList()

        override fun getItem(position: Int) = items[position]

        override fun getItemId(position: Int) = 0L

        override fun getCount() = items.size

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ColorItemHolder
            val view: View
            if (convertView == null) {
                holder = ColorItemHolder(parent)
                view = holder.rootView
            } else {
                view = convertView
                // Recycled views carry their holder in the tag, which ColorItemHolder sets in its
                // init block.
                holder = view.tag as ColorItemHolder
            }
            val item = items[position]
            holder.item = item

            // the first cell shows the "no color" icon
            if (position == 0) {
                holder.colorImage.setImageResource(R.mipmap.ic_font_color_none)
            } else {
                val drawable = if (item.isGradient) {
                    // Gradient cells are drawn as rectangles with an 8-pixel stroke in
                    // strokeColor. No fill color is set on them.
                    gradientCache.get(item.strokeColor) ?: GradientDrawable().apply {
                        setStroke(8, item.strokeColor)
                        shape = GradientDrawable.RECTANGLE
                        gradientCache.put(item.strokeColor, this)
                    }
                } else {
                    colorCache.get(item.color) ?: ColorDrawable(item.color).apply {
                        // The bounds come from the image's measured size when the drawable is
                        // first created, and the cached drawable keeps those bounds for every
                        // later cell of the same color.
                        setBounds(0, 0, holder.colorImage.measuredWidth, holder.colorImage.measuredHeight)
                        colorCache.put(item.color, this)
                    }

                }
                holder.colorImage.setImageDrawable(drawable)
            }

            // The mark reflects the GridView's checked item, so it changes only when the cell is
            // bound again after setItemChecked.
            if (gridView?.checkedItemPosition == position) {
                holder.selectedMark.visibility = View.VISIBLE
            } else {
                holder.selectedMark.visibility = View.GONE
            }

            holder.rootView.setOnClickListener {
                // The item is read from the tapped view's holder. That is the item most recently
                // bound to it, while position is the one captured when this listener was set.
                val viewHolder = it.tag as ColorItemHolder
                colorPickedListener?.onColorPicked(viewHolder.item)
                gridView?.setItemChecked(position, true)
            }

            return view
        }

    }

    /**
     * An inner class, so each item is tied to the ColorTab that created it. strokeColor is only
     * used when isGradient is true.
     */
    inner class ColorItem {
        var color = 0
            set(value) {
                field = value
            }
        var strokeColor = 0
            set(value) {
                field = value
            }

        var isGradient = false
            set(value) {
                field = value
            }
    }

    inner class ColorItemHolder(parent: ViewGroup) {
        val rootView: View
        val colorImage: ImageView
        val selectedMark: View
        /**
         * This is assigned in getView before the click listener is installed, so the listener
         * never reads it uninitialised.
         */
        lateinit var item: ColorItem

        init {
            rootView = View.inflate(parent.context, R.layout.item_text_color, null)
            colorImage = rootView.findViewById(R.id.iv_color)
            selectedMark = rootView.findViewById(R.id.selected)
            rootView.tag = this
        }
    }

    /**
     * Called on each tap with the tapped cell's ColorItem, including the "no color" item at
     * position 0.
     */
    interface OnColorPickedListener {
        fun onColorPicked(item: ColorItem)
    }
}
