package com.syrino.android.data.constants

/** Kinds of MIME type: image/png is an image type, video/mp4 a video type. */
object MimeType {

    @JvmStatic
    fun isImageType(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

    @JvmStatic
    fun isVideoType(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true
}
