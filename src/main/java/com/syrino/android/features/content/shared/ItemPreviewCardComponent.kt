/*
 * Shows a space as a welcome checklist card. onPopulate loads the space's picture, dims it by the
 * model's alpha factor, and passes the name, summary and check mark to showChecklistState.
 * populateFromSpace swaps the space and marks the model dirty. A tap goes through the click
 * handler set at construction to checkItem.
 */
package com.syrino.android.features.content.shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.databinding.ComponentItemPreviewCardBinding
import com.syrino.android.features.welcomechecklist.components.checklistitem.showChecklistState
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A preview card of a space: its picture, name and summary. As a welcome checklist item a tap
 * marks it done.
 */
class ItemPreviewCardComponent(model: ItemPreviewCardModel) : BaseComponent<ItemPreviewCardModel, ItemPreviewCardComponent>(model) {

    init {
        // The handler is set once, when the component is built, so each tap on the card ends in
        // model.checkItem.
        model.setOnClickHandler { checkItem() }
    }

    /**
     * This binds rootView again on each read, so it can only be used after onCreateView has made
     * the view.
     */
    val binding: ComponentItemPreviewCardBinding
        get() = ComponentItemPreviewCardBinding.bind(rootView)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentItemPreviewCardBinding.inflate(inflater, parent, false).root

    override fun onPopulate() {
        val binding = binding
        val space = model.space
        // A blank URL (empty or only spaces) skips the load and shows the placeholder itself; a
        // set URL shows the placeholder while it loads.
        if (space.imageUrl.isNotBlank()) binding.image.load(space.imageUrl) { placeholder(R.drawable.checklist_image_placeholder) }
        else binding.image.load(R.drawable.checklist_image_placeholder)
        binding.image.alpha = model.alphaFactor
        showChecklistState(model, binding.title, binding.description, binding.check, space.name, space.description)
    }

    /** Shows [space] on the card. */
    fun populateFromSpace(space: FlexSpace) {
        model.setSpace(space)
        model.markDirty()
    }

    fun checkItem() = model.checkItem()
}
