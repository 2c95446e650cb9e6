package com.syrino.android.extensions

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.MemberData

/** The member's title under their name in [space]: [getAttributionTitle] of this member. */
fun MemberData.getAttributionTitle(space: OwnableSpace): MNString = getAttributionTitle(this, space)
