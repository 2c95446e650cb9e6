package com.syrino.android.features.content.shared

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import com.syrino.android.R
import kotlin.math.roundToInt

/**
 * A row naming who a post, comment or list entry is by: their avatar, name, subtitle and tag, a
 * badge beside the name, and a more-menu button, as an [AttributionModel] says.
 */
class AttributionComponent(model: AttributionModel) :
    com.syrino.android.ui.components.todo.base.BaseComponent<AttributionModel, AttributionComponent>(model) {

    private lateinit var avatar: ImageView
    private lateinit var title: TextView
    private lateinit var badge: TextView
    private lateinit var subtitle: TextView
    private lateinit var moreButton: ImageButton

    override val handlesClicks: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        fun dp(value: Int) = (value * density).roundToInt()
        avatar = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(context.getColor(R.color.fill_secondary))
            }
            setOnClickListener { model.signalAvatarAndTitleClick() }
        }
        title = TextView(context).apply { setOnClickListener { model.signalAvatarAndTitleClick() } }
        badge = TextView(context).apply { setPadding(dp(6), dp(2), dp(6), dp(2)) }
        subtitle = TextView(context).apply { setOnClickListener { model.signalSubtitleClick() } }
        moreButton = ImageButton(context).apply {
            setImageResource(R.drawable.more_24)
            background = null
            contentDescription = context.getString(R.string.more_options)
            setOnClickListener { model.signalMoreMenuButtonClick() }
        }
        val titleRow = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(title)
            addView(badge, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { leftMargin = dp(8) })
        }
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleRow)
            addView(subtitle)
        }
        return LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(0, dp(8), 0, dp(8))
            addView(avatar, LinearLayout.LayoutParams(dp(40), dp(40)).apply { rightMargin = dp(12) })
            addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(moreButton)
        }
    }

    override fun onPopulate() {
        val context = rootView.context
        if (model.hasImage()) avatar.load(model.imageUrl) else avatar.setImageDrawable(null)
        title.text = model.titleText.get(context)
        title.setTextColor(context.getColor(R.color.text_primary))
        val subtitleText = listOf(model.subTitleText, model.tagText).filter { it.isNotBlank() }
            .joinToString(" · ") { it.get(context) }
        subtitle.text = if (model.isSubtitleAllCaps) subtitleText.uppercase() else subtitleText
        subtitle.setTextColor(context.getColor(R.color.text_secondary))
        subtitle.visibility = if (subtitleText.isEmpty()) View.GONE else View.VISIBLE
        val badgeModel = model.badge
        badge.visibility = if (badgeModel == null) View.GONE else View.VISIBLE
        if (badgeModel != null) {
            badge.text = badgeModel.text.get(context)
            badge.setTextColor(badgeModel.textColor.get(context))
            badge.background = GradientDrawable().apply {
                cornerRadius = 8 * context.resources.displayMetrics.density
                setColor(badgeModel.backgroundColor.get(context))
            }
        }
        moreButton.visibility = if (model.shouldShowMoreMenuButton) View.VISIBLE else View.GONE
    }
}
