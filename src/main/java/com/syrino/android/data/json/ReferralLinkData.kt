package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** The signed-in user's link that invites others to a network and credits them for it. */
data class ReferralLinkData(
    @SerializedName("referral_link")
    val referralLink: String = "",
)
