/*
 * Shows a welcome checklist card for a suggested step: its picture, with a placeholder, and the
 * texts and check drawn by showChecklistState. A tap both marks the item done through the model
 * and follows the suggestion's link through the deep link manager.
 */
package com.syrino.android.features.welcomechecklist.components.checklistitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.syrino.android.R
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.databinding.ComponentSuggestionChecklistBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A welcome checklist card for a suggested step: its picture, title and text. A tap marks it done,
 * then follows the suggestion's link.
 */
class SuggestionChecklistComponent(model: SuggestionChecklistModel) :
    BaseComponent<SuggestionChecklistModel, SuggestionChecklistComponent>(model) {

    init {
        // The link is followed on every tap, even when the item is already done and checkItem
        // returns without doing anything.
        model.setOnClickHandler {
            checkItem()
            DeepLinkManager.handleLink(it.suggestion.actionUrl, true) { }
        }
    }

    val binding: ComponentSuggestionChecklistBinding
        get() = ComponentSuggestionChecklistBinding.bind(rootView)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentSuggestionChecklistBinding.inflate(inflater, parent, false).root

    override fun onPopulate() {
        // The binding getter binds rootView anew on each read, so it is read once here.
        val binding = binding
        // A blank image URL shows the placeholder itself; otherwise the placeholder shows while
        // the image loads.
        if (model.imageUrl.isNotBlank()) binding.image.load(model.imageUrl) { placeholder(R.drawable.checklist_image_placeholder) }
        else binding.image.load(R.drawable.checklist_image_placeholder)
        // The picture fades with the texts, so a done card looks faded throughout.
        binding.image.alpha = model.alphaFactor
        showChecklistState(model, binding.title, binding.description, binding.check, model.suggestion.title, model.suggestion.description)
    }

    fun checkItem() = model.checkItem()

    companion object {
        @JvmStatic
        fun create() = SuggestionChecklistComponent(SuggestionChecklistModel())
    }
}
