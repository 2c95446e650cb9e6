package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A user account as the server sends it. */
class UserData {
    @SerializedName("id")
    var id: Long = -1L
}
