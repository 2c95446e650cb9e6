/*
 * Sets the captured launcher on a MutablePermissionState when the DisposableEffect starts and
 * clears it on dispose, so the state only holds a launcher while the effect is in composition.
 * Both kind branches do the same.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "OPT_IN_USAGE_ERROR")

package unnamed

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.google.accompanist.permissions.MutablePermissionState
import kotlin.jvm.internal.Lambda

class PermissionLauncherLambda(private val state: MutablePermissionState, private val launcher: ManagedActivityResultLauncher<String, Boolean>, private val kind: Byte) : Lambda<DisposableEffectResult>(1), Function1<DisposableEffectScope, DisposableEffectResult> {
    override operator fun invoke(effect: DisposableEffectScope): DisposableEffectResult = when(this.kind) {
        0.toByte() -> {
            this.state.launcher = this.launcher
            // Setting null on dispose means a later effect run must set the launcher again.
            effect.onDispose { this.state.launcher = null }
        }
        else -> {
            this.state.launcher = this.launcher
            effect.onDispose { this.state.launcher = null }
        }
    }
}
