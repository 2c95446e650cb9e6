package com.syrino.android.features.detail.comments.models

import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.result.SimpleResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.PageFetchContinuation

/**
 * The comments of post [postId], oldest first, loaded a page at a time: the latest page first,
 * earlier pages before it ([fetchPreviousPage]) and newer comments after it ([fetchNextPage]).
 */
class CommentThreadPageableModel(private val postId: Long, private val scope: CoroutineScope, private val pageSize: Int = 20) {

    private val state = MutableStateFlow<List<CommentData>>(emptyList())
    val comments: StateFlow<List<CommentData>> = state

    /** Whether comments earlier than the first shown are left to load. */
    val hasPreviousPage = MutableStateFlow(true)

    /** Loads the next page ([NEXT]) or the previous one ([PREVIOUS]). */
    fun load(kind: Byte): Job = scope.launch { PageFetchContinuation(this@CommentThreadPageableModel, kind).invoke() }

    /** The comments after the last one shown, added at the end. */
    suspend fun fetchNextPage(): SimpleResult<List<CommentData>, CommandError> {
        val result = fetch(null, state.value.lastOrNull()?.id)
        if (result is SimpleResult.Success) state.update { shown -> shown + result.data.filter { new -> shown.none { it.id == new.id } } }
        return result
    }

    /** The page before the first comment shown (the latest page while none is), added at the start. */
    suspend fun fetchPreviousPage(): SimpleResult<List<CommentData>, CommandError> {
        val result = fetch(state.value.firstOrNull()?.id, null)
        if (result is SimpleResult.Success) {
            hasPreviousPage.value = result.data.size >= pageSize
            state.update { shown -> result.data.filter { new -> shown.none { it.id == new.id } } + shown }
        }
        return result
    }

    /** Puts [comment] in the thread: in place of the one with its id, else at the end. */
    fun put(comment: CommentData) {
        state.update { shown ->
            if (shown.any { it.id == comment.id }) shown.map { if (it.id == comment.id) comment else it } else shown + comment
        }
    }

    private suspend fun fetch(before: Long?, after: Long?): SimpleResult<List<CommentData>, CommandError> =
        suspendCancellableCoroutine { continuation ->
            val command = NetworkPresenter.getPostComments(null, postId, before, after, pageSize,
                { continuation.resume(SimpleResult.Success(it)) },
                { continuation.resume(SimpleResult.Failure(it)) })
            continuation.invokeOnCancellation { command.cancel() }
        }

    companion object {
        const val NEXT: Byte = 0
        const val PREVIOUS: Byte = 1
    }
}
