package com.syrino.android.ui.components.search

import androidx.compose.foundation.text.input.TextFieldState
import com.syrino.android.app.models.strings.MNString

/** A search field: the hint shown while it is empty, and the state holding the typed text. */
data class SearchModel(
    val hintText: MNString = MNString.EMPTY,
    val textFieldState: TextFieldState = TextFieldState(),
)
