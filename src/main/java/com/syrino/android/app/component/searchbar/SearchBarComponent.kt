/*
 * Builds a search row in code (back arrow, stretching field, clear button) and keeps it in step
 * with a SearchBarModel both ways: typing flows through the field's watcher into the model, and
 * populating pushes colours, hint and term back. Populate rewrites the field only when it differs
 * from the model's term, and the model ignores an edit equal to its term, so neither direction
 * loops.
 */
package com.syrino.android.app.component.searchbar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlin.math.roundToInt

/** A one-line search field with a clear button, showing a [SearchBarModel]. */
class SearchBarComponent(model: SearchBarModel) : BaseComponent<SearchBarModel, SearchBarComponent>(model) {

    private lateinit var field: EditText
    /**
     * Assigned after the field, but the field's watcher reads it only when text changes, which
     * happens after onCreateView has set it.
     */
    private lateinit var clearButton: TextView
    // live: the back arrow of a search that can be closed
    private lateinit var backArrow: ImageButton

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        field = EditText(context).apply {
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            background = null
            contentDescription = context.getString(R.string.search)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    val term = s?.toString().orEmpty()
                    // Visibility is settled here directly, so the clear button and arrow follow
                    // each keystroke without waiting for a populate.
                    clearButton.visibility = if (term.isEmpty()) View.GONE else View.VISIBLE
                    showBackArrow(term)
                    model.onTermEdited(term)
                }
            })
        }
        clearButton = TextView(context).apply {
            text = context.getString(R.string.clear_search_glyph)
            contentDescription = context.getString(R.string.clear_search)
            gravity = Gravity.CENTER
            val padding = dp(context, 8)
            setPadding(padding, padding, padding, padding)
            // Setting empty text runs the watcher, so the button hides and the listener hears an
            // empty term.
            setOnClickListener { field.setText("") }
        }
        backArrow = ImageButton(context).apply {
            setImageResource(R.drawable.arrow_back_24)
            background = null
            contentDescription = context.getString(R.string.back)
            setOnClickListener { model.onBackArrowClickListener?.run() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val padding = dp(context, 8)
            setPadding(padding, 0, padding, 0)
            addView(backArrow)
            // Width 0 with weight 1 gives the field all the width the arrow and clear button
            // leave.
            addView(field, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(clearButton)
        }
    }

    override fun onPopulate() {
        val context = rootView.context
        val style = model.style
        rootView.background = GradientDrawable().apply {
            cornerRadius = dp(context, 8).toFloat()
            setColor(style.fieldColor.get(context))
        }
        field.hint = model.searchHint.get(context)
        field.setTextColor(style.textColor.get(context))
        field.setHintTextColor(style.hintColor.get(context))
        // Skipping equal text keeps the cursor where it is and avoids a watcher pass; when the
        // text differs, the cursor goes to the end, so the term "cat" puts it at 3.
        if (field.text.toString() != model.searchTerm) {
            field.setText(model.searchTerm)
            field.setSelection(model.searchTerm.length)
        }
        clearButton.visibility = if (model.searchTerm.isEmpty()) View.GONE else View.VISIBLE
        showBackArrow(model.searchTerm)
        if (model.showWithFocus && !field.hasFocus()) field.requestFocus()
    }

    private fun showBackArrow(term: String) {
        // The arrow needs showBackArrow and then either showBackArrowWhileEmpty or some typed
        // text; with an empty term it shows only when showBackArrowWhileEmpty is set.
        val shows = model.showBackArrow && (model.showBackArrowWhileEmpty || term.isNotEmpty())
        backArrow.visibility = if (shows) View.VISIBLE else View.GONE
    }

    /**
     * Converts dp to whole pixels; for example, 8dp at density 2.75 gives 22.
     */
    private fun dp(context: Context, value: Int) = (value * context.resources.displayMetrics.density).roundToInt()
}
