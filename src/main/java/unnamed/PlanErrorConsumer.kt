/*
 * Handles a failed command for one of four screens chosen by kind: every branch returns the button
 * to idle with markIdle and shows the error through DialogUtil, and all but the kind 0 branch also
 * log it. Only the kind 2 branch hands the dialog an extra callback.
 */
package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.features.settings.fragments.SettingsPlanToggleFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.fragments.BaseAboutFragment
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

class PlanErrorConsumer(
    val button: LegacyButtonModel,
    val kind: Byte
) : MNConsumer<CommandError>, Serializable {

    /**
     * The fragment is not stored; this constructor always fixes kind at 1, the branch that logs a
     * failed bundle refetch.
     */
    constructor(fragment: SettingsPlanFragment, model: LegacyButtonModel) : this(model, 1)

    override fun acceptThrows(value: CommandError?) {
        // A null value fails this cast and throws, so callers must pass a non-null error.
        val error = value as CommandError
        when (kind.toInt()) {
            0 -> {
                val companion = BaseAboutFragment.Companion
                button.markIdle()
                DialogUtil.showError(error)
            }

            1 -> {
                val companion = SettingsPlanFragment.Companion
                button.markIdle()
                Timber.Forest.d("Could not refetch bundle: %s", error.message)
                DialogUtil.showError(error)
            }

            2 -> {
                val companion = SettingsPlanToggleFragment.Companion
                Timber.Forest.d("Failed to toggle plan: %s", error.message)
                button.markIdle()
                // This branch alone passes a second argument to the dialog, a WebUiErrorCallback
                // built with 6.
                DialogUtil.showError(error, WebUiErrorCallback(6))
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here, negative bytes included; it logs
                // the whole error as a warning instead of only its message.
                val companion = SpaceManagementFragment.Companion
                Timber.Forest.w(error)
                DialogUtil.showError(error)
                button.markIdle()
            }
        }
    }
}
