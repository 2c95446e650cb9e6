package com.syrino.android.features.search.models

import android.content.Context
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Segment

/** A segment found by search: the members who gave one answer to the custom field [customFieldName]. */
class SearchResultSegmentModelAdapter : SearchResultModel<SearchResultSegmentModelAdapter>() {
    lateinit var segment: Segment
    var customFieldName: String = ""

    override fun kind(context: Context): String = context.getString(R.string.search_result_segment)

    override fun title(context: Context): String = segment.title

    override fun subtitle(context: Context): String =
        listOf(customFieldName, context.resources.getQuantityString(R.plurals.member_count, segment.memberCount, segment.memberCount))
            .filter { it.isNotEmpty() }.joinToString(" · ")
}
