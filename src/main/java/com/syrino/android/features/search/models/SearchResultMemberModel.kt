package com.syrino.android.features.search.models

import android.content.Context
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.MemberData

/** A member found by search. */
class SearchResultMemberModel : SearchResultModel<SearchResultMemberModel>() {
    lateinit var memberData: MemberData
    /** The space the search ran in, which the member is shown within. */
    lateinit var spaceContext: OwnableSpace

    override fun kind(context: Context): String = context.getString(R.string.search_result_member)

    override fun title(context: Context): String = memberData.name

    override fun subtitle(context: Context): String = memberData.location
}
