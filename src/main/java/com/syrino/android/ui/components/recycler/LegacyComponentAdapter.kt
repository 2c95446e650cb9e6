package com.syrino.android.ui.components.recycler

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.data.contracts.LegacyIndexablePageableModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.utils.DialogUtil

/**
 * A [ComponentAdapter] whose source can be swapped for another list, or that shows a pageable
 * model: it fetches the model's first page once shown, and the next page when its last row shows.
 */
class LegacyComponentAdapter private constructor(source: List<*>) : ComponentAdapter(source) {

    private var pageable: LegacyIndexablePageableModel<*>? = null
    private var handler: SubscriptionHandler? = null
    private var fetching = false

    /** Shows [source] in place of the current items. */
    fun setComponentDataSet(source: List<*>) {
        updateSource(source)
        refresh()
    }

    /** Takes [source] in place of the current items; the caller tells the list what changed. */
    fun updateSource(source: List<*>) {
        pageable = null
        this.source = source
    }

    /** Whether the rows' work is paused while their screen is not in front. */
    var isPaused = false
        private set

    suspend fun pauseAllCoroutinesGlobal() {
        isPaused = true
    }

    suspend fun resumeAllCoroutinesGlobal() {
        isPaused = false
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (itemCount == 0) fetchNext()
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (position == itemCount - 1) fetchNext()
    }

    /** Fetches the model's next page, once at a time; an error is shown and leaves the page to fetch again. */
    private fun fetchNext() {
        val model = pageable ?: return
        val handler = handler ?: return
        if (fetching || !model.hasNext) return
        fetching = true
        val start = itemCount
        model.fetchNext(handler, { added ->
            fetching = false
            if (added > 0) notifyItemRangeInserted(start, added)
        }, { error ->
            fetching = false
            DialogUtil.showError(error)
        })
    }

    companion object {
        /** An adapter over [source] for the screen [fragment]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun create(fragment: Fragment, source: List<*>, context: Context) = LegacyComponentAdapter(source)

        /** An adapter over the pages of [model], fetched for the screen [fragment]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun create(fragment: Fragment, model: LegacyIndexablePageableModel<*>, context: Context) =
            LegacyComponentAdapter(object : AbstractList<Any?>() {
                override val size: Int
                    get() = model.getCount()

                override fun get(index: Int): Any? = model.getItem(index)
            }).apply {
                pageable = model
                handler = fragment as? SubscriptionHandler
            }
    }
}
