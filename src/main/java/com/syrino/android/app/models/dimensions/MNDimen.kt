package com.syrino.android.app.models.dimensions

import android.content.Context
import androidx.annotation.DimenRes

/** A size that resolves against a context, such as a dimension resource. */
class MNDimen private constructor(@DimenRes private val resId: Int) {

    /** The size in whole pixels. */
    fun get(context: Context): Int = context.resources.getDimensionPixelSize(resId)

    companion object {
        @JvmStatic
        fun fromDimensionRes(@DimenRes resId: Int) = MNDimen(resId)
    }
}
