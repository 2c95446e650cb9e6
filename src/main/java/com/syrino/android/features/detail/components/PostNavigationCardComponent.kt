package com.syrino.android.features.detail.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.features.detail.constants.PostNavigationCardStyle
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The next-post card of a [PostNavigationCardModel]: the next post's title (dimmed while locked) and when it unlocks, or the closing message. */
class PostNavigationCardComponent(model: PostNavigationCardModel) : BaseComponent<PostNavigationCardModel, PostNavigationCardComponent>(model) {

    /** The card's model, as the course screen's callbacks reach it. */
    val model2: PostNavigationCardModel
        get() = model

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context))
        addView(TextView(context))
    }

    override fun onPopulate() {
        val context = rootView.context
        val (title, subtitle) = (rootView as LinearLayout).let { it.getChildAt(0) as TextView to it.getChildAt(1) as TextView }
        val last = model.cardStyle == PostNavigationCardStyle.LAST
        title.text = if (last) model.closingMessage.get(context) else model.title
        title.alpha = if (model.cardStyle == PostNavigationCardStyle.LOCKED) 0.5f else 1f
        subtitle.text = model.subtitle.get(context)
        subtitle.visibility = if (last || subtitle.text.isEmpty()) View.GONE else View.VISIBLE
    }
}
