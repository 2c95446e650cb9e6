/*
 * Suspend function that fetches the current user's reactions in pages of 100, either across posts
 * or for the one comment given by id. The page number is read from a shared IntRef, so a caller
 * can advance it between invocations without building a new lambda.
 */
package unnamed

import com.syrino.android.data.constants.TargetableType
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.reactions.data.UserReactionsRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ReactionsFetchLambda(val targetType: TargetableType, val page: Ref.IntRef, val id: Long) :
    suspend (CoroutineScope) -> SimpleResult<*, *>? {
    /**
     * page.element is read each time this runs. The POST branch does not use id.
     */
    override suspend fun invoke(scope: CoroutineScope): SimpleResult<*, *>? = when (targetType) {
        TargetableType.POST -> {
            UserReactionsRepository.reactionService.fetchCurrentUserPostReactions(page.element, 100)
        }
        TargetableType.COMMENT -> {
            UserReactionsRepository.reactionService.fetchCurrentUserCommentReactions(id, page.element, 100)
        }
        else -> {
            // Any other target type is passed to UnsupportedTypeThrower.raise with a message
            // prefix, and if that call returns, the result is null.
            UnsupportedTypeThrower.raise(targetType, "Unsupported type: ")
            null
        }
    }
}
