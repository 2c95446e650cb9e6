package com.syrino.android.features.cohost.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Reveals a streamed reply's text a little at a time, so that it reads as written rather than in
 * the bursts its frames come in. The reveal is drained once all the text of a sealed stream shows.
 */
class CohostStreamRevealState {

    private var streamId: Long? = null
    private var target by mutableStateOf("")
    private var sealed by mutableStateOf(false)

    /** The part of the text revealed so far. */
    var visibleText: String by mutableStateOf("")
        private set

    val isDrained: Boolean by derivedStateOf { sealed && visibleText.length >= target.length }

    /** The stream's text and state now; a new stream starts its reveal from the beginning. */
    fun onSnapshot(text: String, isSealed: Boolean, streamId: Long?) {
        if (streamId != this.streamId) {
            this.streamId = streamId
            visibleText = ""
        }
        target = text
        sealed = isSealed
        if (!text.startsWith(visibleText)) visibleText = ""
    }

    /** Reveals up to [characters] more characters, stopping at a word's end; false once all of the text shows. */
    fun revealStep(characters: Int = REVEAL_STEP): Boolean {
        if (visibleText.length >= target.length) return false
        var end = (visibleText.length + characters).coerceAtMost(target.length)
        while (end < target.length && !target[end].isWhitespace()) end++
        visibleText = target.substring(0, end)
        return true
    }

    companion object {
        const val REVEAL_STEP = 12

        /** Milliseconds between reveal steps. */
        const val REVEAL_INTERVAL_MS = 30L
    }
}
