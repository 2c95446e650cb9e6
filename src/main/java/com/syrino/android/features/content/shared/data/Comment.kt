package com.syrino.android.features.content.shared.data

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.feed.models.PostCard

/** A comment on a post: who wrote it, the segment line shown under their name, and the post's card. */
class Comment(
    val creator: MemberData,
    val creatorSegmentText: MNString,
    val card: PostCard,
    // posts: the comment's id in its post's thread
    val id: Long = -1L,
) {
    /** The member who wrote it. */
    val creatorId: Long
        get() = creator.id
}
