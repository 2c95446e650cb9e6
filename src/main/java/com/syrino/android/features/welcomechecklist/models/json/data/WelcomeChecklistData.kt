package com.syrino.android.features.welcomechecklist.models.json.data

import com.google.gson.annotations.SerializedName

/** One page of the welcome checklist, with the counts of the whole checklist. */
class WelcomeChecklistData {
    @SerializedName("items")
    var items: List<WelcomeChecklistItemData> = emptyList()

    @SerializedName("total_count")
    var totalCount: Int = 0

    @SerializedName("total_completed_count")
    var totalCompletedCount: Int = 0
}
