package com.syrino.android.ui.components.containers.phasedcontainer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Fills its space with the component of the model's current phase. Each phase's component is
 * built once and kept, so a phase shown again keeps its state (a list its scroll position).
 */
class PhasedContainerComponent(model: PhasedContainerModel) :
    BaseComponent<PhasedContainerModel, PhasedContainerComponent>(model) {

    private lateinit var container: FrameLayout
    private val phaseViews = mutableMapOf<Int, View>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        container = FrameLayout(parent.context)
        container.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        phaseViews.clear()
        return container
    }

    override fun onPopulate() {
        val phase = model.phase
        val view = phaseViews.getOrPut(phase) {
            model.binders[phase].component().createView(container)
        }
        for ((index, other) in phaseViews) {
            if (index != phase) other.visibility = View.GONE
        }
        if (view.parent == null) {
            container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        view.visibility = View.VISIBLE
    }
}
