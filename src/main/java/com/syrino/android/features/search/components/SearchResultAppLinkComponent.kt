package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultAppLinkModel

/** The row of a search result of the kind AppLink. */
class SearchResultAppLinkComponent(model: SearchResultAppLinkModel) : SearchResultComponent<SearchResultAppLinkModel>(model)
