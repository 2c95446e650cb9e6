package com.syrino.android.features.settings.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A settings row that is only a label; a tap runs its click handler. */
class SettingsLabelModel : BaseComponentModel<SettingsLabelModel>()
