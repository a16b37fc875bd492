/*
 * A RecyclerView adapter that shows a list of ResourceForm categories as text labels or a "more"
 * icon and keeps exactly one selected position. Each bind derives the view type from
 * selectedPosition, and that type sets the row's isSelected state. Clicking a normal row moves the
 * selection and rebinds the old and new rows so both update. Clicking a "more" row only calls
 * onMoreCallback and leaves the selection alone. When showTextOnly is true, row 0 shows a fixed
 * label instead of its category name.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briroto.app.R
import com.briroto.app.entity.ResourceForm

class CategoryAdapter(context: Context, private val onMoreCallback: () -> Unit) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>(),
        View.OnClickListener {

    val categories: MutableList<ResourceForm> = ArrayList()

    var showTextOnly = false

    override fun onBindViewHolder(viewHolder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        val type = viewType(position)
        // Row 0 in text-only mode wins over both isMore and the category name, so a "more" entry
        // at position 0 would still show the fixed label.
        if (position == 0 && showTextOnly) {
            viewHolder.name.visibility = View.VISIBLE
            viewHolder.image.visibility = View.GONE
            viewHolder.name.text = "纯文字"
        } else if (category.isMore) {
            viewHolder.name.visibility = View.GONE
            viewHolder.image.visibility = View.VISIBLE
            viewHolder.image.setImageResource(R.mipmap.ic_more)
        } else {
            viewHolder.image.visibility = View.GONE
            viewHolder.name.visibility = View.VISIBLE
            viewHolder.name.text = category.name
        }

        // The holder is stored as the tag so onClick can get back from the clicked view to the
        // row's current adapter position.
        viewHolder.itemView.tag = viewHolder
        viewHolder.itemView.setOnClickListener(this)

        when (type) {
            TYPE_SELECTED -> {
                viewHolder.itemView.isSelected = true
            }
            TYPE_NORMAL -> {
                viewHolder.itemView.isSelected = false
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CategoryViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_category_view, viewGroup, false)
        return CategoryViewHolder(itemView)
    }

    override fun getItemCount() = categories.size

    /**
     * The setter only stores the value and notifies nothing, so code that assigns this directly
     * must also call notifyItemChanged for the rows involved.
     */
    var selectedPosition = 0
        set(value) {
            field = value
        }

    /**
     * Selected and normal rows get different view types, but onCreateViewHolder ignores the type
     * and inflates the same layout for both.
     */
    override fun getItemViewType(position: Int) = viewType(position)

    private fun viewType(position: Int): Int {
        return if (position == selectedPosition) TYPE_SELECTED else TYPE_NORMAL
    }

    companion object {
        private const val TYPE_SELECTED = 1
        private const val TYPE_NORMAL = 2
    }

    override fun onClick(v: View) {
        val holder = v.tag as CategoryViewHolder
        val position = holder.adapterPosition
        val resourceForm = categories[position]
        if (resourceForm.isMore) {
            onMoreCallback()
        } else {
            // The old position is saved before it is overwritten so both rows can be rebound. For
            // example, if the selection is at 2 and row 5 is clicked, rows 2 and 5 are notified, 2
            // rebinds as normal and 5 as selected.
            val previousSelectedPosition = selectedPosition
            selectedPosition = holder.adapterPosition
            notifyItemChanged(previousSelectedPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.category_image)
        val name: TextView = itemView.findViewById(R.id.category_name)
    }
}
