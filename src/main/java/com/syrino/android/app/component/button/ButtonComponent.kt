/*
 * Shows a ButtonModel: the view is inflated once with its click wired through, and each populate
 * copies the model's text, enabled state, size, colours and anchor onto it. Invoking the component
 * with a block edits the model and redraws it in one step.
 */
package com.syrino.android.app.component.button

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syrino.android.databinding.ComponentButtonBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlin.math.roundToInt

/** A button in its style's size and colours; a spinner takes its text's place while busy. */
class ButtonComponent(model: ButtonModel) : BaseComponent<ButtonModel, ButtonComponent>(model) {

    /**
     * Binds the current root again on each read, so it always reflects whatever rootView is at
     * that moment.
     */
    val binding: ComponentButtonBinding
        get() = ComponentButtonBinding.bind(rootView)

    /** Changes the model with [update] and shows it. */
    operator fun invoke(update: ButtonModel.() -> Unit): ButtonComponent {
        model.update()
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
        val style = model.style
        button.text = if (model.isBusy) "" else model.buttonText.get(context)
        // Busy blocks presses but keeps full opacity; only a disabled model dims the button to
        // 40%.
        button.isEnabled = model.isEnabled() && !model.isBusy
        button.alpha = if (model.isEnabled()) 1f else 0.4f
        // Converts heightDp to whole pixels; for example, 48dp at density 2.0 gives 96px.
        button.minHeight = (style.size.heightDp * context.resources.displayMetrics.density).roundToInt()
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size.textSizeSp)
        // A style with no fill, such as the tertiary one, gets a transparent tint, leaving only
        // its text.
        val fill = style.fillColor(model.themeColor)?.get(context) ?: Color.TRANSPARENT
        button.backgroundTintList = ColorStateList.valueOf(fill)
        button.setTextColor(style.textColor(model.themeColor).get(context))
        (button.layoutParams as? FrameLayout.LayoutParams)?.gravity = model.horizontalAnchor.gravity
        binding.spinner.visibility = if (model.isBusy) View.VISIBLE else View.GONE
    }
}
