package com.syrino.android.features.aboutmegenerator.json.response

import com.google.gson.annotations.SerializedName

/** An introduction the server wrote; [interactionId] names it when the profile is saved with it. */
class AboutMeData {
    @SerializedName("text")
    var text: String = ""

    @SerializedName("interaction_id")
    var interactionId: Long = -1L
}
