/*
 * Shows an event as a welcome checklist card. onPopulate builds the description from the event's
 * start time and location and passes it with the title to showChecklistState, which also draws the
 * check state. openEvent marks the item done only for the item this model holds.
 */
package com.syrino.android.features.content.shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.databinding.ComponentMiniEventCardBinding
import com.syrino.android.features.welcomechecklist.components.checklistitem.showChecklistState
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklistItem
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A small card of an event: its title, when and where. */
class MiniEventCardComponent(model: MiniEventCardModel) : BaseComponent<MiniEventCardModel, MiniEventCardComponent>(model) {

    val binding: ComponentMiniEventCardBinding
        get() = ComponentMiniEventCardBinding.bind(rootView)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentMiniEventCardBinding.inflate(inflater, parent, false).root

    override fun onPopulate() {
        val binding = binding
        val event = model.event
        // Null and blank parts drop out: both give "time · location", one gives just that part,
        // and none gives an empty line.
        val whenAndWhere = listOfNotNull(event?.startTime, event?.location).filter { it.isNotBlank() }.joinToString(" · ")
        showChecklistState(model, binding.title, binding.description, binding.check, event?.title.orEmpty(), whenAndWhere)
    }

    /** The event of checklist [item] was opened: the item is done. */
    fun openEvent(item: WelcomeChecklistItem) {
        // The check is by identity (===), so an equal but separate item instance leaves the card
        // unchecked.
        if (model.checklistItem === item) model.checkItem()
    }
}
