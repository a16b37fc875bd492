package c.a.a.n.a

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import c.a.a.m_2
import j.v.t

class d(itemView: View, adapter: c_2) : RecyclerView.b0(itemView), View.OnClickListener {

    val y: c_2 = adapter

    val x: TextView

    init {
        itemView.setOnClickListener(this)
        x = (itemView as ViewGroup).getChildAt(0) as TextView
    }

    override fun onClick(view: View) {
        val index = e()
        // In this branch the click only moves the activated index and refreshes rows; the callback
        // and auto-dismiss below are skipped.
        if (y.j_4 && t.z0(t.X(y.h, m_2.POSITIVE))) {
            // Read the old index before overwriting it so y.g can refresh that row; on the first
            // click there is none.
            val prevActivated = y.h.e["activated_index"] as? Int
            y.h.e["activated_index"] = index
            if (prevActivated != null)
                y.g(prevActivated)
            y.e_3.d(index, 1, null)
            return
        }
        var callback = y.k
        if (callback != null) {
            callback.invoke(y.h, index, y.i[index])
        }
        val dialog = y.h
        if (dialog.f) {
            // auto-dismiss only when the dialog shows no action buttons
            val visibleButtons = dialog.j_4.buttonsLayout?.visibleButtons
            val hasActionButtons = visibleButtons != null && visibleButtons.isNotEmpty()
            if (!hasActionButtons) {
                y.h.dismiss()
            }
        }
    }
}
