package com.syrino.android.testing

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.contexts.MainActivity
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

private var running: org.robolectric.android.controller.ActivityController<MainActivity>? = null

/** Starts the app's MainActivity as the system would; one left by an earlier test is destroyed first. */
fun startMainActivity(): MainActivity {
    running?.let { runCatching { it.pause().stop().destroy() } }
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { running = it }.get()
}

// feed: the app leaving the screen
/** Pauses the MainActivity that startMainActivity started, as the system does when the app leaves the screen. */
fun pauseMainActivity() {
    running?.pause()
}

/** Recreates the running MainActivity from its saved state, as a configuration change does. */
fun recreateMainActivity(): MainActivity = running!!.recreate().get()

/** Sets the content of a new ComposeView as the activity's content and lets it compose. */
fun ComponentActivity.showCompose(content: @Composable () -> Unit): View {
    val view = ComposeView(this).apply { setContent(content) }
    setContentView(view)
    idle()
    return view
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lays out every composition under [view]: nothing draws under Robolectric, and a lazy list composes its rows on layout. */
fun layoutCompose(view: View) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { layoutCompose(view.getChildAt(it)) }
}

/**
 * Compose's main dispatcher is made once per JVM and posts its work to the main looper only when none
 * is posted yet. A post that was still waiting when an earlier test ended is cleared with the looper,
 * and the dispatcher would wait for it for good (no recomposition, no frames): its callback is posted
 * again, which runs what waits and lets it post anew. Called by a test class that needs its screen
 * to recompose in each of its tests.
 */
fun resumeComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
    Handler(Looper.getMainLooper()).post(callback as Runnable)
    dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
}

/** The root semantics node of the first composition under this view. */
fun View.semantics(): SemanticsNode = when (this) {
    is ViewRootForTest -> semanticsOwner.unmergedRootSemanticsNode
    is ViewGroup -> (0 until childCount).asSequence().mapNotNull { runCatching { getChildAt(it).semantics() }.getOrNull() }.first()
    else -> error("no composition")
}

/** The root semantics nodes of every composition under this view. */
fun View.allSemantics(): List<SemanticsNode> = when (this) {
    is ViewRootForTest -> listOf(semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allSemantics() }
    else -> emptyList()
}

fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

fun SemanticsNode.texts(): List<String> =
    all().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

fun SemanticsNode.nodeWithText(text: String): SemanticsNode =
    all().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

fun SemanticsNode.typeText(text: String) {
    config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
    idle()
}
