package com.syrino.android.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import timber.log.Timber

/**
 * The contact photo at this content URI, scaled to [width] x [height]; null when the URI is empty
 * or the photo can't be read.
 */
fun Uri.contactToBitmap(context: Context, width: Int, height: Int): Bitmap? {
    if (this == Uri.EMPTY || toString().isEmpty()) return null
    val photo = try {
        context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        Timber.w(e, "Unable to read the contact photo %s", this)
        null
    }
    return photo?.let { Bitmap.createScaledBitmap(it, width, height, true) }
}
