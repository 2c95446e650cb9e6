package com.syrino.android.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import kotlin.math.roundToInt

/** An empty space or a thin line between components. */
class DividerComponent(model: Model) : BaseComponent<DividerComponent.Model, DividerComponent>(model) {

    /** The divider's height (a dimen resource, else dp) and colour (EMPTY for a plain space). */
    class Model(@DimenRes val heightRes: Int?, val heightDp: Float, val color: MNColor) : BaseComponentModel<Model>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View = View(parent.context)

    override fun onPopulate() {
        val resources = rootView.context.resources
        val height = model.heightRes?.let { resources.getDimensionPixelSize(it) }
            ?: (model.heightDp * resources.displayMetrics.density).roundToInt().coerceAtLeast(1)
        rootView.layoutParams = rootView.layoutParams.apply { this.height = height }
        rootView.setBackgroundColor(model.color.get(rootView.context))
    }

    companion object {
        /** An empty space as tall as the dimen resource. */
        @JvmStatic
        fun spaceDivider(@DimenRes height: Int) = DividerComponent(Model(height, 0f, MNColor.EMPTY))

        @JvmStatic
        fun spaceDivider20dp() = DividerComponent(Model(null, 20f, MNColor.EMPTY))

        @JvmStatic
        fun spaceDivider40dp() = DividerComponent(Model(null, 40f, MNColor.EMPTY))

        /** A hairline in the border colour. */
        @JvmStatic
        fun lineDividerDefaultBg() = DividerComponent(Model(null, 0f, MNColor.borderColor))

        /** A line in [color]: a hairline, or 2dp when [thick]. */
        @JvmStatic
        @JvmOverloads
        fun separator(color: MNColor, thick: Boolean = false) = DividerComponent(Model(null, if (thick) 2f else 0f, color))
    }
}
