package com.syrino.android.features.webui

import android.webkit.MimeTypeMap

/** Turns the accept types of a page's file input (MIME types or ".ext" suffixes) into MIME types. */
object AcceptTypeMapper {

    private const val ANY = "*/*"

    /** The MIME types [acceptTypes] names; any type when they name none the device knows. */
    fun toMimeTypes(acceptTypes: Array<String>?): Array<String> {
        val mimeTypes = acceptTypes.orEmpty()
            .flatMap { it.split(',') }
            .map { it.trim().lowercase() }
            .filter { it.isNotEmpty() }
            .mapNotNull { type ->
                if (type.startsWith(".")) MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.removePrefix("."))
                else type.takeIf { it.contains('/') }
            }
            .distinct()
        return if (mimeTypes.isEmpty()) arrayOf(ANY) else mimeTypes.toTypedArray()
    }
}
