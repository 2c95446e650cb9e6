package com.syrino.android.ui.components.containers.phasedcontainer

import com.syrino.android.ui.components.todo.base.BaseComponent

/** Builds the component a [PhasedContainerComponent] shows in one phase, once, when first needed. */
class PhasedComponentBinder private constructor(private val create: () -> BaseComponent<*, *>) {

    private var component: BaseComponent<*, *>? = null

    /** The phase's component, built on the first call. */
    fun component(): BaseComponent<*, *> = component ?: create().also { component = it }

    companion object {
        @JvmStatic
        fun createFrom(create: () -> BaseComponent<*, *>) = PhasedComponentBinder(create)
    }
}
