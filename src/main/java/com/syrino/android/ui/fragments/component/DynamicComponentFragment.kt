package com.syrino.android.ui.fragments.component

import com.syrino.android.ui.components.todo.base.BaseComponent

/** A [FullComponentFragment] whose title bar can be a special header, such as a tall image header. */
open class DynamicComponentFragment : FullComponentFragment() {

    /** Shows [component] at the top of the screen, in place of the title. */
    fun setSpecialHeaderComponent(component: BaseComponent<*, *>) = setTitleComponent(component)
}
