package com.syrino.android.ui.components

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A list the user builds row by row: at least [minSize] rows and at most [maxSize] (0: no bound),
 * [maxItemReachedText] said when the most are there, [addButton] adding a row.
 */
class ListCreatorContainerModel : BaseComponentModel<ListCreatorContainerModel>() {
    var minSize = 0
    var maxSize = 0
    var maxItemReachedText: MNString = MNString.EMPTY
    val addButton = LegacyButtonModel()

    /** Run each time the add button was tapped. */
    var onNewButtonClicked: MNAction? = null

    fun hasMinSize(): Boolean = minSize > 0

    fun hasMaxSize(): Boolean = maxSize > 0

    fun signalNewButtonClicked() {
        onNewButtonClicked?.run()
    }
}
