package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A network's own word for a kind of content (what it calls a "lesson" or a "quiz"). */
data class SiloData(
    @SerializedName("singular")
    val singular: String = "",
) : Serializable {

    /** Which form of the word to use. */
    enum class SiloPart {
        SINGULAR,
    }

    fun get(part: SiloPart): String = when (part) {
        SiloPart.SINGULAR -> singular
    }
}
