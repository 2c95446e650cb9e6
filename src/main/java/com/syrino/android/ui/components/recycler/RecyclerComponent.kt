/*
 * Builds a RecyclerView inside a SwipeRefreshLayout and keeps the pair in step with its
 * RecyclerModel. onCreateView makes both views once. Each onPopulate then sets the height, layout
 * manager, adapter, decoration, nested scrolling and spinner from the model. It replaces the
 * layout manager or adapter only when the model holds a different instance.
 * toggleRecyclerRefreshing changes only the model's flag, and the spinner follows it when
 * onPopulate next runs.
 */
package com.syrino.android.ui.components.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A list of rows from the model's adapter, under a pull-to-refresh layout. */
class RecyclerComponent(model: RecyclerModel) : BaseComponent<RecyclerModel, RecyclerComponent>(model) {

    private val refreshLayout: SwipeRefreshLayout
        get() = rootView as SwipeRefreshLayout

    /**
     * Looked up among the refresh layout's children on every access rather than kept in a field;
     * first() throws if no child is a RecyclerView.
     */
    val recycler: RecyclerView
        get() = (0 until refreshLayout.childCount).map(refreshLayout::getChildAt).filterIsInstance<RecyclerView>().first()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val recycler = RecyclerView(parent.context)
        return SwipeRefreshLayout(parent.context).apply {
            addView(recycler, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setOnRefreshListener { model.onRefreshListener?.run() }
        }
    }

    override fun onPopulate() {
        rootView.layoutParams = rootView.layoutParams.apply {
            height = if (model.matchParentHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val recycler = recycler
        // A null layout manager in the model keeps whatever the list already has, and only falls
        // back to a new vertical LinearLayoutManager when there is none.
        if (recycler.layoutManager == null || (model.layoutManager != null && recycler.layoutManager !== model.layoutManager)) {
            recycler.layoutManager = model.layoutManager ?: LinearLayoutManager(recycler.context)
        }
        // Identity checks keep the same adapter from being set again, and the same decoration from
        // being added again, on every populate.
        if (recycler.adapter !== model.adapter) recycler.adapter = model.adapter
        model.itemDecorator?.let { decorator ->
            if ((0 until recycler.itemDecorationCount).none { recycler.getItemDecorationAt(it) === decorator }) {
                recycler.addItemDecoration(decorator)
            }
        }
        recycler.isNestedScrollingEnabled = model.nestedScrollingEnabled
        refreshLayout.isEnabled = model.swipeToRefreshEnabled
        refreshLayout.isRefreshing = model.isRefreshing
    }

    /** Shows or hides the refresh spinner. */
    fun toggleRecyclerRefreshing(refreshing: Boolean) {
        model.setRefreshing(refreshing)
    }
}
