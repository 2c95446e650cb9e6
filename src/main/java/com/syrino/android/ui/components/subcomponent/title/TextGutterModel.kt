package com.syrino.android.ui.components.subcomponent.title

import androidx.annotation.StringRes
import com.syrino.android.app.models.strings.MNString

/** A text in a title bar's gutter: the title of a screen whose title bar has no centred title. */
class TextGutterModel : GutterModel<TextGutterModel>() {

    var text: MNString = MNString.EMPTY
        private set

    fun setText(@StringRes id: Int): TextGutterModel {
        text = MNString.fromStringRes(id)
        return this
    }
}
