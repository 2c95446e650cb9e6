package com.syrino.android.features.media.data

import android.net.Uri
import com.syrino.android.data.constants.MimeType

/** A file on the device the user picked: where it is and its MIME type, when known. */
class LocalFileInfo(val uri: Uri?, val mimeType: String?) {

    fun isImage(): Boolean = MimeType.isImageType(mimeType)
}
