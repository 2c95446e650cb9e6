package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** The space a search result belongs to, shown as a badge on its row. */
class TagTypeData {
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("name")
    var name: String = ""
}
