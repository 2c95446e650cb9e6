/*
 * Fills a search row for an event; both lateinit fields must be set before the row is populated.
 */
package com.syrino.android.features.search.models

import android.content.Context
import com.syrino.android.R
import com.syrino.android.data.json.TagTypeData
import com.syrino.android.data.models.Event

/** An event found by search, with when and where it takes place. */
class SearchResultEventModel : SearchResultModel<SearchResultEventModel>() {
    lateinit var event: Event
    lateinit var tagTypeData: TagTypeData

    override fun kind(context: Context): String = context.getString(R.string.search_result_event)

    override fun title(context: Context): String = event.title

    /**
     * Joins the non-empty parts with a middle dot. A start and a location give "start · location",
     * and a missing location leaves just the start. When both are empty the line is empty, and the
     * component hides it.
     */
    override fun subtitle(context: Context): String = listOf(event.startsAt, event.location).filter { it.isNotEmpty() }.joinToString(" · ")

    override fun badge(): String? = tagTypeData.name
}
