package com.syrino.android.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [ListCreatorContainerModel]: its rows (each made by [createRow]: an entry and its remove control), then the add button. */
class ListCreatorContainerComponent(model: ListCreatorContainerModel, private val createRow: () -> HorizontalSplitContainerComponent) :
    BaseComponent<ListCreatorContainerModel, ListCreatorContainerComponent>(model) {

    /** The rows, then the add button. */
    val components = mutableListOf<BaseComponent<*, *>>(LegacyButtonComponent(model.addButton))

    fun size(): Int = components.size

    fun itemCount(): Int = size() - 1

    /** Adds a row above the add button; a [required] row shows no remove control. */
    fun addItem(required: Boolean) {
        val row = createRow()
        if (required) row.rightComponent?.model?.toggleGone(true)
        components.add(itemCount(), row)
        if (hasView) (rootView as ViewGroup).let { it.addView(row.createView(it), itemCount() - 1) }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            components.forEach { addView(it.createView(this)) }
        }

    override fun onPopulate() = Unit
}
