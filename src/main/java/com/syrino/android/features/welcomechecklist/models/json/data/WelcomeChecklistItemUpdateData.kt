package com.syrino.android.features.welcomechecklist.models.json.data

import com.google.gson.annotations.SerializedName

/** A checklist item whose state changed, with the checklist's counts after the change. */
class WelcomeChecklistItemUpdateData {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("completed")
    var completed: Boolean = false

    @SerializedName("total_count")
    var totalCount: Int = 0

    @SerializedName("total_completed_count")
    var totalCompletedCount: Int = 0
}
