package com.syrino.android.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes

fun View.visible() {
    visibility = View.VISIBLE
}

/** Shows the view when [isVisible], else hides it (gone). */
fun View.visible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

/** Inflates [layout] for this parent without adding it. */
fun ViewGroup.inflate(@LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

/** The inflater of this view's context. */
fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

/** Sets the height of this view's layout params (pixels) and lays it out again. */
fun View.setLayoutParamsHeight(height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    params.height = height
    layoutParams = params
}

/** Sets the margins given as dimen resources; a margin not given keeps its value. */
fun View.setMarginsRes(
    @DimenRes startRes: Int? = null,
    @DimenRes topRes: Int? = null,
    @DimenRes endRes: Int? = null,
    @DimenRes bottomRes: Int? = null,
) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    fun size(res: Int?, current: Int) = if (res == null) current else resources.getDimensionPixelSize(res)
    params.marginStart = size(startRes, params.marginStart)
    params.topMargin = size(topRes, params.topMargin)
    params.marginEnd = size(endRes, params.marginEnd)
    params.bottomMargin = size(bottomRes, params.bottomMargin)
    layoutParams = params
}

/** Shows the view and runs [onShown] on it when [isVisible], else hides it and runs [onHidden]. */
fun <V : View> V.toggleVisibilityWithAction(isVisible: Boolean, onShown: (V) -> Any, onHidden: (V) -> Any) {
    if (isVisible) {
        visible()
        onShown(this)
    } else {
        gone()
        onHidden(this)
    }
}

/** The view's start and end margins together, in pixels. */
fun View.totalHorizontalMargins(): Int {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
    return params.marginStart + params.marginEnd
}

/** The view's start and end padding together, in pixels. */
val View.totalHorizontalPadding: Int
    get() = paddingStart + paddingEnd
