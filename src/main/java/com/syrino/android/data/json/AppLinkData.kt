package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A link to a page of the app that search can point to, such as the members list. */
class AppLinkData {
    @SerializedName("title")
    var title: String = ""

    @SerializedName("url")
    var url: String = ""
}
