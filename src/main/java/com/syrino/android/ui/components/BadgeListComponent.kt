/*
 * Builds a horizontal scroll view holding one LinearLayout row. Each populate fills that row with
 * one BadgeView per badge of the model, in list order and 8dp apart, and each badge hands its own
 * BadgeModel to the click handler.
 */
package com.syrino.android.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.views.BadgeView
import kotlin.math.roundToInt

/** A row of pill-shaped badges that scrolls sideways; a click on a badge goes to the model's handler. */
class BadgeListComponent(model: BadgeListModel) : BaseComponent<BadgeListModel, BadgeListComponent>(model) {

    /**
     * Kept from onCreateView because onPopulate adds the badges to this inner row, not to the
     * scroll view that is the root.
     */
    private lateinit var row: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        row = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
        return HorizontalScrollView(parent.context).apply {
            isHorizontalScrollBarEnabled = false
            addView(row)
        }
    }

    override fun onPopulate() {
        val context = rootView.context
        val density = context.resources.displayMetrics.density
        fun dp(value: Int) = (value * density).roundToInt()
        // Cleared first so that populating again does not add the badges a second time beside the
        // old ones.
        row.removeAllViews()
        for (badge in model.badges) {
            val view = BadgeView(context).apply {
                setBadgeModel(badge)
                setOnClickListener { model.onBadgeClickHandler?.accept(badge) }
            }
            row.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = dp(8)
            })
        }
    }
}
