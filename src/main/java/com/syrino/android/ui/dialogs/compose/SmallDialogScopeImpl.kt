package com.syrino.android.ui.dialogs.compose

import androidx.compose.foundation.layout.ColumnScope

/** The scope of a shown SmallDialog's content. */
class SmallDialogScopeImpl(
    val dialog: SmallDialog,
    columnScope: ColumnScope,
) : SmallDialogScope, ColumnScope by columnScope {

    override fun dismissSelf() = dialog.dismissOnce()
}
