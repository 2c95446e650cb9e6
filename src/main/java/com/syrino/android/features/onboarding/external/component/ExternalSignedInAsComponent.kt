/*
 * Shows one TextView reading the signed-in-as template filled with the user name from
 * ExternalOnboarding.requestAccess. The name is read again on every populate. The text is tinted
 * with the colour of the model's style when one is set.
 */
package com.syrino.android.features.onboarding.external.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syrino.android.R
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding

/** Shows an [ExternalSignedInAsModel]: "Signed in as" the user joining, in the model's style. */
class ExternalSignedInAsComponent(model: ExternalSignedInAsModel) :
    com.syrino.android.ui.components.todo.base.BaseComponent<ExternalSignedInAsModel, ExternalSignedInAsComponent>(model) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        TextView(parent.context).also { withDefaultHorizontalMargins() }

    override fun onPopulate() {
        // The cast relies on rootView being the TextView that onCreateView returned.
        val text = rootView as TextView
        text.text = text.context.getString(R.string.signed_in_as_template, ExternalOnboarding.requestAccess.userName)
        // With no style set, the TextView keeps its default text colour.
        model.componentStyle?.let { text.setTextColor(ContextCompat.getColor(text.context, it.textColorRes)) }
    }
}
