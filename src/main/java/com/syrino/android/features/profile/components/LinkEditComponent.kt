package com.syrino.android.features.profile.components

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The field of one personal link: the text typed, resolved by its [LinkEditModel]; a refused link shows an error. */
class LinkEditComponent(model: LinkEditModel) : BaseComponent<LinkEditModel, LinkEditComponent>(model) {

    /** The text typed so far. */
    var inputText: String = ""
        private set

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        EditText(parent.context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            doAfterTextChanged {
                inputText = it?.toString().orEmpty()
                model.resolve(inputText)
            }
        }

    override fun onPopulate() {
        val field = rootView as EditText
        field.error = if (model.hasError) field.context.getString(R.string.personal_link_refused) else null
    }
}
