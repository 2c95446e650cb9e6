package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.syrino.android.data.constants.IconSize
import kotlin.math.roundToInt

/** An icon image drawn at one of the app's icon sizes. */
class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Makes the view [size] wide and tall. */
    fun setIconSize(size: IconSize) {
        val pixels = (size.sizeDp * resources.displayMetrics.density).roundToInt()
        val params = layoutParams ?: ViewGroup.LayoutParams(pixels, pixels)
        params.width = pixels
        params.height = pixels
        layoutParams = params
    }
}
