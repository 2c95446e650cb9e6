package com.syrino.android.features.content.shared

import com.syrino.android.data.models.Event
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel

/** A small card of an event; as a welcome checklist item it also shows whether the item is done. */
class MiniEventCardModel : ChecklistItemModel<MiniEventCardModel>() {

    var event: Event? = null
        private set

    fun setEvent(event: Event): MiniEventCardModel = apply { this.event = event }
}
