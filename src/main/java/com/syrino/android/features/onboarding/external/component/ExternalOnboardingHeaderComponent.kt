/*
 * Builds a vertical column of four TextViews, each with its own text style, and fills them from
 * the header model in onPopulate. The lines hold, in order, the super title, title, subtitle and
 * secondary title. A line whose resolved text is empty is set to GONE, so the header takes no
 * space for fields that are unset.
 */
package com.syrino.android.features.onboarding.external.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows an [ExternalOnboardingHeaderModel]: each title on its own line, an empty one hidden. */
class ExternalOnboardingHeaderComponent(model: ExternalOnboardingHeaderModel) :
    BaseComponent<ExternalOnboardingHeaderModel, ExternalOnboardingHeaderComponent>(model) {

    private val lines = mutableListOf<TextView>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Clearing first keeps the list at exactly four lines when the view is built again.
        // Without it, zip in onPopulate would pair the model's fields with the old, detached
        // views.
        lines.clear()
        val column = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        listOf(R.style.TextStyle_BodySmall, R.style.TextStyle_Heading3, R.style.TextStyle_Heading4, R.style.TextStyle_BodySmall).forEach { style ->
            val line = TextView(parent.context)
            TextViewCompat.setTextAppearance(line, style)
            column.addView(line)
            lines.add(line)
        }
        return column.also { withDefaultHorizontalMargins() }
    }

    override fun onPopulate() {
        // zip pairs values and views by position, so this list must stay in the same order as the
        // style list. For example, a secondary title of "1/4" lands on the fourth line, which uses
        // BodySmall.
        listOf(model.superTitle, model.title, model.subTitle, model.secondaryTitle).zip(lines).forEach { (text, line) ->
            show(line, text)
        }
    }

    private fun show(line: TextView, text: MNString) {
        line.text = text.get(line.context)
        line.visibility = if (line.text.isEmpty()) View.GONE else View.VISIBLE
    }
}
