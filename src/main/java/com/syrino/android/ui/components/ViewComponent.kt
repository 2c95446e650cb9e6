/*
 * Wraps a view built elsewhere; its empty Model carries no state, so populating does nothing.
 */
package com.syrino.android.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A component around a view made elsewhere. */
class ViewComponent<V : View>(val view: V) : BaseComponent<ViewComponent.Model, ViewComponent<V>>(Model()) {

    class Model : BaseComponentModel<Model>()

    /**
     * Detaches the view from any earlier parent before handing it back, because Android throws
     * when a view that already has a parent is added again.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    override fun onPopulate() = Unit
}
