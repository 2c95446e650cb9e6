/*
 * Builds the heading as a bare TextView made in code, with no layout inflated, and sets its text
 * and color from the model each time it is populated.
 */
package com.syrino.android.features.search.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlin.math.roundToInt

/** Shows the heading of a [SearchInitialStateHeaderModel]. */
class SearchInitialStateHeaderComponent(model: SearchInitialStateHeaderModel) :
    BaseComponent<SearchInitialStateHeaderModel, SearchInitialStateHeaderComponent>(model) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View = TextView(parent.context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body)
        // 16dp turned into whole pixels with the screen density: at density 2.5 this is 40px, and
        // the bottom padding gets half, 20px.
        val padding = (16 * parent.context.resources.displayMetrics.density).roundToInt()
        setPadding(padding, padding, padding, padding / 2)
    }

    override fun onPopulate() {
        (rootView as TextView).apply {
            text = model.text
            // The color is resolved against the view's context on every populate.
            setTextColor(MNColor.textSecondaryColor.get(context))
        }
    }
}
