/*
 * Inflates a button layout that holds a spinner and sends the button's clicks to the base
 * component's onClick. Each populate sets the title, the busy state, and the colours chosen by the
 * style given through setStyle.
 */
package com.syrino.android.ui.components

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.syrino.android.R
import com.syrino.android.data.constants.LegacyButtonStyle
import com.syrino.android.databinding.ComponentButtonBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A full-width button: its title, a spinner in its place while busy, and the model's click handler. */
class LegacyButtonComponent(model: LegacyButtonModel) : BaseComponent<LegacyButtonModel, LegacyButtonComponent>(model) {

    /**
     * Held by the component rather than by its model; setStyle re-renders so that the new colours
     * show.
     */
    private var style = LegacyButtonStyle.FILL_SPACE

    val binding: ComponentButtonBinding
        get() = ComponentButtonBinding.bind(rootView)

    fun setStyle(style: LegacyButtonStyle): LegacyButtonComponent {
        this.style = style
        renderAndPopulate()
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentButtonBinding.inflate(inflater, parent, false).root.also { root ->
            ComponentButtonBinding.bind(root).button.setOnClickListener { onClick() }
        }

    override fun onPopulate() {
        val button = binding.button
        val context = button.context
        // While busy, the title is blanked and the button disabled, so the spinner stands alone
        // and further taps are not accepted.
        button.text = if (model.isBusy) "" else model.title.get(context)
        button.isEnabled = !model.isBusy
        binding.spinner.visibility = if (model.isBusy) View.VISIBLE else View.GONE
        // Each style gives a fill and a text colour: WARNING uses the error colour with the
        // on-button text colour, and TERTIARY uses a transparent fill with theme-coloured text.
        val (fill, text) = when (style) {
            LegacyButtonStyle.FILL_SPACE -> R.color.theme to R.color.text_on_button_theme
            LegacyButtonStyle.WARNING -> R.color.error to R.color.text_on_button_theme
            LegacyButtonStyle.TERTIARY -> android.R.color.transparent to R.color.theme
        }
        button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, fill))
        button.setTextColor(ContextCompat.getColor(context, text))
    }
}
