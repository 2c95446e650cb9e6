/*
 * Lays two optional child components out in a horizontal LinearLayout and creates their views when
 * its own view is created; it has no model data, so populating does nothing.
 */
package com.syrino.android.ui.components.containers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Two components side by side: [leftComponent] takes the room [rightComponent] (a control) leaves. */
class HorizontalSplitContainerComponent(val leftComponent: BaseComponent<*, *>?, val rightComponent: BaseComponent<*, *>?) :
    BaseComponent<ContainerModel, HorizontalSplitContainerComponent>(ContainerModel()) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Width 0 with weight 1 gives the left child all the width the right child leaves; a
            // null left child adds nothing.
            leftComponent?.let { addView(it.createView(this), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
            // The right child wraps its content, so it keeps its natural width.
            rightComponent?.let { addView(it.createView(this), LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
        }

    override fun onPopulate() = Unit
}
