/*
 * Draws a live gallery item as a plain TextView showing the live space's name. It allows three
 * lines normally and one line while the item's model is collapsed, and it reads the model each
 * time onPopulate runs.
 */
package com.syrino.android.features.live.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [GlobalLiveItemModel]: the live space's name, one line while collapsed. */
class GlobalLiveItemComponent(model: GlobalLiveItemModel) : BaseComponent<GlobalLiveItemModel, GlobalLiveItemComponent>(model) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View = TextView(parent.context)

    override fun onPopulate() {
        // The cast holds because onCreateView made a TextView.
        val view = rootView as TextView
        view.text = model.liveSpace.name
        view.maxLines = if (model.isCollapsed) 1 else 3
    }
}
