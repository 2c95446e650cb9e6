/*
 * Handles a post dismissal. It sends an analytics event, removes the post's feed card unless the
 * type is MUTE, records the type in the author's blacklisted-post map under the post id, and then
 * runs the follow-up action.
 */
package unnamed

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.constants.BlacklistTypes
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.models.CardRemovalReason
import com.syrino.android.features.feed.models.Feed
import java.io.Serializable

class PostBlacklistAction(
    val blacklistType: BlacklistTypes,
    val postId: Long,
    val author: User?,
    val action: MNAction?,
) : MNAction, Serializable {

    override fun runThrows() {
        User.Companion
        LegacyAnalytics.sendGAEvent(
            "user_gesture_interaction",
            "button_pressed",
            "post_dismiss",
        )
        // Muted posts keep their card in the feed but are still recorded in the map below.
        if (blacklistType != BlacklistTypes.MUTE) {
            Feed.removeCardByPostId(postId, reason = CardRemovalReason.PostBlacklisted(blacklistType))
        }
        // Both author and action must be non-null. A null author throws here, before the action
        // runs.
        author!!.data.blacklistedPostsMap[postId] = blacklistType
        action!!.run()
    }
}
