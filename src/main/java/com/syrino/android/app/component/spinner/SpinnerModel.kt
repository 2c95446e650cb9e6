package com.syrino.android.app.component.spinner

import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.views.SpinnerView

/** A spinner shown while a screen waits, in its [color]. */
class SpinnerModel : BaseComponentModel<SpinnerModel>() {
    var color: SpinnerView.Color = SpinnerView.Color.LIGHT
}
