/*
 * Builds a title bar in code and redraws it from a TitleModel. onCreateView makes every child view
 * once and keeps them in lateinit fields, so onPopulate, which reads those fields, must run after
 * it. Each populate sets colours, corners, the title text and the divider, settles what the left
 * button does, binds the two right slots through bindIcon and rebuilds both gutters through
 * bindGutter. attachToFragment links the model to a screen and hands this component to it.
 */
package com.syrino.android.ui.components.headers

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.constants.TitleCornerStyle
import com.syrino.android.ui.components.subcomponent.title.GutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.fragments.component.FullComponentFragment
import kotlin.math.roundToInt

/** A screen's title bar, shown from a [TitleModel] at the top of a [FullComponentFragment]. */
class TitleComponent(model: TitleModel) : BaseComponent<TitleModel, TitleComponent>(model) {

    /**
     * Set by onCreateView; reading any of these before it runs throws.
     */
    private lateinit var leftButton: ImageButton
    private lateinit var title: TextView
    private lateinit var secondaryRight: ImageButton
    private lateinit var primaryRight: ImageButton
    private lateinit var divider: View
    private lateinit var leftBusy: ProgressBar
    private lateinit var secondaryRightText: TextView
    private lateinit var primaryRightText: TextView
    private lateinit var leftItems: LinearLayout
    private lateinit var rightItems: LinearLayout

