/*
 * Fills a search row for a space, with just the space's name as the title.
 */
package com.syrino.android.features.search.models

import android.content.Context
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.data.json.TagTypeData

/** A space found by search. */
class SearchResultFlexSpaceModel : SearchResultModel<SearchResultFlexSpaceModel>() {
    lateinit var flexSpace: FlexSpace
    lateinit var tagTypeData: TagTypeData

    override fun kind(context: Context): String = context.getString(R.string.search_result_space)

    override fun title(context: Context): String = flexSpace.name

    /**
     * An empty subtitle makes the component hide the line. badge() keeps the base's null, so the
     * row shows only the kind and the name.
     */
    override fun subtitle(context: Context): String = ""
}
