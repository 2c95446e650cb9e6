package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultSegmentModelAdapter

/** The row of a segment found by search; it makes its own model. */
class SearchResultSegmentComponent : SearchResultComponent<SearchResultSegmentModelAdapter>(SearchResultSegmentModelAdapter())
