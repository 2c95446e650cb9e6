/*
 * Runs the block in a text input session established on the node; with return type Nothing, the
 * call only ends by throwing.
 */
package unnamed

import androidx.compose.ui.platform.PlatformTextInputModifierNode
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.platform.establishTextInputSession

internal suspend fun runTextInputSession(
    node: PlatformTextInputModifierNode,
    session: suspend PlatformTextInputSessionScope.() -> Nothing,
): Nothing = node.establishTextInputSession(session)
