package com.syrino.android.features.search.models

import android.content.Context
import com.syrino.android.R
import com.syrino.android.data.json.AppLinkData

/** A link to a page of the app found by search. */
class SearchResultAppLinkModel : SearchResultModel<SearchResultAppLinkModel>() {
    lateinit var appLinkData: AppLinkData

    override fun kind(context: Context): String = context.getString(R.string.search_result_page)

    override fun title(context: Context): String = appLinkData.title

    override fun subtitle(context: Context): String = appLinkData.url
}
