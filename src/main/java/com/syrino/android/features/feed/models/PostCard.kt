package com.syrino.android.features.feed.models

import com.syrino.android.app.models.spaces.api.SpaceTheme
import com.syrino.android.data.constants.ContrastStyle
import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.MemberData

/**
 * A post as the feed's cards show it: the member it is attributed to, the space that owns it, the
 * theme of that space and how the card's text stands out.
 */
class PostCard(
    val id: Long,
    val attributedUser: MemberData,
    val owningSpaceId: Long,
    val contextTheme: SpaceTheme = SpaceTheme(),
    val contrastStyle: ContrastStyle = ContrastStyle.DEFAULT,
) {
    /** The card of a post as its screen loaded it. */
    constructor(data: FeedData) : this(data.id, data.creator, data.spaceId)
}
