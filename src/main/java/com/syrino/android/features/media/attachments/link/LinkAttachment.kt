package com.syrino.android.features.media.attachments.link

import com.syrino.android.features.media.attachments.BaseAttachment

/** A link shown as a preview card. */
data class LinkAttachment(
    val url: String,
    val title: String,
    val description: String,
    val imageUrl: String,
) : BaseAttachment()
