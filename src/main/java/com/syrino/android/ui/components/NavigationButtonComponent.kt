/*
 * Draws a NavigationButtonModel into an inflated row. Each populate reads every model field
 * afresh, so changing the model and populating again is enough to update the row. In this code the
 * contact style changes only the minimum height. The companion's forInvite builds a preset model
 * with the contact style and no chevron.
 */
package com.syrino.android.ui.components

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.data.models.avatar.AvatarBitmapItem
import com.syrino.android.data.models.avatar.AvatarDrawableResItem
import com.syrino.android.databinding.ComponentNavigationButtonBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlin.math.roundToInt

/** A row that opens something: title, optional subtitle and badge, and a chevron. */
class NavigationButtonComponent(model: NavigationButtonModel) :
    BaseComponent<NavigationButtonModel, NavigationButtonComponent>(model) {

    val binding: ComponentNavigationButtonBinding
        get() = ComponentNavigationButtonBinding.bind(rootView)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentNavigationButtonBinding.inflate(inflater, parent, false).root

    override fun onPopulate() {
        val context = rootView.context
        val density = context.resources.displayMetrics.density
        // Minimum height in dp, scaled by density: CONTACTS gets 72 dp and any other style 56 dp,
        // so at density 2.0 that is 144 px and 112 px.
        rootView.minimumHeight = ((if (model.style == NavigationButtonModel.Style.CONTACTS) 72 else 56) * density).roundToInt()
        binding.title.text = model.title
        binding.title.maxLines = model.titleMaxLines
        binding.subtitle.text = model.subtitle
        binding.subtitle.visibility = if (model.subtitle.isEmpty()) View.GONE else View.VISIBLE
        val badge = model.badge
        // A null badge only hides the view; the block below is skipped, so the last text and
        // colours stay on it.
        binding.badge.visibility = if (badge == null) View.GONE else View.VISIBLE
        if (badge != null) {
            binding.badge.text = badge.text.get(context)
            binding.badge.setTextColor(badge.textColor.get(context))
            binding.badge.background = GradientDrawable().apply {
                // Pill-shaped corners of 12 dp, e.g. 36 px at density 3.
                cornerRadius = 12 * density
                setColor(badge.backgroundColor.get(context))
            }
        }
        binding.chevron.visibility = if (model.showChevron) View.VISIBLE else View.GONE
        // Only the first avatar is drawn; an avatar of another type, or none at all, clears the
        // image.
        when (val avatar = model.avatars.firstOrNull()) {
            is AvatarBitmapItem -> binding.avatar.setImageBitmap(avatar.bitmap)
            is AvatarDrawableResItem -> binding.avatar.setImageResource(avatar.drawableRes)
            else -> binding.avatar.setImageDrawable(null)
        }
        binding.avatar.visibility = if (model.avatars.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /** A row for a person to invite: a contact row whose badge is the invite action. */
        @JvmStatic
        fun forInvite() = NavigationButtonComponent(NavigationButtonModel().apply {
            style = NavigationButtonModel.Style.CONTACTS
            showChevron = false
        })
    }
}
