/*
 * Installs a LinkMovementMethod that, only while a listener is set, checks each finger lift for a
 * URL span under the touch point. On a hit it hands the span's URL to the listener and consumes
 * the event. Every other touch falls through to the default link handling.
 */
package com.syrino.android.ui.views

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose links are tappable; a tapped link goes to [onLinkClickedListener] when one is
 * set, else opens as the link itself says.
 */
open class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Read on each touch rather than captured once, so setting or clearing it after construction
     * takes effect on the next tap.
     */
    var onLinkClickedListener: ((String) -> Unit)? = null

    init {
        movementMethod = object : LinkMovementMethod() {
            override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
                val listener = onLinkClickedListener
                if (listener == null || event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
                val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
                // Moves the touch point into layout coordinates by removing padding and adding
                // scroll: a touch at x=50 with 16 px left padding and 10 px scrolled becomes x=44.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                    ?: return super.onTouchEvent(widget, buffer, event)
                listener(link.url)
                return true
            }
        }
    }
}
