package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A person as chat payloads carry them: id, names and picture. */
data class PersonThinData(
    @JvmField
    @SerializedName("id")
    var id: Long = -1L,
    @JvmField
    @SerializedName("first_name")
    var firstName: String = "",
    @JvmField
    @SerializedName("last_name")
    var lastName: String = "",
    @JvmField
    @SerializedName("avatar_url")
    var avatarUrl: String = "",
    /** A limited member of the network. */
    @JvmField
    @SerializedName("limited_member")
    var isLimitedMember: Boolean = false,
) : JsonData() {
    override val isEmpty: Boolean
        get() = id <= -1L
}
