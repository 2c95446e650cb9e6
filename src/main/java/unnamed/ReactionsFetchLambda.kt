package unnamed

import com.syrino.android.data.constants.TargetableType
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.reactions.data.UserReactionsRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ReactionsFetchLambda(val targetType: TargetableType, val ref: Ref.IntRef, val id: Long) :
    suspend (CoroutineScope) -> SimpleResult<*, *>? {
    /**
     * ref.element is read each time this runs. The POST branch does not use id.
     */
    override suspend fun invoke(scope: CoroutineScope): SimpleResult<*, *>? = when (targetType) {
        TargetableType.POST -> {
            UserReactionsRepository.reactionService.fetchCurrentUserPostReactions(ref.element, 100)
        }
        TargetableType.COMMENT -> {
            UserReactionsRepository.reactionService.fetchCurrentUserCommentReactions(id, ref.element, 100)
        }
        else -> {
            // Any other target type is rejected. null is returned only if raise returns.
            UnsupportedTypeThrower.raise(targetType, "Unsupported type: ")
            null
        }
    }
}