    /** Shows this title at the top of [fragment]; its left button then works on that screen. */
    fun attachToFragment(fragment: FullComponentFragment) {
        // A fragment already on the model, as set by createFor or setPrimaryLeftDefault, is kept;
        // only a missing one is filled in.
        if (model.fragment == null) model.fragment = fragment
        fragment.setTitleComponent(this)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        // A 48 dp touch target in pixels, e.g. 144 at density 3; a third of it, 48 px there, pads
        // the texts.
        val size = (48 * context.resources.displayMetrics.density).roundToInt()
        fun iconButton() = ImageButton(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size)
            background = null
        }
        leftButton = iconButton()
        title = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            TextViewCompat.setTextAppearance(this, R.style.TextStyle_Heading4)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(size / 3, 0, size / 3, 0)
        }
        secondaryRight = iconButton()
        primaryRight = iconButton()
        // Same size as the left button, which it replaces while the left item is busy.
        leftBusy = ProgressBar(context).apply { layoutParams = LinearLayout.LayoutParams(size, size) }
        fun textButton() = TextView(context).apply {
            TextViewCompat.setTextAppearance(this, R.style.TextStyle_Heading4)
            setPadding(size / 3, 0, size / 3, 0)
        }
        secondaryRightText = textButton()
        primaryRightText = textButton()
        // Fixed left-to-right order: the back button, its spinner, the left gutter, the weighted
        // title, the right gutter, then the secondary and primary right slots, each as an icon and
        // a text.
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = size
            addView(leftButton)
            addView(leftBusy)
            leftItems = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
            addView(leftItems)
            addView(this@TitleComponent.title)
            rightItems = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
            addView(rightItems)
            addView(secondaryRight)
            addView(secondaryRightText)
            addView(primaryRight)
            addView(primaryRightText)
        }
        divider = View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.border))
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(divider)
        }
    }

    override fun onPopulate() {
        val context = rootView.context
        // THEME paints the bar in the theme colour with light text; any other style uses the
        // surface colour and primary text.
        val themed = model.colorStyle == TitleColorStyle.THEME
        val radius = if (model.cornerStyle == TitleCornerStyle.ROUNDED_TOP) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
        } else 0f
        rootView.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, if (themed) R.color.theme else R.color.surface))
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top two corners round: by 16 dp for ROUNDED_TOP and not at
            // all otherwise.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
        title.text = model.title.get(context)
        val textColor = ContextCompat.getColor(context, if (themed) R.color.text_on_image else R.color.text_primary)
        listOf(title, primaryRightText, secondaryRightText).forEach { it.setTextColor(textColor) }
        divider.visibility = if (model.showBottomDivider) View.VISIBLE else View.GONE

        val fragment = model.fragment
        // DEFAULT is settled here: DISMISS when the fragment reports popup navigation, otherwise
        // BACK; a missing fragment also gives BACK.
        val leftAction = when (model.leftAction) {
            TitleModel.LeftAction.DEFAULT ->
                if (fragment?.isPopupNavigation() == true) TitleModel.LeftAction.DISMISS else TitleModel.LeftAction.BACK
            else -> model.leftAction
        }
        // The spinner stands in for the button while busy, so the two never show together.
        leftButton.visibility = if (leftAction == TitleModel.LeftAction.NONE || model.isPrimaryLeftBusy) View.GONE else View.VISIBLE
        leftBusy.visibility = if (model.isPrimaryLeftBusy) View.VISIBLE else View.GONE
        val dismiss = leftAction == TitleModel.LeftAction.DISMISS
        leftButton.setImageResource(if (dismiss) R.drawable.close_24 else R.drawable.arrow_back_24)
        leftButton.contentDescription = context.getString(if (dismiss) R.string.close else R.string.back)
        // The model's handler runs first, then the bar closes the fragment for DISMISS or calls
        // FragmentNavigator.handleBackPressed; DISMISS with no fragment also goes back. dismiss
        // and fragment are captured at populate time, so a later model change needs another
        // populate.
        leftButton.setOnClickListener { view ->
            model.leftHandler?.accept(view)
            if (dismiss && fragment != null) fragment.dismiss() else FragmentNavigator.handleBackPressed()
        }
        // Each slot holds an icon button and a text button, and bindIcon shows at most one of
        // them.
        bindIcon(primaryRight, primaryRightText, model.primaryRight, model.isPrimaryRightEnabled)
        bindIcon(secondaryRight, secondaryRightText, model.secondaryRight, model.isSecondaryRightEnabled)
        bindGutter(leftItems, model.leftItems, themed)
        bindGutter(rightItems, model.rightItems, themed)
    }

    // cohost: the gutter items, built again on each populate
    private fun bindGutter(layout: LinearLayout, items: List<GutterModel<*>>, themed: Boolean) {
        val context = layout.context
        // Removing all views first keeps repeated populates from stacking duplicate items.
        layout.removeAllViews()
        val size = (48 * context.resources.displayMetrics.density).roundToInt()
        for (item in items) {
            // Text items become plain labels and icon items become a 48 dp frame holding the
            // button and perhaps a count; any other GutterModel type is skipped by continue, so it
            // gets no view and no tag.
            val view: View = when (item) {
                is TextGutterModel -> TextView(context).apply {
                    TextViewCompat.setTextAppearance(this, R.style.TextStyle_Heading4)
                    setTextColor(ContextCompat.getColor(context, if (themed) R.color.text_on_image else R.color.text_primary))
                    text = item.text.get(context)
                    setPadding(size / 3, 0, size / 3, 0)
                }
                is IconGutterModel -> FrameLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(size, size)
                    addView(ImageButton(context).apply {
                        background = null
                        setImageResource(item.iconRes)
                        // The click handler receives the item itself, not the view.
                        setOnClickListener { item.onClickHandler?.invoke(item) }
                    }, FrameLayout.LayoutParams(size, size))
                    // The count shows only when the item asks for it and the count is above zero,
                    // so 0 or a negative count hides it; it sits at the frame's top end.
                    if (item.hasOverlayIndicator && item.indicatorCount > 0) {
                        addView(TextView(context).apply {
                            text = item.indicatorCount.toString()
                            setTextColor(ContextCompat.getColor(context, R.color.text_on_image))
                            background = GradientDrawable().apply {
                                shape = GradientDrawable.OVAL
                                setColor(ContextCompat.getColor(context, R.color.theme))
                            }
                            gravity = Gravity.CENTER
                            // A third of 48 dp keeps even a one-digit count at least 16 dp wide.
                            minWidth = size / 3
                        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
                    }
                }
                else -> continue
            }
            // Tags each view with its item's id, which findViewWithTag can use to reach it later.
            view.tag = item.id
            layout.addView(view)
        }
    }

    private fun bindIcon(button: ImageButton, textButton: TextView, item: TitleModel.IconAction?, enabled: Boolean) {
        // An IconAction with text goes to the text button and one without goes to the icon button,
        // while null hides both. setPrimaryRightTextButton, for example, stores empty text for
        // null, and that still counts as text.
        val action = item?.takeIf { it.text == null }
        val textAction = item?.takeIf { it.text != null }
        textButton.visibility = if (textAction == null) View.GONE else View.VISIBLE
        textButton.text = textAction?.text
        textButton.isEnabled = enabled
        // The text listener reads the handler at click time and does nothing when there is no text
        // action.
        textButton.setOnClickListener { textAction?.handler?.accept(it) }
        button.isEnabled = enabled
        button.visibility = if (action == null) View.GONE else View.VISIBLE
        // With no icon action, the old image, description and listener stay on the hidden button.
        if (action == null) return
        button.setImageResource(action.icon)
        // A description of 0 means none, which gives no content description instead of a getString
        // lookup that would throw.
        button.contentDescription = if (action.description != 0) button.context.getString(action.description) else null
        button.setOnClickListener { action.handler?.accept(it) }
    }
}
