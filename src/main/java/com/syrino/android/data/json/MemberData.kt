package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A member of a network as the server sends it in member lists. */
open class MemberData {
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("name")
    var name: String = ""

    @SerializedName("avatar_url")
    var avatarUrl: String = ""

    /** Where the member says they are, as text. */
    @SerializedName("location")
    var location: String = ""
}
