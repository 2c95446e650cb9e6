/*
 * Shows a TextModel in an inflated TextView layout. Each populate resolves the model's string
 * against the view's context and applies the style before the colour, so a set colour wins over
 * the style's own.
 */
package com.syrino.android.ui.components.text

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.databinding.ComponentTextBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [TextModel]: plain or HTML text in the model's style, colour and alignment. */
class TextComponent(model: TextModel) : BaseComponent<TextModel, TextComponent>(model) {

    /**
     * Bound again from rootView on each access, so it fails the same way rootView does before a
     * view exists.
     */
    val binding: ComponentTextBinding
        get() = ComponentTextBinding.bind(rootView)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentTextBinding.inflate(inflater, parent, false).root

    override fun onPopulate() {
        val textView = binding.text
        val text = model.text.get(textView.context)
        TextViewCompat.setTextAppearance(textView, model.styleResourceId)
        if (model.color != MNColor.EMPTY) textView.setTextColor(model.color.get(textView.context))
        textView.gravity = model.horizontalAnchor.gravity
        textView.ellipsize = if (model.useEllipsisOverflow) TextUtils.TruncateAt.END else null
        // HTML is parsed in compact mode and given LinkMovementMethod so that links in it respond
        // to taps.
        if (model.isHtmlText) {
            textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            textView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            textView.text = text
        }
    }
}
