package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultArticleModel

/** The row of a search result of the kind Article. */
class SearchResultArticleComponent(model: SearchResultArticleModel) : SearchResultComponent<SearchResultArticleModel>(model)
