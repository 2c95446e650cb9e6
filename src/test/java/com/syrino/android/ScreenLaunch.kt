/*
 * A Robolectric entry point that starts the app's main screen against a backend, saves a picture
 * of it and prints its visible texts. launch does this in order: backend setup, activity start,
 * settling, drawing to a bitmap, printing. The two texts helpers walk the view tree and, inside
 * Compose hosts, the semantics tree.
 */
package com.syrino.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.contexts.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: the README's start command. Starts the backend stand-in (stubs/server) on a free port
 * unless -Dsyrino.serverUrl names a running one, launches MainActivity under Robolectric as the
 * system would, lets the main looper settle, writes target/screens/main.png and prints the texts on
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenLaunch {

    @Test
    fun launch() {
        if (System.getProperty("syrino.serverUrl") == null) {
            // Port 0 lets the stub server take a free port. The seed file's stream is closed once
            // start returns, and the app is pointed at the server's URL.
            val server = java.io.FileInputStream("stubs/server/seed.json").use { com.syrino.stub.StubServer.start(0, it) }
            com.syrino.android.app.managers.Config.setServerUrl(server.url())
            println("Backend stand-in: ${server.url()}")
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the start's requests to the backend come back.
        repeat(20) {
            Thread.sleep(100)
            // Each round sleeps 100 ms, then runs everything queued on the main looper, so results
            // posted from other threads are applied. Twenty rounds give about two seconds in all.
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/main.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${file.absolutePath}")
        println("Texts on screen:")
        texts(root).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> {
        // A hidden view and its whole subtree add no texts.
        if (!view.isShown) return emptyList()
        return when {
            // A Compose host is tested before ViewGroup, so its texts come from its unmerged
            // semantics tree, not its child views.
            view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    /**
     * Gathers a node's Text entries and EditableText, then those of its children, depth first in
     * child order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)) +
            node.children.flatMap { texts(it) }
}
