package com.syrino.android.testing

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** Lets the main looper's clock run in small steps until [condition] holds (players and downloads work on other threads). */
fun awaitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }
}

fun SemanticsNode.nodeWithTag(tag: String): SemanticsNode =
    all().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

fun SemanticsNode.hasTag(tag: String): Boolean =
    all().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
