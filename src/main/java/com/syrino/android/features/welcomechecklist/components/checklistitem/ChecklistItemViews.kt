/*
 * Fills a checklist card's title, HTML description and check box from its model, shared by the
 * post and suggestion cards. Done items are struck through and faded only while the checklist
 * shows.
 */
package com.syrino.android.features.welcomechecklist.components.checklistitem

import android.graphics.Paint
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows a checklist card's texts and check as [model] says: struck through and faded once done. */
internal fun showChecklistState(model: ChecklistItemModel<*>, title: TextView, description: TextView, check: CheckBox, titleText: String, descriptionHtml: String) {
    title.text = titleText
    description.text = HtmlCompat.fromHtml(descriptionHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
    for (view in listOf(title, description)) {
        // Both texts get the same strike and fade. The flag is set or cleared as one bit, so the
        // view's other paint flags stay as they were.
        view.paintFlags = if (model.shouldStrikethrough) view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        view.alpha = model.alphaFactor
    }
    // With the checklist hidden, the check is GONE and takes no room.
    check.visibility = if (model.showChecklist) android.view.View.VISIBLE else android.view.View.GONE
    check.isChecked = model.isChecked
}
