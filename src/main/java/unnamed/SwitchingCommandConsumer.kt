/*
 * One Serializable consumer whose kind, fixed at construction, picks one of 30 branches: 0 through
 * 28 plus a fallback. Each branch first casts the value to the type it expects, so a value of the
 * wrong type throws ClassCastException before any side effect. CommandError branches variously
 * log, close the loading dialog or show an error. Others navigate or show an info tooltip, and
 * many only cast.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.VideoProgressData
import com.syrino.android.features.camera.screens.CameraFragment
import com.syrino.android.features.invite.components.RewardStatusModel
import com.syrino.android.features.invite.screens.UserLevelFragment
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

/**
 * kind is the only field, so it is all that a serialized instance carries.
 */
class SwitchingCommandConsumer(val kind: Byte): MNConsumer<Any?>, Serializable {
    override fun acceptThrows(value: Any?) {
        when(kind) {
            0.toByte() -> {
                value as CommandError
                // The error goes in as the throwable argument, so its stack trace is logged along
                // with the message.
                Timber.e(value, "Failed to fetch next lesson")
            }
            1.toByte() -> {
                value as CommandError
                LoadingDialog.close()
                DialogUtil.showError(value)
            }
            2.toByte() -> {
                value as CommandError
                LoadingDialog.close()
                Timber.w(value)
                DialogUtil.showError(value)
            }
            3.toByte() -> {
                value as CommandError
                // Only the error's message is logged here, not its stack trace.
                Timber.w("Failed to fetch text enhancement types: ${value.message}")
            }
            4.toByte() -> {
                value as ExternalSignedInAsModel
                // The signed-in model is only cast. Onboarding restarts with the
                // account-management strategy whatever its contents.
                ExternalOnboarding.navigator.beginStrategy(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT)
            }
            5.toByte() -> {
                value as CommandError
                // Unlike kinds 1, 2 and 11, this branch shows its error before closing the loading
                // dialog.
                Timber.e("Failed to commit the user changes: ${value.message}")
                DialogUtil.showBoostContextualError(value)
                LoadingDialog.close()
            }
            6.toByte() -> {
                value as Boolean
                // Only true opens the camera screen for an existing user; false does nothing.
                if (value) {
                    FragmentNavigator.showFragment(CameraFragment.createForExistingUser(false))
                }
            }
            7.toByte() -> {
                // This kind and kinds 8, 9, 12, 14, 15 and 17 through 27 only cast the value. They
                // discard it but still throw if its type is wrong.
                value as CommandError
            }
            8.toByte() -> {
                value as VideoProgressData
            }
            9.toByte() -> {
                value as CommandError
            }
            10.toByte() -> {
                value as CommandError
                DialogUtil.showError(value)
            }
            11.toByte() -> {
                value as CommandError
                LoadingDialog.close()
                // Like kind 1, but the error dialog gets an ErrorDialogAction built with kind 23.
                DialogUtil.showError(value, ErrorDialogAction(23.toByte()))
            }
            12.toByte() -> {
                value as String
            }
            13.toByte() -> {
                value as CheckBoxModel
                // The checkbox model is not read. Kind 16 likewise shows only its own tooltip
                // string.
                DialogUtil.showInfo(R.string.live_recording_tooltip)
            }
            14.toByte() -> {
                value as CommandError
            }
            15.toByte() -> {
                value as ChimeMeetingData
            }
            16.toByte() -> {
                value as CheckBoxModel
                DialogUtil.showInfo(R.string.live_hide_camera_off_tiles_tooltip)
            }
            17.toByte() -> {
                value as ChimeMeetingData
            }
            18.toByte() -> {
                value as CommandError
            }
            19.toByte() -> {
                value as CommandError
            }
            20.toByte() -> {
                value as ChimeMeetingData
            }
            21.toByte() -> {
                value as ChimeMeetingData
            }
            22.toByte() -> {
                value as CommandError
            }
            23.toByte() -> {
                value as CommandError
            }
            24.toByte() -> {
                value as ChimeMeetingData
            }
            25.toByte() -> {
                value as Boolean
            }
            26.toByte() -> {
                value as ChimeMeetingData
            }
            27.toByte() -> {
                value as CommandError
            }
            28.toByte() -> {
                value as RewardStatusModel
                // The reward status is unused. The level screen opens for the current network's
                // id.
                UserLevelFragment.create(Network.current().id).show()
            }
            else -> {
                value as CommandError
                // Any kind above 28, or a negative byte, ends here and shows a toast instead of a
                // dialog.
                ToastUtil.showError(value)
            }
        }
    }
}
