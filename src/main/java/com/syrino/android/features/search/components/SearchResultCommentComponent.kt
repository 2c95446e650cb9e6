package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultCommentModel

/** The row of a search result of the kind Comment. */
class SearchResultCommentComponent(model: SearchResultCommentModel) : SearchResultComponent<SearchResultCommentModel>(model)
