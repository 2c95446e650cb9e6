package com.syrino.android.ui.components.recycler

import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows the items of a [ComponentAdapter] that it can bind, each in a component of type C. */
interface ComponentBinder<D, C : BaseComponent<*, *>> {

    fun canBind(data: D): Boolean

    fun createComponent(): C

    /** Fills [component] from [data]; the component is then shown again. */
    fun populateComponent(component: C, data: D)
}
