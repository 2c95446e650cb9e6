/*
 * Holds a link preview parsed from a chat message and turns it into a link attachment for display;
 * a blank URL marks the preview as absent.
 */
package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.JsonData
import com.syrino.android.features.media.attachments.BaseAttachment
import com.syrino.android.features.media.attachments.link.LinkAttachment

/** The preview of a link posted in a message. */
data class EmbeddedLinkData(
    @JvmField
    @SerializedName("url")
    var url: String = "",
    @JvmField
    @SerializedName("title")
    var title: String = "",
    @JvmField
    @SerializedName("description")
    var description: String = "",
    @JvmField
    @SerializedName("image_url")
    var imageUrl: String = "",
) : JsonData() {

    /**
     * Passes all four fields as they stand, empty strings included.
     */
    fun toAttachment(): BaseAttachment = LinkAttachment(url, title, description, imageUrl)

    /**
     * Only the URL decides emptiness, so a title without a URL counts as none.
     */
    override val isEmpty: Boolean
        get() = url.isBlank()
}
