package com.syrino.android.features.members.compose.repository

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.members.compose.models.MembersRosterFilter

/** Pages of a space's members, searched by [term] and listed by [filter]. */
interface MemberRosterRepository {
    suspend fun getMembers(
        spaceId: Long,
        page: Int,
        perPage: Int,
        term: String?,
        filter: MembersRosterFilter
    ): SimpleResult<List<MemberData>, CommandError>
}
