/*
 * Fills a search row for a poll, which is held as post data. Its title and summary give the two
 * lines, and the tag type's name gives the badge.
 */
package com.syrino.android.features.search.models

import android.content.Context
import com.syrino.android.R
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.TagTypeData

/** A poll found by search. */
class SearchResultPollModel : SearchResultModel<SearchResultPollModel>() {
    /**
     * Must be set before the row is populated; reading it while unset throws.
     */
    lateinit var pollData: PostData
    lateinit var tagTypeData: TagTypeData

    override fun kind(context: Context): String = context.getString(R.string.search_result_poll)

    override fun title(context: Context): String = pollData.title

    override fun subtitle(context: Context): String = pollData.summary

    override fun badge(): String? = tagTypeData.name
}
