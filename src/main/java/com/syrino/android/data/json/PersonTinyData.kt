package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A person named by id alone, as typing events carry them. */
class PersonTinyData : JsonData() {
    @JvmField
    @SerializedName("id")
    var id: Long = -1L

    override val isEmpty: Boolean
        get() = id <= -1L
}
