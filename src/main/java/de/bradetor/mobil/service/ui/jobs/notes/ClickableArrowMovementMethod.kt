/*
 * Keeps arrow-key cursor movement for a TextView while letting taps fire ClickableSpans in its
 * text. On a finger lift, the touch point is turned into a character offset, and the first
 * clickable span at that offset is clicked and the event consumed. Every other event goes to the
 * inherited handling. instance() hands out one shared object.
 */
package de.bradetor.mobil.service.ui.jobs.notes

import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.text.method.MovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import kotlin.jvm.JvmStatic

/**
 * Arrow key movement method that also forwards taps on a [ClickableSpan] to that span.
 */
class ClickableArrowMovementMethod : ArrowKeyMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            val totalPaddingLeft = widget.totalPaddingLeft
            val totalPaddingTop = widget.totalPaddingTop

            val scrollX = widget.scrollX
            val scrollY = widget.scrollY

            // Touch position relative to the text layout
            val tx = x - totalPaddingLeft + scrollX
            // Removing padding and adding scroll turns view coordinates into layout coordinates,
            // e.g. x 50, padding 10, scrollX 0 gives tx 40.
            val ty = y - totalPaddingTop + scrollY

            val layout = widget.layout

            val line = layout.getLineForVertical(ty)
            val off = layout.getOffsetForHorizontal(line, tx.toFloat())

            // A zero-length range asks for the spans that cover the tapped offset.
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)

            if (links.isNotEmpty()) {
                // Only the first span is clicked, and returning true stops the base class from
                // also moving the cursor for this tap.
                links[0]?.let {
                    it.onClick(widget)
                    return true
                }
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {

        private lateinit var sInstance: ClickableArrowMovementMethod

        @JvmStatic
        fun instance(): MovementMethod {
            // Created on the first call and reused on every later call.
            if (!::sInstance.isInitialized) {
                sInstance = ClickableArrowMovementMethod()
            }
            return sInstance
        }
    }
}
