package com.syrino.android.ui.components.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.models.SearchableModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.data.models.people.SpacePresence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A RecyclerView adapter that shows each item of its source in a component: the first registered
 * [ComponentBinder] that can bind the item builds and fills it. Items no binder takes show nothing.
 */
open class ComponentAdapter protected constructor(protected var source: List<*>) :
    RecyclerView.Adapter<ComponentAdapter.ComponentViewHolder>() {

    /** Holds the component of one row. */
    class ComponentViewHolder(val component: BaseComponent<*, *>?, view: View) : RecyclerView.ViewHolder(view)

    private val binders = mutableListOf<ComponentBinder<Any?, BaseComponent<*, *>>>()

    /** The RecyclerView showing this adapter, while it is attached to one. */
    var recyclerView: RecyclerView? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun <D, C : BaseComponent<*, *>> registerComponentBinder(binder: ComponentBinder<D, C>) {
        binders.add(binder as ComponentBinder<Any?, BaseComponent<*, *>>)
        notifyDataSetChanged()
    }

    /** Binds every row again from the source; an emptied paged source loads its first page again. */
    fun refresh() {
        notifyDataSetChanged()
        if (source.isEmpty()) loadNextPageIfNeeded()
    }

    // live: the pages of a presence list load as its last row shows
    private var pageScope: CoroutineScope? = null
    private var pageLoadStrategy: PageLoadStrategy? = null

    /** Loads the source's next page, unless it has none, one is loading, or the source is not paged. */
    private fun loadNextPageIfNeeded() {
        val strategy = pageLoadStrategy ?: return
        val scope = pageScope ?: return
        if (!strategy.hasMore || strategy.isLoading) return
        scope.launch { if (strategy.fetchMore() is PageLoadResult.Success) notifyDataSetChanged() }
    }

    /** Gives a searchable source a new term (none for null) and shows its items again. */
    fun searchItems(term: String?) {
        (source as? SearchableModel)?.searchTerm = term.orEmpty()
        refresh()
    }

    override fun getItemCount(): Int = source.size

    override fun getItemViewType(position: Int): Int = binders.indexOfFirst { it.canBind(source[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val component = binders.getOrNull(viewType)?.createComponent()
            ?: return ComponentViewHolder(null, View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(0, 0) })
        return ComponentViewHolder(component, component.createView(parent))
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        val component = holder.component ?: return
        binders[holder.itemViewType].populateComponent(component, source[position])
        component.renderAndPopulate()
        if (position == itemCount - 1) loadNextPageIfNeeded()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        if (source.isEmpty()) loadNextPageIfNeeded()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    companion object {
        /**
         * An adapter over [source]; the scope and context are those of the screen showing it. The
         * pages of a [SpacePresence] source load in [scope] as its last row shows.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun create(scope: CoroutineScope, source: List<*>, context: Context) = ComponentAdapter(source).apply {
            (source as? SpacePresence<*>)?.let {
                pageScope = scope
                pageLoadStrategy = it.nextPageLoadStrategy
            }
        }
    }
}
