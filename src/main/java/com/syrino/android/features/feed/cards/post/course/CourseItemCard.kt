package com.syrino.android.features.feed.cards.post.course

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.MemberData
import java.io.Serializable

/**
 * A post of a course (the overview, a section or a lesson) as a card: the entry of the course of
 * space [owningSpaceId], reloaded from the server by [refresh].
 */
class CourseItemCard(val owningSpaceId: Long, post: CourseContentTinyData) : Serializable {

    var post: CourseContentTinyData = post
        private set

    val postId: Long get() = post.id

    val postTitle: String get() = post.title.orEmpty()

    val isCourseOverview: Boolean get() = post.isOverview

    val isCourseSection: Boolean get() = post.isSection

    /** The post's body, HTML. */
    val postText: String get() = post.bodyHtml.orEmpty()

    /** The space the post is in. */
    val owningSpaceTag: FlexSpace get() = FlexSpace.get(owningSpaceId)

    /** The post's own link, which the relative links of its body resolve against. */
    val shareLink: String? get() = post.link

    /** The post is attributed to its author, when it has one. */
    val attributedUserCount: Int get() = if (post.authorId > 0) 1 else 0

    val attributedUserAvatarUrls: List<String> get() = listOfNotNull(post.authorAvatarUrl?.takeIf { it.isNotBlank() })

    val attributedUser: MemberData
        get() = MemberData().apply {
            id = post.authorId
            name = post.authorName.orEmpty()
            avatarUrl = post.authorAvatarUrl.orEmpty()
        }

    /** Loads the post again as the user sees it now, then runs [onSuccess]. */
    fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.getCourseItem(handler, owningSpaceId, postId, { item ->
            post = item
            onSuccess.run()
        }, onError)
    }
}
