package com.syrino.android.ui.compose.components.button

/** A button's label and what a click on it does. */
data class SimpleButtonModel(
    val text: String,
    val onClick: () -> Unit,
)
