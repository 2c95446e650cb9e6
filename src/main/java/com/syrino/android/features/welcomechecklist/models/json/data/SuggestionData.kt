package com.syrino.android.features.welcomechecklist.models.json.data

import com.google.gson.annotations.SerializedName

/** A suggested step of the welcome checklist (fill in a profile, say hello...) and the link that takes it. */
open class SuggestionData {
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("title")
    var title: String = ""

    @SerializedName("description")
    var description: String = ""

    @SerializedName("image_url")
    var imageUrl: String = ""

    /** The deep link that opens where the step is taken. */
    @SerializedName("action_url")
    var actionUrl: String = ""
}
