package com.syrino.android.features.feed.compose.cards.components.articlebody

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView

/** An article body's web view: it keeps a drag while its page scrolls, and hands it to the list around it once the page is at its edge. */
class IframeScrollChainingWebView(context: Context) : WebView(context) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if (clampedY) parent?.requestDisallowInterceptTouchEvent(false)
    }
}
