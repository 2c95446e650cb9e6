package com.syrino.android.extensions

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.MemberData

/**
 * The title shown under a member's name in rows of [space]: "Host" or "Moderator" for the people
 * who run it, nothing for other members.
 */
@Suppress("UNUSED_PARAMETER")
fun getAttributionTitle(member: MemberData, space: OwnableSpace): MNString = when (member.role) {
    "host" -> MNString.fromStringRes(R.string.host)
    "moderator" -> MNString.fromStringRes(R.string.moderator)
    else -> MNString.EMPTY
}

/** [getAttributionTitle] in the space [owningSpaceId], or else where the member says they are. */
@Suppress("UNUSED_PARAMETER")
fun getAttributionTitleWithFallback(member: MemberData, owningSpaceId: Long): MNString = when (member.role) {
    "host" -> MNString.fromStringRes(R.string.host)
    "moderator" -> MNString.fromStringRes(R.string.moderator)
    else -> MNString.fromString(member.location)
}
