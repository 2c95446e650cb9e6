package com.syrino.android.extensions

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.UserRole
import com.syrino.android.data.json.MemberData

/**
 * The line under a member's name in an attribution row: their role in the network that [space]
 * belongs to ("Host", "Moderator"), as the network last said or else as the member data says; empty for a plain member.
 */
fun getAttributionTitle(member: MemberData, space: OwnableSpace): MNString =
    Network.current().getUserRole(member.id).takeIf { it != UserRole.MEMBER }.let { it ?: UserRole.fromKey(member.role) }
        .labelRes?.let { MNString.fromStringRes(it) } ?: MNString.EMPTY

/** [getAttributionTitle] in the space [owningSpaceId], or in the current network when the space is unknown (0 or below). */
fun getAttributionTitleWithFallback(member: MemberData, owningSpaceId: Long): MNString =
    getAttributionTitle(member, if (owningSpaceId > 0) FlexSpace(owningSpaceId) else Network.current())
