package com.syrino.android.features.feed.models

import com.syrino.android.app.models.spaces.api.SpaceTheme
import com.syrino.android.data.constants.ContrastStyle
import com.syrino.android.data.json.MemberData

/** A post as a feed card shows it: who it is attributed to, the space it belongs to and its look. */
class PostCard {
    var attributedUser: MemberData = MemberData()

    var owningSpaceId: Long = -1L

    /** The theme of the space the card is shown in. */
    var contextTheme: SpaceTheme = SpaceTheme()

    var contrastStyle: ContrastStyle = ContrastStyle.DEFAULT
}
