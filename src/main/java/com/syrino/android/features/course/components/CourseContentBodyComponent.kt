package com.syrino.android.features.course.components

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.fragments.component.FullComponentFragment

/**
 * The body of a course overview or section (its HTML text) as the [component] a legacy screen adds;
 * [refresh] draws the card's post as it is now. [onShowPreview] is handed the position of a child
 * preview the body asks to show.
 */
class CourseContentBodyComponent(
    @Suppress("unused") private val fragment: FullComponentFragment,
    private val card: CourseItemCard,
    @Suppress("unused") private val onShowPreview: MNConsumer<Int>,
) {
    private val model = TextModel().setHtmlText(true).setColor(MNColor.textPrimaryColor)

    val component: BaseComponent<*, *> = TextComponent(model)

    init {
        model.setText(bodyText())
    }

    fun refresh() {
        model.setText(bodyText())
        model.markDirty()
    }

    private fun bodyText(): MNString = MNString.fromString(card.post.bodyHtml.orEmpty())
}
