/*
 * Each call runs only the branch picked by kind. Three branches read a fragment argument by key,
 * and kind 1 invokes the fragment's callback and returns Unit.
 */
package unnamed

import com.syrino.android.data.json.FeedData
import com.syrino.android.extensions.empty
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostFragment

/**
Argument getters and a callback of [PostFragment], selected by [kind].
 */
class PostFragmentArgLambda(private val fragment: PostFragment, private val kind: Byte) : Function0<Any?> {
    /**
     * Any kind other than 0, 1 and 2, negative bytes included, falls to the last branch.
     */
    override fun invoke(): Any? = when (kind) {
        // The second argument passed to getArgumentSafe here is an empty string.
        0.toByte() -> fragment.getArgumentSafe("draft_repository_key", String.empty())
        1.toByte() -> {
            fragment.onCallbackInvoked()
            Unit
        }
        2.toByte() -> fragment.getArgumentSafe("current_post_card", PostCard(FeedData()))
        else -> fragment.getArgumentSafe("navigate_after_creation", false)
    }
}
