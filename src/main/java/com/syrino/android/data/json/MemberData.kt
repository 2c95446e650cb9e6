package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A member of a network as the server sends it in member lists. */
open class MemberData {
    @JvmField
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("name")
    var name: String = ""

    @SerializedName("avatar_url")
    var avatarUrl: String = ""

    /** Where the member says they are, as text. */
    @SerializedName("location")
    var location: String = ""

    // live: names, role and milestone for attribution rows and participant dialogs
    /** The member's role in the network: "host", "moderator" or "member". */
    @SerializedName("role")
    var role: String = ""

    // content: the attribution row

    /** Days of the member's activity streak at its last milestone; 0 or below when none was reached. */
    @SerializedName("gamification_milestone_day")
    var gamificationMilestoneDay: Int = 0

    val fullName: String
        get() = name

    /** False for the empty MemberData that stands for "no member yet" (no id). */
    fun isNotEmpty(): Boolean = id > 0
    val firstName: String
        get() = name.substringBefore(' ')

}
