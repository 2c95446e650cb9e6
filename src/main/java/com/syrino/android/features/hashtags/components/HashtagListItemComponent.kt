/*
 * Shows one hashtag as a padded text row and passes the hashtag to the model's click handler when
 * tapped. The view is built once with its style and padding, and populating it sets the text and
 * colour from the model.
 */
package com.syrino.android.features.hashtags.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.features.hashtags.models.HashtagListItemModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlin.math.roundToInt

/** A hashtag row ("#tag"); a click hands the hashtag to the model's handler. */
class HashtagListItemComponent(model: HashtagListItemModel) :
    BaseComponent<HashtagListItemModel, HashtagListItemComponent>(model) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View = TextView(parent.context).apply {
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body)
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px at the sides and 16 px above
        // and below.
        val padding = (16 * parent.context.resources.displayMetrics.density).roundToInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    override val handlesClicks: Boolean
        get() = true

    override fun onClick() {
        // With no handler set, a click does nothing.
        model.onHashtagListItemClickedHandler?.accept(model.hashtagText)
    }

    override fun onPopulate() {
        (rootView as TextView).apply {
            text = context.getString(R.string.hashtag_template, model.hashtagText)
            setTextColor(MNColor.textPrimaryColor.get(context))
        }
    }
}
