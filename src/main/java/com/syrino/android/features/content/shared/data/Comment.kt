package com.syrino.android.features.content.shared.data

import com.syrino.android.data.json.MemberData
import com.syrino.android.features.feed.models.PostCard

/** A comment on the post of [card], by [creator]. */
class Comment(val card: PostCard) {
    var creator: MemberData = MemberData()

    /** What the creator's row says under their name (their segment in the space). */
    var creatorSegmentText: String = ""
}
