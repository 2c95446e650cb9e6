package com.syrino.android.data.json.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A contact from the phone's address book: whom an invite can be sent to. */
data class ContactBody(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("phone")
    val phone: String = "",
    /** The contact's photo thumbnail as a content URI, empty when the contact has none. */
    @SerializedName("photo_thumbnail_uri")
    val photoThumbnailUri: String = "",
) : Serializable
