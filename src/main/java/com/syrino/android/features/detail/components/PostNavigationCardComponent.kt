package com.syrino.android.features.detail.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The next-post card of a [PostNavigationCardModel] as a legacy view component; the model holds nothing to draw yet. */
class PostNavigationCardComponent(model: PostNavigationCardModel) : BaseComponent<PostNavigationCardModel, PostNavigationCardComponent>(model) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View = View(parent.context)

    override fun onPopulate() = Unit
}
