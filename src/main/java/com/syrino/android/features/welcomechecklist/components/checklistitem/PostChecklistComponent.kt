/*
 * Shows a welcome checklist card for a post through its view binding, with the texts and check
 * drawn by showChecklistState. A tap goes to the model, which marks the item done.
 */
package com.syrino.android.features.welcomechecklist.components.checklistitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.databinding.ComponentPostChecklistBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A welcome checklist card for a post: its title and text; a tap marks it done. */
class PostChecklistComponent(model: PostChecklistModel) : BaseComponent<PostChecklistModel, PostChecklistComponent>(model) {

    /**
     * The tap handler is set on the model at construction, so every card made by create marks its
     * item done on a tap.
     */
    init {
        model.setOnClickHandler { checkItem() }
    }

    val binding: ComponentPostChecklistBinding
        get() = ComponentPostChecklistBinding.bind(rootView)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        ComponentPostChecklistBinding.inflate(inflater, parent, false).root

    override fun onPopulate() {
        // The binding getter binds rootView anew on each read, so it is read once here.
        val binding = binding
        // A missing post shows an empty title.
        showChecklistState(model, binding.title, binding.description, binding.check, model.post?.title.orEmpty(), model.description)
    }

    fun checkItem() = model.checkItem()

    companion object {
        @JvmStatic
        fun create() = PostChecklistComponent(PostChecklistModel())
    }
}
