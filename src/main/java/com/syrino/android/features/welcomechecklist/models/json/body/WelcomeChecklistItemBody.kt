package com.syrino.android.features.welcomechecklist.models.json.body

import com.google.gson.annotations.SerializedName
import com.syrino.android.features.welcomechecklist.models.data.WelcomeChecklistItem

/** Marks a welcome checklist item done or not done: the item, what it points at, and the new state. */
class WelcomeChecklistItemBody private constructor(
    @SerializedName("id")
    val id: String,
    @SerializedName("data_id")
    val dataId: Long,
    @SerializedName("data_type")
    val dataType: String,
    @SerializedName("completed")
    val completed: Boolean,
) {
    companion object {
        @JvmStatic
        fun create(item: WelcomeChecklistItem, completed: Boolean) =
            WelcomeChecklistItemBody(item.id, item.dataId, item.dataType, completed)
    }
}
