package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** One reaction of the signed-in user: to a post or a comment ([targetType]) by its id. */
class ReactionData {
    @SerializedName("target_type")
    var targetType: String = ""

    @SerializedName("target_id")
    var targetId: Long = -1L
}
