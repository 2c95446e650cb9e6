/*
 * Builds one row layout in code for every kind of search result and fills it from the model's four
 * methods. onCreateView makes four text views and nests them: a horizontal line holding kind and
 * badge sits above the title and the subtitle in a vertical column. onPopulate then sets their
 * texts and hides the badge and the subtitle when they have nothing to show. The views are kept in
 * lateinit fields, so onPopulate must run only after onCreateView.
 */
package com.syrino.android.features.search.components

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.features.search.models.SearchResultModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlin.math.roundToInt

/**
 * A search result row: the kind of result with the badge of its space beside it, the title, and
 * a line under it. Each kind of result has its own component and model on this base.
 */
open class SearchResultComponent<M : SearchResultModel<M>>(model: M) :
    BaseComponent<M, SearchResultComponent<M>>(model) {

    /**
     * Set in onCreateView and reused on every populate.
     */
    private lateinit var kind: TextView
    private lateinit var badge: TextView
    private lateinit var title: TextView
    private lateinit var subtitle: TextView

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        // Converts dp to whole pixels: at density 3, dp(8) is 24 and dp(2) is 6.
        fun dp(value: Int) = (value * context.resources.displayMetrics.density).roundToInt()
        kind = TextView(context).apply { setTextColor(MNColor.textSecondaryColor.get(context)) }
        badge = TextView(context).apply {
            setTextColor(MNColor.textPrimaryColor.get(context))
            // A rounded pill in the fill color, sized to the text plus the padding below.
            background = GradientDrawable().apply {
                cornerRadius = dp(8).toFloat()
                setColor(MNColor.fillColor.get(context))
            }
            setPadding(dp(8), dp(2), dp(8), dp(2))
        }
        title = TextView(context).apply {
            TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(MNColor.textPrimaryColor.get(context))
        }
        subtitle = TextView(context).apply {
            TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body)
            setTextColor(MNColor.textSecondaryColor.get(context))
        }
        val top = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(kind)
            // The badge sits 8dp after the kind label and is only as wide as its text.
            addView(badge, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginStart = dp(8) })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(16), dp(8), dp(16), dp(8))
            addView(top)
            addView(title)
            addView(subtitle)
        }
    }

    override fun onPopulate() {
        val context = rootView.context
        kind.text = model.kind(context)
        val badgeText = model.badge()
        badge.text = badgeText
        // A null or empty badge is set to GONE, so the kind label stands alone with no empty pill.
        badge.visibility = if (badgeText.isNullOrEmpty()) View.GONE else View.VISIBLE
        title.text = model.title(context)
        val line = model.subtitle(context)
        subtitle.text = line
        // The subtitle is never null, only empty; an empty one is removed so the row keeps no
        // blank line.
        subtitle.visibility = if (line.isEmpty()) View.GONE else View.VISIBLE
    }
}
