package com.syrino.android.data.models

import androidx.annotation.StringRes
import com.syrino.android.app.models.strings.MNString

/** A choice offered in a list: its title and what choosing it does. */
class ActionWithTitle(val title: MNString, val action: () -> Unit) {
    constructor(@StringRes title: Int, action: () -> Unit) : this(MNString.fromStringRes(title), action)
    constructor(title: String, action: () -> Unit) : this(MNString.fromString(title), action)
}
