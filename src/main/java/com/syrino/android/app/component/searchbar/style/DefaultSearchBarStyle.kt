package com.syrino.android.app.component.searchbar.style

import com.syrino.android.app.models.colors.MNColor

/** The app's usual search bar: a filled field with the primary text colour and a muted hint. */
class DefaultSearchBarStyle : SearchBarStyle {
    override val fieldColor: MNColor = MNColor.fillColor
    override val textColor: MNColor = MNColor.textPrimaryColor
    override val hintColor: MNColor = MNColor.textSecondaryColor
}
