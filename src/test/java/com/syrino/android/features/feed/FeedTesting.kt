package com.syrino.android.features.feed

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Robolectric clears the main looper and makes a new Choreographer between tests, but Compose's
 * AndroidUiDispatcher lives on: a dispatch it had scheduled when an earlier test ended is lost, and
 * it then waits on it for good, so recomposition and effects stop. This points it at the current
 * Choreographer, clears its scheduled flags and runs what waits.
 */
fun restartComposeDispatcher() {
    val type = AndroidUiDispatcher::class.java
    listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)
        .mapNotNull { it[ContinuationInterceptor] as? AndroidUiDispatcher }
        .distinct()
        .forEach { dispatcher ->
            type.getDeclaredField("choreographer").apply { isAccessible = true }.set(dispatcher, Choreographer.getInstance())
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                type.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            (dispatcher as CoroutineDispatcher).dispatch(EmptyCoroutineContext, Runnable { })
        }
}
