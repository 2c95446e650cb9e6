/*
 * Shows a SpinnerModel as a wrap-sized spinner centred across its row, recoloured from the model
 * on each populate.
 */
package com.syrino.android.app.component.spinner

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.views.SpinnerView

/** Shows a [SpinnerModel]: a spinner in the middle of its row. */
class SpinnerComponent(model: SpinnerModel) : BaseComponent<SpinnerModel, SpinnerComponent>(model) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        SpinnerView(parent.context).also {
            // Wrap size keeps the spinner at its own size rather than filling the row.
            it.layoutParams = android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setHorizontalAlignment(Gravity.CENTER_HORIZONTAL)
        }

    /**
     * The cast holds because onCreateView always returns a SpinnerView.
     */
    override fun onPopulate() {
        (rootView as SpinnerView).setColor(model.color)
    }
}
