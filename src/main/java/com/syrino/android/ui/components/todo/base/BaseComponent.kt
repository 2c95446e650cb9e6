package com.syrino.android.ui.components.todo.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import kotlin.math.roundToInt

/** A dimension worked out once a Context is known: pixels, a dimen resource, or dp. */
private typealias Dimension = (Context) -> Int

private fun px(value: Int): Dimension = { value }
private fun res(@DimenRes id: Int): Dimension = { it.resources.getDimensionPixelSize(id) }
private fun dp(value: Int): Dimension = { (value * it.resources.displayMetrics.density).roundToInt() }

/**
 * A legacy View-based component: a view built from its [model] when the component is placed in a
 * parent, with margins, padding and alignment given beforehand. The `with` and `set` calls return
 * the component itself (C) so they chain.
 */
abstract class BaseComponent<M : BaseComponentModel<M>, C : BaseComponent<M, C>>(model: M) {

    val model: M = model.also { it.component = this }

    private var view: View? = null

    /** The component's view; it exists once the component has been placed in a parent. */
    val rootView: View
        get() = view ?: error("${javaClass.simpleName} has no view yet")

    val hasView: Boolean
        get() = view != null

    // Left, right, top, bottom; null leaves the layout's own value.
    private val margins = arrayOfNulls<Dimension>(4)
    private val paddings = arrayOfNulls<Dimension>(4)
    private var horizontalGravity: Int? = null

    @Suppress("UNCHECKED_CAST")
    protected val self: C
        get() = this as C

    /** Builds this component's view for [parent] (not yet added to it). */
    protected abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    /** Shows the model's state in the view. */
    protected abstract fun onPopulate()

    /** True when a tap on the view is handled: by default when the model has a click handler. */
    protected open val handlesClicks: Boolean
        get() = model.onClickHandler != null

    /** A tap on the view: runs the model's click handler unless the model is busy. */
    protected open fun onClick() {
        model.performClick()
    }

    /** Builds a new view for [parent], replacing any earlier one, and shows the model in it. */
    fun createView(parent: ViewGroup): View {
        val created = onCreateView(LayoutInflater.from(parent.context), parent)
        if (created.layoutParams == null) {
            created.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        view = created
        renderAndPopulate()
        return created
    }

    /** Builds the view and adds it to [parent]. */
    internal fun attachTo(parent: ViewGroup) {
        parent.addView(createView(parent))
        applyMargins()
    }

    /** Shows the model again: visibility, busy and selected state, layout, clicks and content. */
    fun renderAndPopulate() {
        val view = view ?: return
        view.visibility = if (model.isVisible) View.VISIBLE else View.GONE
        view.isSelected = model.isSelected
        view.isEnabled = !model.isBusy
        applyMargins()
        if (handlesClicks) {
            view.setOnClickListener { onClick() }
        }
        onPopulate()
    }

    /** Puts the margins and alignment given so far into the view's layout params. */
    fun applyMargins() {
        val view = view ?: return
        val context = view.context
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            margins[0]?.let { params.leftMargin = it(context) }
            margins[1]?.let { params.rightMargin = it(context) }
            margins[2]?.let { params.topMargin = it(context) }
            margins[3]?.let { params.bottomMargin = it(context) }
            horizontalGravity?.let { gravity ->
                when (params) {
                    is LinearLayout.LayoutParams -> params.gravity = gravity
                    is FrameLayout.LayoutParams -> params.gravity = gravity
                }
            }
            view.layoutParams = params
        }
        view.setPadding(
            paddings[0]?.invoke(context) ?: view.paddingLeft,
            paddings[2]?.invoke(context) ?: view.paddingTop,
            paddings[1]?.invoke(context) ?: view.paddingRight,
            paddings[3]?.invoke(context) ?: view.paddingBottom
        )
    }

    private fun margin(side: Int, value: Dimension?): C {
        margins[side] = value
        applyMargins()
        return self
    }

    private fun padding(side: Int, value: Dimension?): C {
        paddings[side] = value
        applyMargins()
        return self
    }

    /** The app's standard 16dp left and right margins. */
    fun withDefaultHorizontalMargins(): C {
        margins[0] = dp(DEFAULT_HORIZONTAL_MARGIN_DP)
        return margin(1, dp(DEFAULT_HORIZONTAL_MARGIN_DP))
    }

    fun withTopMargin(value: Int): C = margin(2, px(value))

    fun withBottomMargin(value: Int): C = margin(3, px(value))

    fun withTopMarginRes(@DimenRes id: Int): C = margin(2, res(id))

    fun withBottomMarginRes(@DimenRes id: Int): C = margin(3, res(id))

    /** Margins from dimen resources: left, right, top, bottom; a null side is left as it is. */
    fun withMarginsRes(@DimenRes left: Int?, @DimenRes right: Int?, @DimenRes top: Int?, @DimenRes bottom: Int?): C {
        listOf(left, right, top, bottom).forEachIndexed { side, id -> if (id != null) margins[side] = res(id) }
        return margin(0, margins[0])
    }

    /** Padding in pixels: left, right, top, bottom. */
    fun withPadding(left: Int, right: Int, top: Int, bottom: Int): C {
        listOf(left, right, top, bottom).forEachIndexed { side, value -> paddings[side] = px(value) }
        return padding(0, paddings[0])
    }

    /** The same padding on every side. */
    fun withPaddingRes(@DimenRes id: Int): C {
        for (side in 0 until 4) paddings[side] = res(id)
        return padding(0, paddings[0])
    }

    fun withLeftPaddingRes(@DimenRes id: Int): C = padding(0, res(id))

    fun withRightPaddingRes(@DimenRes id: Int): C = padding(1, res(id))

    fun withTopPaddingRes(@DimenRes id: Int): C = padding(2, res(id))

    fun withBottomPaddingRes(@DimenRes id: Int): C = padding(3, res(id))

    /** Places the view horizontally in its parent: a Gravity value such as CENTER_HORIZONTAL. */
    fun setHorizontalAlignment(gravity: Int): C {
        horizontalGravity = gravity
        applyMargins()
        return self
    }

    companion object {
        const val DEFAULT_HORIZONTAL_MARGIN_DP = 16
    }
}
