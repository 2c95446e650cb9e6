package com.syrino.android.ui.components

import com.syrino.android.app.callbacks.MNConsumer

/** Check boxes read together: [onChanged] is told the group whenever the user changes one of them. */
class CheckboxGroup(val boxes: List<CheckBoxModel>, private val onChanged: MNConsumer<CheckboxGroup>) {

    init {
        boxes.forEach { box -> box.setOnCheckChangedListener { onChanged.accept(this) } }
    }

    fun checked(): List<CheckBoxModel> = boxes.filter { it.isChecked }
}
