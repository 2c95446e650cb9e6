package com.syrino.android.ui.components.recycler

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.network.CommandError

/** Suggestions listed as the user types (hashtags after "#", members after "@"): [items], each shown by [label]. A failed search empties the list. */
open class SuggestionsAdapter<T>(private val label: (T) -> String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<T>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = label(items[position])
    }

    @Suppress("NotifyDataSetChanged")
    fun onFetchFail(error: CommandError) {
        items.clear()
        notifyDataSetChanged()
    }
}
