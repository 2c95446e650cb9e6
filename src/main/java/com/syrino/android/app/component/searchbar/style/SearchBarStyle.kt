package com.syrino.android.app.component.searchbar.style

import com.syrino.android.app.models.colors.MNColor

/** The colours of a search bar: its field, its text and its hint. */
interface SearchBarStyle {
    val fieldColor: MNColor
    val textColor: MNColor
    val hintColor: MNColor
}
