package com.syrino.android.data.repositories

import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.profile.service.awaitResult

/** Segments of members: the answers they gave to custom fields. */
object Segments {

    /** A page of the answers to [customFieldId] that hold [searchTerm]. */
    suspend fun searchCustomFieldSegments(
        customFieldId: Long,
        searchTerm: String,
        page: Int,
        pageSize: Int,
    ): SimpleResult<ListData<SegmentData>, CommandError> =
        CommandExecutor.commandService.searchCustomFieldSegments(customFieldId, searchTerm, page, pageSize).awaitResult()
}
