/*
 * A single serializable MNConsumer whose acceptThrows runs one of six behaviors chosen by kind,
 * casting delegate and value to the types that behavior needs. The boolean is reused with a
 * different role per kind: it is the forceNew flag for chat navigation, it picks the camera mode,
 * it is passed into membership callbacks, and elsewhere it gates an action or state update or sets
 * the switch state. Nothing is shared between calls; every input comes from the constructor fields
 * and the consumed value.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.OnDialogDismissListener
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.camera.screens.CameraFragment
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.content.shared.LegacyPresenceBarComponent
import com.syrino.android.features.leaderboard.models.GiftLeaderboard
import com.syrino.android.features.leaderboard.screens.LeaderboardFragmentModel
import com.syrino.android.features.onboarding.external.screens.authentication.social.BaseExternalSocialAuthFragmentModel
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.ui.components.SwitchModel
import com.syrino.android.ui.fragments.BaseInfoFragment
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Consumers that capture an object and a flag; [kind] selects which one this instance is.
 */
class CallbackConsumer(
    private val delegate: Any?,
    private val isChatMessages: Boolean,
    private val kind: Byte,
) : MNConsumer<Any?>, Serializable {

    /**
     * Takes the flag before the delegate and forwards both to the primary constructor in swapped
     * order, so both constructors build the same state.
     */
    constructor(
        isChatMessages: Boolean,
        delegate: Any?,
        kind: Byte,
    ) : this(delegate, isChatMessages, kind)

    /**
     * Each branch casts delegate and value with plain casts, so a wrong type throws
     * ClassCastException. Kinds 1 and 3 are the only ones that cast the delegate to a nullable
     * type.
     */
    override fun acceptThrows(value: Any?) {

        // Every kind outside 0 to 4 falls through to the else branch. For example, kind 9 is
        // treated as a switch error handler.
        when (kind.toInt()) {
            0 -> {
                val fragment = delegate as BaseConversationDetailFragment
                val conversation = value as Conversation
                BaseConversationDetailFragment.Companion

                // Navigation runs in a coroutine on the fragment's lifecycle scope, so
                // acceptThrows returns before the command is sent. The coroutine is cancelled if
                // that lifecycle is destroyed first.
                fragment.lifecycleScope.launch {
                    fragment.navigateToChat(conversation, isChatMessages)
                }
                return
            }

            1 -> {
                // The listener may be null. It is passed unchanged to the DismissCallback of kind
                // 2 that is attached to the camera screen.
                val callback = delegate as OnDialogDismissListener?
                val result = value as Boolean
                if (result) {
                    // The flag selects the existing-user camera over network creation. When value is
                    // false, no screen is shown.
                    FragmentNavigator.showFragment(          if (isChatMessages) CameraFragment.createForExistingUser(true) else CameraFragment.createForNetworkCreation(),
                        dismissListener = DismissCallback(callback, 2)
                    )
                }
                return
            }


            2 -> {
                val model = delegate as BaseExternalSocialAuthFragmentModel
                val result = value as AppSessionResult

                // On success, membership refresh gets callbacks that carry the same model, and the
                // success callback also carries the flag. On failure, the original error is shown
                // and the model navigates back.
                if (result.isSuccess) {
                    AppSession.membershipStatus
                        .refreshMembershipStatus(
                            model.handler,
                            MembershipRefreshCallback(model, isChatMessages, 0),
                            MembershipErrorCallback(model, 0)
                        )
                } else {
                    DialogUtil.showError(result.originalError)
                    model.goBack()
                }
                // This runs on both paths, right after the refresh is requested or the error is
                // shown.
                model.isAuthenticating = false
                return
            }


            3 -> {
                val action = delegate as MNAction?
                val badge = value as LegacyPresenceBarComponent

                BaseInfoFragment.Companion

                // The action runs only when the flag is false, and the delegate must then be
                // non-null. When the flag is true, the call does nothing.
                if (!isChatMessages)
                    action!!.run()

                return
            }


            4 -> {
                val model = delegate as LeaderboardFragmentModel
                val gift = value as GiftLeaderboard

                // If the model is loading or the flag is true, neither state nor tracking changes.
                // Otherwise, gifts becomes a one-element list holding the received gift, and
                // isBusy is cleared before the gift id is tracked.
                if (!model.isLoading && !isChatMessages) {
                    model.mutableState.update {
                        it.copy(
                            gifts  = listOf(gift),
                            isBusy = false
                        )
                    }

                    LeaderboardFragmentModel.trackGift(gift.giftId)
                }
                return
            }


            else -> {
                // Fallback for command failures: the error is logged and shown, the switch is
                // marked idle, and its toggle is set to the inverse of the flag. For example, flag
                // true leaves it untoggled.
                val switchModel = delegate as SwitchModel
                val e = value as CommandError

                SpaceManagementFragment.Companion
                Timber.w(e)
                DialogUtil.showError(e)
                switchModel.markIdle()
                switchModel.setToggled(!isChatMessages)
                return
            }

        }
    }
}
