package com.syrino.android.features.feed

import android.app.Activity
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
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

/**
 * One frame: the main looper runs, then the composition is measured and laid out, which composes a
 * lazy list's items (Robolectric draws no frames that would do it).
 */
fun Activity.frame() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    composeRoot(window.decorView)?.measureAndLayoutForTest()
}

private fun composeRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

/** Runs the main looper a frame at a time, so Compose lays out, until [done] holds; thirty seconds at most. */
fun Activity.awaitFrames(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!runCatching(done).getOrDefault(false)) {
        frame()
        if (System.currentTimeMillis() > end) fail("Timed out waiting on the main looper")
        Thread.sleep(5)
    }
}
