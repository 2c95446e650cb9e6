/*
 * Holds a button's title as an MNString. The Int and String overloads of setTitle wrap their
 * argument and pass it to the MNString one, and each returns the model so calls can be chained.
 */
package com.syrino.android.ui.components

import androidx.annotation.StringRes
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A full-width button for [LegacyButtonComponent]; busy while its action waits. */
class LegacyButtonModel : BaseComponentModel<LegacyButtonModel>() {

    var title: MNString = MNString.EMPTY
        private set

    fun setTitle(title: MNString): LegacyButtonModel = apply { this.title = title }

    fun setTitle(@StringRes id: Int): LegacyButtonModel = setTitle(MNString.fromStringRes(id))

    fun setTitle(title: String): LegacyButtonModel = setTitle(MNString.fromString(title))
}
