package com.syrino.android.features.feed.models

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.SpaceTheme
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.constants.ContrastStyle
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.MemberData
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A post as the feed's cards show it: the member it is attributed to, the space that owns it, the
 * theme of that space, how the card's text stands out and the post's type as the server names it.
 */
open class PostCard(
    val id: Long,
    val attributedUser: MemberData,
    val owningSpaceId: Long,
    val contextTheme: SpaceTheme = SpaceTheme(),
    val contrastStyle: ContrastStyle = ContrastStyle.DEFAULT,
    val postType: String = "",
    val postTitle: String = "",
) {
    /** The card of a post as its screen loaded it. */
    constructor(data: FeedData) : this(data.id, data.creator, data.spaceId, postType = data.type, postTitle = data.title)

    val postId: Long
        get() = id

    /** The post's type as messages name it ("post", "article"...). */
    val postTypeFriendly: String
        get() = postType.ifEmpty { "post" }.replace('_', ' ')

    /** Deletes the post on the server; [onSuccess] has the deleted post. */
    fun delete(handler: SubscriptionHandler?, onSuccess: MNConsumer<in FeedData>, onError: MNConsumer<in CommandError>) {
        NetworkPresenter.deletePost(handler, postId, { onSuccess.accept(it) }, { onError.accept(it) })
    }

    companion object {
        /** The card of the first of [posts] (a course's next posts); an empty card (id -1) when there is none. */
        @JvmStatic
        fun create(posts: List<CourseContentTinyData>): PostCard = posts.firstOrNull()?.let {
            PostCard(it.id, MemberData().apply { id = it.authorId; name = it.authorName.orEmpty() }, it.spaceId, postType = it.type.orEmpty(), postTitle = it.title.orEmpty())
        } ?: PostCard(-1L, MemberData(), -1L)
    }
}
