package com.syrino.android.features.audio

import android.content.Context
import java.io.File

/** The folders under the app's cache that hold downloaded media. */
enum class CacheType(val directory: String) {
    VOICE_DOWNLOADS("voice_downloads"),
}

/** Files in the app's cache, one folder per [CacheType]. */
object CacheFileManager {
    /** The file [name] in the folder of [type], creating the folder; the file itself may not exist yet. */
    fun getCacheFileForName(context: Context, type: CacheType, name: String): File =
        File(context.cacheDir, type.directory).apply { mkdirs() }.let { File(it, name) }
}
