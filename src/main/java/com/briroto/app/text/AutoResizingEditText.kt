/*
 * Turns AutoResizingTextView into an editable field. Text is always kept as an Editable buffer,
 * the arrow keys move the cursor, and accessibility services are told the view is an EditText. The
 * setText override and the getText cast depend on each other.
 */
package com.briroto.app.text

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.method.ArrowKeyMovementMethod
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView

class AutoResizingEditText(context: Context, attrs: AttributeSet?) : AutoResizingTextView(context, attrs) {

        init {
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
        }

        override fun getAccessibilityClassName(): CharSequence {
            return EditText::class.java.name
        }

        override fun getText(): Editable {
            // The cast holds because the setText override below stores every buffer as EDITABLE.
            return super.getText() as Editable
        }

        override fun setEllipsize(ellipsis: TextUtils.TruncateAt) {
            // Marquee scrolling is refused with an IllegalArgumentException before the call
            // reaches the superclass.
            require(ellipsis != TextUtils.TruncateAt.MARQUEE) { "EditText cannot use the ellipsize mode TextUtils.TruncateAt.MARQUEE" }
            super.setEllipsize(ellipsis)
        }

        override fun getDefaultEditable(): Boolean {
            return true
        }

        override fun getDefaultMovementMethod(): MovementMethod {
            return ArrowKeyMovementMethod.getInstance()
        }

        override fun setText(text: CharSequence, type: TextView.BufferType?) {
            // The requested buffer type is ignored and EDITABLE is always used, so getText never
            // meets a non-Editable buffer.
            super.setText(text, TextView.BufferType.EDITABLE)
        }

        fun setSelection(start: Int) {
            // Places a zero-length cursor at start; a start outside the text's bounds makes the
            // selection span call throw.
            Selection.setSelection(text, start)
        }
    }
