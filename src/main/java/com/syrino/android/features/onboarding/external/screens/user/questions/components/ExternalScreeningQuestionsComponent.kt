/*
 * Renders the screening questions as a vertical column with a heading and an answer field for each
 * question, and writes each edit back into that question's model. The component remembers the list
 * it last built from. A populate with an equal list returns at once, and only a changed list
 * clears and rebuilds the column.
 */
package com.syrino.android.features.onboarding.external.screens.user.questions.components

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Shows an [ExternalScreeningQuestionsModel]: each question (an optional one says so) above its
 * answer field. The fields are built again only when the questions change, so typing keeps its place.
 */
class ExternalScreeningQuestionsComponent(model: ExternalScreeningQuestionsModel) :
    BaseComponent<ExternalScreeningQuestionsModel, ExternalScreeningQuestionsComponent>(model) {

    /**
     * This holds a copy, not the model's live list; comparing the live list to itself would always
     * be equal, so added questions would never show.
     */
    private var shown: List<ExternalQuestionAnswerModel> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Reset so that a newly created, empty column is always filled on the next populate.
        shown = emptyList()
        return LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }.also { withDefaultHorizontalMargins() }
    }

    override fun onPopulate() {
        // List equality compares element by element, and ExternalQuestionAnswerModel doesn't
        // override equals, so it matches only when the same question objects come in the same
        // order.
        if (shown == model.questions) return
        val column = rootView as LinearLayout
        column.removeAllViews()
        shown = model.questions.toList()
        shown.forEach { question ->
            val context = column.context
            column.addView(TextView(context).apply {
                TextViewCompat.setTextAppearance(this, R.style.TextStyle_Heading4)
                text = if (question.required) question.questionText else context.getString(R.string.optional_question_template, question.questionText)
            })
            column.addView(EditText(context).apply {
                setText(question.answerText)
                hint = context.getString(R.string.your_answer)
                setOnFocusChangeListener { _, _ -> model.onFocusChangedHandler?.invoke() }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        // The text is stored before the handler runs, so the model keeps the
                        // answer even when no handler is set.
                        question.answerText = s.toString()
                        question.onAnswerChangedHandler?.invoke(question.answerText)
                    }
                })
            })
        }
    }
}
