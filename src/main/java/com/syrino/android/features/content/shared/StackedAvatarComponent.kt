/*
 * Draws the model's avatars as a row of overlapping circles. onPopulate empties the row and adds
 * one ImageView per avatar in list order, sized from the model's dp size times the screen density.
 * Each view has an oval fill behind it, with a 2 dp surface-colored ring when its border is
 * SURFACE. Coil loads the URL over that fill.
 */
package com.syrino.android.features.content.shared

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import coil.load
import com.syrino.android.R
import com.syrino.android.data.constants.StackedAvatarBorderStyle
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlin.math.roundToInt

/** Round avatars in a row, each overlapping the one before by a third; a plain circle until its image loads. */
open class StackedAvatarComponent(model: StackedAvatarModel) : BaseComponent<StackedAvatarModel, StackedAvatarComponent>(model) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    override fun onPopulate() {
        val row = rootView as LinearLayout
        val context = row.context
        val density = context.resources.displayMetrics.density
        val size = (model.size.sizeDp * density).roundToInt()
        // Clearing first keeps repeated populates from adding the avatars again.
        row.removeAllViews()
        model.avatars.forEachIndexed { index, avatar ->
            val image = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // The oval background gives the outline, so the loaded image is cut to a circle.
                clipToOutline = true
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(context.getColor(R.color.fill_secondary))
                    if (avatar.border == StackedAvatarBorderStyle.SURFACE) setStroke((2 * density).roundToInt(), context.getColor(R.color.surface))
                }
            }
            // Each avatar after the first is pulled left by a third of its size, with integer
            // division: at 32 px the margin is -10.
            row.addView(image, LinearLayout.LayoutParams(size, size).apply { if (index > 0) leftMargin = -size / 3 })
            // An empty URL starts no load, so that avatar stays a plain filled circle.
            if (avatar.url.isNotEmpty()) image.load(avatar.url)
        }
    }
}
