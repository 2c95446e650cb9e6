package com.syrino.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.syrino.android.R

/** An indeterminate spinner in one of the app's spinner [Color]s. */
class SpinnerView(context: Context) : ProgressBar(context) {

    init {
        isIndeterminate = true
    }

    fun setColor(color: Color) {
        indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color.colorRes))
    }

    /** The colours a spinner comes in: LIGHT for dark or busy backgrounds. */
    enum class Color(@ColorRes val colorRes: Int) {
        LIGHT(R.color.icon_muted),
    }
}
