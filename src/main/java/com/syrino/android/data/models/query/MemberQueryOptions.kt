package com.syrino.android.data.models.query

import java.io.Serializable

/** The filter a member list request carries; the server applies it. */
class MemberQueryOptions private constructor(val filterId: MemberQueryFilterId) : Serializable {

    /** The request's query parameters for this filter. */
    fun toQueryMap(): Map<String, String> = mapOf("filter_id" to filterId.serverValue)

    companion object {
        @JvmStatic
        fun create(filterId: MemberQueryFilterId): MemberQueryOptions = MemberQueryOptions(filterId)
    }
}
