/*
 * Creates a radio button or a check box once, chosen by the model's style when the view is
 * created. On populate it copies the model's text, checked state and colours onto that widget. The
 * view's own click listener keeps the model in step with the widget and forwards every click to
 * the model.
 */
package com.syrino.android.ui.components

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.TextViewCompat
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A labelled check box, or a radio button in the RADIO style. A tap by the user changes it as
 * Android's check box or radio button would and tells the model's check-changed listener.
 */
class CheckBoxComponent(model: CheckBoxModel) : BaseComponent<CheckBoxModel, CheckBoxComponent>(model) {

    private val button: CompoundButton
        get() = rootView as CompoundButton

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val button = if (model.style == CheckBoxModel.Style.RADIO) AppCompatRadioButton(parent.context) else AppCompatCheckBox(parent.context)
        TextViewCompat.setTextAppearance(button, R.style.TextStyle_Body)
        // Android has already toggled the widget when this listener runs, so a mismatch with the
        // model means the user changed it. A tap on a selected radio button leaves it selected, so
        // in that case only performClick runs.
        button.setOnClickListener {
            if (button.isChecked != model.isChecked) {
                model.setChecked(button.isChecked)
                model.onCheckChangedListener?.accept(button.isChecked)
            }
            model.performClick()
        }
        return button
    }

    /**
     * False, since the listener set in onCreateView already forwards every click to the model
     * itself.
     */
    override val handlesClicks: Boolean
        get() = false

    override fun onPopulate() {
        val context = rootView.context
        button.text = model.text.get(context)
        button.isChecked = model.isChecked
        // INTERMEDIATE tints the box with the primary text colour rather than the theme colour.
        val boxColor = if (model.colorStyle == CheckBoxModel.ColorStyle.THEME) R.color.theme else R.color.text_primary
        CompoundButtonCompat.setButtonTintList(button, ColorStateList.valueOf(ContextCompat.getColor(context, boxColor)))
        val textColor = if (model.textColorStyle == CheckBoxModel.TextColorStyle.PRIMARY_TEXT) R.color.text_primary else R.color.text_secondary
        button.setTextColor(ContextCompat.getColor(context, textColor))
    }
}
