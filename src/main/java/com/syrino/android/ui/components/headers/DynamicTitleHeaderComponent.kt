/*
 * Shows a DynamicTitleHeaderModel in an inflated layout and loads both images with Coil. The click
 * listener lives on the component, not on the model: setImageClickListener stores it and calls
 * renderAndPopulate, and each populate applies it to the header image.
 */
package com.syrino.android.ui.components.headers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.databinding.ComponentDynamicTitleHeaderBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A tall header: the header image with a play icon for videos, the avatar and the title over it. */
class DynamicTitleHeaderComponent(model: DynamicTitleHeaderModel) :
    BaseComponent<DynamicTitleHeaderModel, DynamicTitleHeaderComponent>(model) {

    private var imageClickListener: MNConsumer<View>? = null

    val binding: ComponentDynamicTitleHeaderBinding
        get() = ComponentDynamicTitleHeaderBinding.bind(rootView)

    /** Run when the header image is tapped. */
    fun setImageClickListener(listener: MNConsumer<View>?) {
        imageClickListener = listener
        renderAndPopulate()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentDynamicTitleHeaderBinding.inflate(inflater, parent, false).root

    override fun onPopulate() {
        val binding = binding
        binding.title.text = model.title
        binding.playIcon.visibility = if (model.hasPlayIcon()) View.VISIBLE else View.GONE
        // A blank URL skips loading, so the view keeps whatever image it had before.
        if (model.imageUrl.isNotBlank()) binding.headerImage.load(model.imageUrl)
        if (model.avatarImageUrl.isNotBlank()) binding.avatar.load(model.avatarImageUrl)
        val listener = imageClickListener
        // A null listener passes null, which removes any earlier click handler; otherwise the
        // tapped view is handed to the consumer.
        binding.headerImage.setOnClickListener(listener?.let { l -> View.OnClickListener { l.accept(it) } })
    }
}
