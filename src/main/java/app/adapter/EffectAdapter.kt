/*
 * A RecyclerView adapter that shows effects as colored round labels and turns touches into preview
 * and apply events. Every row sends its touch events to onTouch, which first feeds them to one
 * shared GestureDetector. The first ACTION_DOWN records pressedView. If the press is held long
 * enough for onShowPress, that row switches to its select state and the listener gets
 * TYPE_START_PREVIEW once. When the same view is released or cancelled, the listener gets
 * TYPE_APPLY and the shared state is reset. A quick tap also applies, without a preview first.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.briroto.app.R
import com.briroto.app.entity.Effect
import com.briroto.app.view.CircleTextView

import de.hdodenhof.circleimageview.CircleImageView

class EffectAdapter(context: Context, private val effects: List<Effect>) : RecyclerView.Adapter<EffectAdapter.EffectViewHolder>(), View.OnTouchListener {

    /**
     * The detector is shared by all rows, so pressedView and longPressed are what tie its callback
     * to the row being touched.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onShowPress(event: MotionEvent) {
            super.onShowPress(event)

            // longPressed makes sure the preview starts only once per press.
            if (longPressed) {
                return
            }

            // pressedView is set in onTouch after the DOWN event is fed to the detector.
            // onShowPress fires after a delay, so the view is already recorded by then.
            pressedView?.let {
                val holder = it.tag as EffectViewHolder
                val position = holder.adapterPosition

                holder.effectImage.visibility = View.GONE
                holder.selectState.visibility = View.VISIBLE
                holder.effectImage.isSelected = true

                val effect = effects[position]

                listener?.onEffectSelected(TYPE_START_PREVIEW, position, effect)
                longPressed = true
            }

        }
    })

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        val effect: Effect = effects[position]

        holder.effectImage.visibility = View.GONE
        holder.effectName.visibility = View.VISIBLE
        holder.effectImage.setImageResource(R.mipmap.ic_launcher_round)
        holder.effectName.text = effect.name
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // missing '#'.
        holder.effectName.setColor(Color.parseColor(effect.color))

        holder.itemView.setOnTouchListener(this)
        holder.itemView.tag = holder
    }

    @JvmField
    var listener: EffectAdapter.OnEffectSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.resource_item_view, parent, false)

        return EffectViewHolder(view)
    }

    override fun getItemCount(): Int {
        return effects.size
    }

    /**
     * This is the first view pressed in the current gesture. Only its release triggers TYPE_APPLY.
     */
    var pressedView: View? = null
    var longPressed = false

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        gestureDetector.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on DOWN while a preview is active means the view gets no further
                // events from that new gesture.
                if (longPressed) {
                    return false
                }
                // A second finger does not replace the recorded view.
                if (pressedView == null) {
                    pressedView = v
                }
            }
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // A release on any view other than the recorded one is consumed and does nothing
                // else.
                if (v != pressedView) {
                    return true
                }

                val holder = v?.tag as EffectViewHolder
                val position = holder.adapterPosition
                val effect = effects[position]
                listener?.onEffectSelected(TYPE_APPLY, position, effect)

                // Back to the bound look: the name shows, the image and select state stay hidden.
                holder.effectImage.visibility = View.GONE
                holder.selectState.visibility = View.GONE

                // Clearing both fields lets the next press start a new preview.
                longPressed = false
                pressedView = null
            }
        }
        // Events are consumed so the row keeps getting the rest of the gesture, including UP.
        return true
    }

    class EffectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val effectImage: CircleImageView = itemView.findViewById(R.id.resource_image_view)
        val selectState: ImageView = itemView.findViewById(R.id.select_state)
        val effectName: CircleTextView = itemView.findViewById(R.id.effect_name)
    }

    interface OnEffectSelectedListener {
        fun onEffectSelected(type: Int, position: Int, effect: Effect)
    }

    companion object {
        const val TYPE_APPLY = 1
        const val TYPE_START_PREVIEW = 0
    }
}
