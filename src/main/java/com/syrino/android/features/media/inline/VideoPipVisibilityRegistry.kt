package com.syrino.android.features.media.inline

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Which inline players are on screen in the app's window, so the floating card stays away while
 * the playing video's own player can be seen. [version] grows with every change.
 */
object VideoPipVisibilityRegistry {
    private val visibleSources = ConcurrentHashMap<Any, String>()
    private val mutableVersion = MutableStateFlow(0L)

    val version: StateFlow<Long> = mutableVersion.asStateFlow()

    /** Records whether the player [token] showing [sourceId] is on screen. */
    fun setVisible(token: Any, sourceId: String, isVisible: Boolean) {
        val changed = if (isVisible) visibleSources.put(token, sourceId) != sourceId else visibleSources.remove(token) != null
        if (changed) mutableVersion.value++
    }

    /** Whether a player of [sourceId] is on screen; [visibilityKey] is the [version] the caller read. */
    fun isOnScreen(sourceId: String, visibilityKey: Long): Boolean = visibleSources.containsValue(sourceId)
}
