package com.syrino.android.ui.components.recycler

import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** A list for [RecyclerComponent]: its adapter and layout, and pull-to-refresh. */
class RecyclerModel : BaseComponentModel<RecyclerModel>() {

    var adapter: RecyclerView.Adapter<*>? = null
        @JvmSynthetic set

    var layoutManager: RecyclerView.LayoutManager? = null
        @JvmSynthetic set

    var swipeToRefreshEnabled = true
        @JvmSynthetic set

    var itemDecorator: RecyclerView.ItemDecoration? = null
        private set

    /** The list fills its parent's height rather than wrapping its rows. */
    var matchParentHeight = false
        private set

    var nestedScrollingEnabled = false
        private set

    var isRefreshing = false
        private set

    /** Run when the user pulls the list down to refresh it. */
    var onRefreshListener: MNAction? = null
        private set

    fun setAdapter(adapter: RecyclerView.Adapter<*>?): RecyclerModel = apply { this.adapter = adapter }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?): RecyclerModel = apply { this.layoutManager = layoutManager }

    fun setSwipeToRefreshEnabled(enabled: Boolean): RecyclerModel = apply { swipeToRefreshEnabled = enabled }

    fun setItemDecorator(decorator: RecyclerView.ItemDecoration?): RecyclerModel = apply { itemDecorator = decorator }

    fun setMatchParentHeight(): RecyclerModel = apply { matchParentHeight = true }

    fun setEnableNestedScrolling(enabled: Boolean): RecyclerModel = apply { nestedScrollingEnabled = enabled }

    fun setOnRefreshListener(listener: MNAction?): RecyclerModel = apply { onRefreshListener = listener }

    /** Shows or hides the refresh spinner. */
    fun setRefreshing(refreshing: Boolean): RecyclerModel = apply {
        isRefreshing = refreshing
        markDirty()
    }
}
