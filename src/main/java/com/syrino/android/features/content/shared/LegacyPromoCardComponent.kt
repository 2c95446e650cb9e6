package com.syrino.android.features.content.shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import unnamed.PendingAction

/** A card that promotes something (a space to join, a feature): its title, its text and a secondary button; collapsed, only the title shows. */
class LegacyPromoCardComponent(model: LegacyPromoCardModel) : BaseComponent<LegacyPromoCardModel, LegacyPromoCardComponent>(model) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context))
            addView(TextView(context))
            addView(Button(context).apply { setOnClickListener { this@LegacyPromoCardComponent.model.secondaryAction?.run() } })
        }

    override fun onPopulate() {
        val card = rootView as LinearLayout
        val context = card.context
        (card.getChildAt(0) as TextView).text = model.title.get(context)
        (card.getChildAt(1) as TextView).apply {
            text = model.text.get(context)
            visibility = if (model.isCollapsed) View.GONE else View.VISIBLE
        }
        (card.getChildAt(2) as Button).apply {
            text = model.secondaryButtonText.get(context)
            visibility = if (model.isCollapsed || model.secondaryAction == null) View.GONE else View.VISIBLE
        }
    }

    /** Folds the card to its title; the model's next redraw shows it. */
    fun collapse() {
        model.isCollapsed = true
    }

    /** The secondary button runs [action]. */
    fun bindSecondaryAction(action: PendingAction) {
        model.secondaryAction = action
    }
}

/** What a [LegacyPromoCardComponent] shows. */
class LegacyPromoCardModel(val title: MNString, val text: MNString, val secondaryButtonText: MNString) : BaseComponentModel<LegacyPromoCardModel>() {
    var isCollapsed = false
    var secondaryAction: MNAction? = null
}
