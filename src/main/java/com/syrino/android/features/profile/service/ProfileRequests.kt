package com.syrino.android.features.profile.service

import com.syrino.android.app.network.Command
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.result.SimpleResult
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Sends the request as a Command and suspends until it answers; cancelling cancels the request. */
internal suspend fun <T : Any> Observable<T>.awaitResult(): SimpleResult<T, CommandError> =
    suspendCancellableCoroutine { continuation ->
        val command = Command<T>()
        command.send(null, this,
            { continuation.resume(SimpleResult.Success(it)) },
            { continuation.resume(SimpleResult.Failure(it)) })
        continuation.invokeOnCancellation { command.cancel() }
    }
