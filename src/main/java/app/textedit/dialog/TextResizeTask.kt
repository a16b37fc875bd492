package app.textedit.dialog

import android.util.TypedValue
import android.view.ViewGroup
import com.briroto.app.text.AutoResizingTextView

// Limits the text view to its parent's size, leaving a 30dp margin horizontally and three times that vertically.
class TextResizeTask(val view: AutoResizingTextView) : Runnable {
    override fun run() {
        // Parent sizes are zero until laid out, which would make these limits negative.
        val parentWidth = (view.parent as ViewGroup).width
        val parentHeight = (view.parent as ViewGroup).height
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 30f,
            view.resources.displayMetrics
        ).toInt()
        // E.g. at density 2: 60px margin, so a 1080px parent gives 1020px.
        val newWidth = parentWidth - paddingPx
        view.maxTextWidth = newWidth
        view.maxTextHeight = parentHeight - paddingPx * 3
        view.maxWidth = newWidth
        view.maxHeight = view.maxTextHeight
    }
}
