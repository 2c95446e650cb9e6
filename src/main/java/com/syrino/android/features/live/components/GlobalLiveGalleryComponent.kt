package com.syrino.android.features.live.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.app.models.dimensions.MNDimen
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The live spaces running in the user's networks, in a row of items that collapses to a strip. */
class GlobalLiveGalleryComponent(model: Model, val componentAdapter: RecyclerView.Adapter<*>) :
    BaseComponent<GlobalLiveGalleryComponent.Model, GlobalLiveGalleryComponent>(model) {

    /** Whether the gallery is collapsed, and its height for that. */
    class Model : BaseComponentModel<Model>() {
        var isCollapsed = false
            private set

        val height: MNDimen
            get() = MNDimen.fromDimensionRes(if (isCollapsed) R.dimen.pixel_64dp else R.dimen.live_gallery_expanded_height)

        fun toggleCollapsed(collapsed: Boolean) {
            isCollapsed = collapsed
            markDirty()
        }
    }

    /** The component that holds the gallery's view (this one). */
    val containerView: BaseComponent<*, *>
        get() = this

    val viewContext: Context
        get() = rootView.context

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        RecyclerView(parent.context).apply {
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = componentAdapter
        }

    override fun onPopulate() = Unit
}
