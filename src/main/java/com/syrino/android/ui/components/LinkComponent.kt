/*
 * Lays out a link row from a LinkModel. The view is inflated once, and each populate reads the
 * model again to set the orientation, both texts and whether the subtitle shows.
 */
package com.syrino.android.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.syrino.android.databinding.ComponentLinkBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A link row: its title in the theme colour, the subtitle beside or under it. */
class LinkComponent(model: LinkModel) : BaseComponent<LinkModel, LinkComponent>(model) {

    /**
     * Binds the root view again on each access instead of keeping a binding.
     */
    val binding: ComponentLinkBinding
        get() = ComponentLinkBinding.bind(rootView)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentLinkBinding.inflate(inflater, parent, false).root

    override fun onPopulate() {
        val context = rootView.context
        // BOTTOM stacks the subtitle under the title; any other alignment, RIGHT included, puts it
        // beside the title.
        binding.root.orientation =
            if (model.subtitleAlignment == LinkModel.SubtitleAlignment.BOTTOM) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        binding.title.text = model.title.get(context)
        binding.subtitle.text = model.subtitle.get(context)
        binding.subtitle.visibility = if (model.hasSubtitle()) View.VISIBLE else View.GONE
    }
}
