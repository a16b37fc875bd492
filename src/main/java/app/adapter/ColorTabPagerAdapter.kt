/*
 * A ViewPager adapter whose pages are tab root views. Each page is filled with color swatches when
 * it is instantiated. For every page it builds a fresh ColorGridAdapter from the text-edit color
 * array, puts a white "no color" item first and attaches the adapter to the tab's grid. The page
 * object returned is the root view itself, so isViewFromObject compares by equality and
 * destroyItem removes that same view.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.briroto.app.R

class ColorTabPagerAdapter : PagerAdapter() {
    val tabs: MutableList<Tab> = ArrayList()
    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].title
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tab = tabs[position]
        container.addView(tab.rootView)
        // Every tab in tabs must be a ColorTab, or this cast throws a ClassCastException.
        val colorTab: ColorTab = tab as ColorTab

        // A new adapter and item list are built each time the page is instantiated, so a page that
        // is destroyed and recreated starts with fresh items.
        val colorAdapter = colorTab.ColorGridAdapter()

        val colorItems: MutableList<ColorTab.ColorItem> = ArrayList()
        val strokeColorMode = colorTab.withStroke
        val textEditColors = colorTab.mContext.resources.obtainTypedArray(R.array.text_edit_colors)
        // Exactly indices 0 through 34 are read, giving 35 colors. An entry with no color value
        // falls back to white.
        for (i in 0..34) {
            val color = textEditColors.getColor(i, Color.WHITE)
            val item = colorTab.ColorItem().apply {
                this.color = color
                this.isGradient = strokeColorMode
            }
            colorItems.add(item)
            // In stroke mode strokeColor equals color, so each swatch's outline uses its own color
            // and also serves as its gradient cache key.
            if (strokeColorMode) {
                item.strokeColor = color
            }
        }
        textEditColors.recycle()

        val noColorItem = colorTab.ColorItem().apply {
            this.color = Color.WHITE
            this.isGradient = strokeColorMode

            if (strokeColorMode) {
                this.strokeColor = Color.WHITE
            }
        }
        // The item is inserted at index 0 to line up with ColorGridAdapter drawing the "no color"
        // icon at position 0, which makes 36 items in all.
        colorItems.add(0, noColorItem)

        if (colorItems.isNotEmpty()) {
            colorAdapter.items.addAll(colorItems)
            colorAdapter.notifyDataSetChanged()
        }

        colorTab.gridView?.adapter = colorAdapter

        return tab.rootView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) {
            container.removeView(obj)
        }
    }

    override fun getCount() = tabs.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    public abstract class Tab(context: Context?, var title: String) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.color_tab_content, null, false)
    }
}
