/*
 * Fills a search row for an event's page. The post's title and summary give the two text lines,
 * and the tag type's name gives the badge; both fields must be set before the row is populated.
 */
package com.syrino.android.features.search.models

import android.content.Context
import com.syrino.android.R
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.TagTypeData

/** An event's page found by search. */
class SearchResultEventPageModel : SearchResultModel<SearchResultEventPageModel>() {
    lateinit var postData: PostData
    lateinit var tagTypeData: TagTypeData

    override fun kind(context: Context): String = context.getString(R.string.search_result_event_page)

    override fun title(context: Context): String = postData.title

    override fun subtitle(context: Context): String = postData.summary

    /**
     * Null or empty hides the badge.
     */
    override fun badge(): String? = tagTypeData.name
}
