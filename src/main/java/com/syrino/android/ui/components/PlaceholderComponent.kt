/*
 * Switches a placeholder between an empty slot and a tall spinner. The component owns its own
 * Model; setStyle writes the style into it and calls renderAndPopulate, and onPopulate turns that
 * style into spinner visibility and a minimum height.
 */
package com.syrino.android.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.databinding.ComponentPlaceholderBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import kotlin.math.roundToInt

/** Holds a place among components: empty, or a spinner while content loads. */
class PlaceholderComponent : BaseComponent<PlaceholderComponent.Model, PlaceholderComponent>(Model()) {

    enum class Style {
        /** Takes no room; marks where components will go. */
        BLANK,
        /** A centred spinner in a tall space. */
        SPINNER_DEFAULT_TALL
    }

    class Model : BaseComponentModel<Model>() {
        var style = Style.BLANK
    }

    val binding: ComponentPlaceholderBinding
        get() = ComponentPlaceholderBinding.bind(rootView)

    fun setStyle(style: Style): PlaceholderComponent {
        model.style = style
        renderAndPopulate()
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentPlaceholderBinding.inflate(inflater, parent, false).root

    override fun onPopulate() {
        val spinner = model.style == Style.SPINNER_DEFAULT_TALL
        binding.spinner.visibility = if (spinner) View.VISIBLE else View.GONE
        // SPINNER_DEFAULT_TALL reserves 160 dp, e.g. 480 px at density 3; BLANK sets zero, so the
        // slot takes no room unless its content does.
        rootView.minimumHeight = if (spinner) (160 * rootView.resources.displayMetrics.density).roundToInt() else 0
    }
}
