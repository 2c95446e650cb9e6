package com.syrino.android.features.profile.models

import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.data.models.generic.ListIndexablePageableModel
import unnamed.loadCustomFieldSegmentsPage

/** The answers other members gave to the custom field [customFieldId] that hold [searchTerm], page by page. */
class SearchSegmentsPageableModel(val customFieldId: Long) : ListIndexablePageableModel<SegmentData>() {

    var searchTerm: String = ""
        private set

    /** The page asked for next, from 1. */
    var page = 1

    private val nextPageLoadStrategy = PageLoadStrategy { loadCustomFieldSegmentsPage() }

    /** Starts the list over for [term]. */
    fun search(term: String) {
        searchTerm = term
        page = 1
        clear()
        nextPageLoadStrategy.clear()
    }

    override fun getPreviousPageLoadStrategy(): PageLoadStrategy? = null

    override fun getNextPageLoadStrategy(): PageLoadStrategy = nextPageLoadStrategy
}
