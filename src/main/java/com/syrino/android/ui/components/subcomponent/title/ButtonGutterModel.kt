package com.syrino.android.ui.components.subcomponent.title

/** A text button in a title bar's gutter; it is busy while the work it started runs. */
class ButtonGutterModel : GutterModel<ButtonGutterModel>()
