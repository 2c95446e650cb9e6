package com.syrino.android.features.content.shared

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel

/** A preview card of a space; as a welcome checklist item it also shows whether the item is done. */
class ItemPreviewCardModel : ChecklistItemModel<ItemPreviewCardModel>() {

    var space: FlexSpace = FlexSpace.EMPTY
        private set

    fun setSpace(space: FlexSpace): ItemPreviewCardModel = apply { this.space = space }
}
