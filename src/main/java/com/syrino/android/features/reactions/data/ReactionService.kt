/*
 * Turns the server's paged reaction requests into suspend calls. Each public fetch builds an Rx
 * request from CommandExecutor.commandService and hands it to await. await sends the request
 * through NetworkPresenter and suspends until one of two callbacks resumes the coroutine with a
 * Success or a Failure.
 */
package com.syrino.android.features.reactions.data

import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ReactionData
import com.syrino.android.data.result.SimpleResult
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The signed-in user's reactions on the server, a page at a time. */
class ReactionService {

    /**
     * The user's reactions to posts; page and perPage go to the server unchanged.
     */
    suspend fun fetchCurrentUserPostReactions(page: Int, perPage: Int): SimpleResult<List<ReactionData>, CommandError> =
        await(CommandExecutor.commandService.getCurrentUserPostReactions(page, perPage))

    /** The user's reactions to the comments of post [postId]. */
    suspend fun fetchCurrentUserCommentReactions(postId: Long, page: Int, perPage: Int): SimpleResult<List<ReactionData>, CommandError> =
        await(CommandExecutor.commandService.getCurrentUserCommentReactions(postId, page, perPage))

    /**
     * Failures never throw here: both outcomes resume the coroutine normally, wrapped in
     * SimpleResult, so callers branch on the value.
     */
    private suspend fun <T> await(request: Observable<T>): SimpleResult<T, CommandError> =
        suspendCancellableCoroutine { continuation ->
            val command = NetworkPresenter.sendForResult(request,
                { data -> continuation.resume(SimpleResult.Success(data)) },
                { error -> continuation.resume(SimpleResult.Failure(error)) })
            // Cancelling the waiting coroutine also cancels the network command it started.
            continuation.invokeOnCancellation { command.cancel() }
        }
}
