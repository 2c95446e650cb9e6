package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** An item at the left or right of a title bar (a text, an icon button), named by an id. */
abstract class GutterModel<T : GutterModel<T>> : BaseComponentModel<T>() {

    var id: String = ""
        private set

    fun setId(id: String): T {
        this.id = id
        return self
    }
}
