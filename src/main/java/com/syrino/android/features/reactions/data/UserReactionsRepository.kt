package com.syrino.android.features.reactions.data

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.TargetableType
import com.syrino.android.data.json.ReactionData
import com.syrino.android.data.result.SimpleResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import unnamed.ReactionsFetchLambda

/** What the signed-in user reacted to. */
object UserReactionsRepository {

    private const val PAGE_SIZE = 100

    @JvmStatic
    val reactionService = ReactionService()

    /**
     * The ids of the posts, or of the comments on post [id], that the signed-in user reacted to,
     * read page by page until a page comes back short.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCurrentUserReactions(targetType: TargetableType, id: Long): SimpleResult<Set<Long>, CommandError> = coroutineScope {
        val page = Ref.IntRef().apply { element = 1 }
        val ids = mutableSetOf<Long>()
        var outcome: SimpleResult<Set<Long>, CommandError>? = null
        while (outcome == null) {
            when (val result = ReactionsFetchLambda(targetType, page, id).invoke(this)) {
                is SimpleResult.Success<*> -> {
                    val reactions = result.data as List<ReactionData>
                    reactions.mapTo(ids) { it.targetId }
                    if (reactions.size < PAGE_SIZE) outcome = SimpleResult.Success(ids) else page.element++
                }
                is SimpleResult.Failure<*> -> outcome = SimpleResult.Failure(result.error as CommandError)
                null -> outcome = SimpleResult.Success(ids)
            }
        }
        outcome
    }
}
