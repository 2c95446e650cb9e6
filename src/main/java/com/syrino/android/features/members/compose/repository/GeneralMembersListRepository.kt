/*
 * Declares the single read that general members lists page through, returning a page of members or
 * a CommandError.
 */
package com.syrino.android.features.members.compose.repository

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.members.compose.models.GeneralMembersListQuery

/** Pages of the members a [GeneralMembersListQuery] names. */
interface GeneralMembersListRepository {
    /**
     * The callers shown start page at 1 and treat a page shorter than perPage as the last one.
     */
    suspend fun getMembers(
        query: GeneralMembersListQuery,
        page: Int,
        perPage: Int
    ): SimpleResult<List<MemberData>, CommandError>
}
