/*
 * Exposes, as a Compose State<Boolean>, whether accessibility is on and at least one requested
 * feature is active: touch exploration, or, on API 33 and above, a switch access or voice access
 * service. The manager-wide flag lives in a snapshot state that this listener updates. The feature
 * flags sit in separate listener objects that are created only for the requested checks.
 * addListeners must run before the value means anything, and it should be paired with
 * removeListeners on the same manager.
 */
package unnamed

import android.accessibilityservice.AccessibilityServiceInfo
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.compose.material3.internal.`Listener$otherA11yServicesListener$1`
import androidx.compose.material3.internal.`Listener$touchExplorationListener$1`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * Tracks whether accessibility is enabled together with touch exploration, switch access or
 * voice access.
 *
 * @param checkTouchExploration Whether to check if touch exploration is enabled.
 * @param checkSwitchAccess Whether to check if switch access is enabled.
 * @param checkVoiceAccess Whether to check if voice access is enabled.
 */
internal class AccessibilityEnabledState(
    checkTouchExploration: Boolean,
    @JvmField val checkSwitchAccess: Boolean,
    @JvmField val checkVoiceAccess: Boolean
) : AccessibilityManager.AccessibilityStateChangeListener, State<Boolean> {

    /**
     * Starts false, so value reads false until addListeners seeds it from the manager.
     */
    @JvmField val enabledState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val touchExplorationListener: `Listener$touchExplorationListener$1`? =
        if (checkTouchExploration) `Listener$touchExplorationListener$1`() else null
    /**
     * Created only when switch or voice access is requested and the device is on API 33 or later;
     * otherwise it stays null, so those checks never pass.
     */
    @JvmField val otherServicesListener = if (
        (checkSwitchAccess || checkVoiceAccess) &&
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    ) {
        `Listener$otherA11yServicesListener$1`(this)
    } else {
        null
    }

    override val value: Boolean
        get() {
            // Example: with only switch access requested on API 33, a switch access service
            // enabled and accessibility on, this yields true; with accessibility off it yields
            // false regardless.
            return enabledState.value &&
                ((touchExplorationListener?.enabled == true) ||
                 (checkSwitchAccess && otherServicesListener?.switchAccessEnabled == true) ||
                 (checkVoiceAccess && otherServicesListener?.voiceAccessEnabled == true))
        }

    fun addListeners(am: AccessibilityManager) {
        // Seeds each flag from the manager's current state before registering, so value is correct
        // without waiting for a change callback.
        enabledState.value = am.isEnabled
        am.addAccessibilityStateChangeListener(this)
        touchExplorationListener?.let { listener ->
            listener.enabled = am.isTouchExplorationEnabled
            am.addTouchExplorationStateChangeListener(listener)
        }
        // Guards the service listener calls, which exist only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            otherServicesListener?.let { listener ->
                listener.switchAccessEnabled = hasSwitchAccessService(am)
                listener.voiceAccessEnabled = hasVoiceAccessService(am)
                am.addAccessibilityServicesStateChangeListener(listener)
            }
        }
    }

    fun removeListeners(am: AccessibilityManager) {
        am.removeAccessibilityStateChangeListener(this)
        touchExplorationListener?.let {
            am.removeTouchExplorationStateChangeListener(it)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            otherServicesListener?.let {
                am.removeAccessibilityServicesStateChangeListener(it)
            }
        }
    }

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        enabledState.value = enabled
    }

    companion object {
        @JvmStatic
        fun hasSwitchAccessService(am: AccessibilityManager): Boolean {
            // Matches any enabled generic-feedback service whose settings activity name contains
            // the text, ignoring case; a null name never matches.
            return am.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_GENERIC
            ).any { serviceInfo ->
                serviceInfo.settingsActivityName?.contains(
                    /* other = */ "SwitchAccess",
                    /* ignoreCase = */ true) == true
            }
        }

        @JvmStatic
        fun hasVoiceAccessService(am: AccessibilityManager): Boolean {
            return am.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_GENERIC
            ).any { serviceInfo ->
                serviceInfo.settingsActivityName?.contains(
                    /* other = */ "VoiceAccess",
                    /* ignoreCase = */ true) == true
            }
        }
    }
}
