/*
 * Dispatches one of many unrelated no-argument actions chosen by a numeric id, casting the stored
 * target to the type that id expects. The branches bind view-binding classes to existing root
 * views, read fragment arguments with empty defaults, build view-model factories, fire callbacks
 * or navigation, and compute small values. Every branch returns Any?, with Unit for actions done
 * only for their effect, so callers must cast the result themselves. A target of the wrong type
 * for its id throws ClassCastException, and any id without its own branch falls to the else
 * branch.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.inputmethod.BaseInputConnection
import android.widget.ImageView

import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.lifecycle.lifecycleScope

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNDelayed
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.app.navigation.bottom.viewmodels.MainFragmentModel
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.data.constants.IconSize
import com.syrino.android.databinding.ComponentLinkBinding
import com.syrino.android.databinding.ComponentLinkEditBinding
import com.syrino.android.databinding.ComponentLiveBroadcastLoadingBinding
import com.syrino.android.databinding.ComponentMembershipStatusAtAGlanceBinding
import com.syrino.android.databinding.ComponentMiniEventCardBinding
import com.syrino.android.databinding.ComponentPromoCardBinding
import com.syrino.android.databinding.ComposeViewLayoutBinding
import com.syrino.android.databinding.LegacyComponentEditBinding
import com.syrino.android.extensions.ColorPainter
import com.syrino.android.extensions.empty
import com.syrino.android.features.audio.AudioAttachment
import com.syrino.android.features.audio.compose.VoiceNoteTranscriptPopup
import com.syrino.android.features.chat.viewmodels.MemberPickerFragmentModel
import com.syrino.android.features.content.shared.LegacyPromoCardComponent
import com.syrino.android.features.content.shared.MiniEventCardComponent
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.debug.bugreporter.screens.LogsFragment
import com.syrino.android.features.debug.bugreporter.screens.LogsFragmentModelFactory
import com.syrino.android.features.live.components.LiveBroadcastLoadingComponent
import com.syrino.android.features.live.components.LiveBroadcastMediaSetupComposite
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.live.models.LiveBroadcast
import com.syrino.android.features.live.views.fragments.LiveBroadcastSettingsFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.location.screens.LocationDrilldownFragment
import com.syrino.android.features.location.viewmodels.LocationDrilldownFragmentModel
import com.syrino.android.features.marketingbanner.components.MarketingBannerModel
import com.syrino.android.features.marketingbanner.data.MarketingBannerItem
import com.syrino.android.features.media.arbitration.MediaHolder
import com.syrino.android.features.mfa.data.MFASetupPayload
import com.syrino.android.features.mfa.fragments.MFASetupIntroductionFragment
import com.syrino.android.features.mfa.fragments.MFASetupRequiredFragment
import com.syrino.android.features.mfa.viewmodels.MFASetupIntroductionFragmentModel
import com.syrino.android.features.onboarding.internal.component.MembershipStatusAtAGlanceComponent
import com.syrino.android.features.profile.components.LinkEditComponent
import com.syrino.android.features.profile.service.LocationServiceImpl
import com.syrino.android.features.profile.usecases.GetLocationsUseCaseImpl
import com.syrino.android.features.settings.fragments.MFASettingsFragment
import com.syrino.android.ui.adapters.MemberListItemAdapter
import com.syrino.android.ui.components.LegacyEditComponent
import com.syrino.android.ui.components.LinkComponent
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.views.IconView
import com.syrino.android.utils.sendNavigationCommand

import timber.log.Timber

/**
 * Shared no-argument callback; [id] selects which action runs against [target].
 */
class DeferredAction(val target: Any, val id: Byte) : () -> Any? {
    /**
     * The byte is widened to Int so it can match plain integer literals; negative ids go to else.
     */
    override fun invoke(): Any? = when (id.toInt()) {
        // The binding branches (0, 2, 4, 5, 6, 24, 26, 27) bind to a root view that already
        // exists, so nothing is inflated, and bind throws if a required child view is missing.
        0 -> LegacyComponentEditBinding.bind(
            (target as LegacyEditComponent).rootView
        )
        // The action runs only for its effect, and Unit keeps the return shape uniform with the
        // other side-effect branches.
        1 -> {
            (target as PendingAction).run()
            Unit
        }
        2 -> ComponentPromoCardBinding.bind(
            (target as LegacyPromoCardComponent).rootView
        )
        // Passing false makes the connection a non-full-editor one on the request's view.
        3 -> BaseInputConnection((target as LegacyTextInputMethodRequest).view, false)
        4 -> ComponentLinkBinding.bind(
            (target as LinkComponent).rootView
        )
        5 -> ComponentLinkEditBinding.bind(
            (target as LinkEditComponent).rootView
        )
        6 -> ComponentLiveBroadcastLoadingBinding.bind(
            (target as LiveBroadcastLoadingComponent).rootView
        )
        7 -> {
            val host = target as LiveBroadcastMediaSetupComposite
            // Builds a new icon in the host's context and wraps it; this branch does not attach
            // the icon to any parent, it only returns the wrapper.
            val iconRaw = IconView(host.rootView.context)
            val updated = ViewComponent(iconRaw)

            // The casts on wrappedView hold because it is the IconView created just above.
            ColorPainter.paintColor(updated.wrappedView as ImageView, MNColor.iconSuccessColor)

            (updated.wrappedView as IconView).setImageResource(R.drawable.check_breakout_circle_24)
            (updated.wrappedView as IconView).setIconSize(IconSize.SIZE_24)

            updated
        }
        // Branches 8 and 9 read the same key from different fragments, with an empty broadcast as
        // the default value.
        8 -> {
            val owner = target as LiveBroadcastSettingsFragment
            val calibrated = owner.getArgumentSafe("live_broadcast", LiveBroadcast.Companion.empty())

            calibrated
        }
        9 -> {
            val owner = target as LiveSpaceParticipantsFragment
            val calibrated = owner.getArgumentSafe("live_broadcast", LiveBroadcast.Companion.empty())

            calibrated
        }
        10 -> {
            val avatar = target as LiveAttendeeAvatar
            // The profile command is keyed by the attendee's person id.
            sendNavigationCommand(NavigateToProfile(avatar.person.id))
            Unit
        }
        11 -> {
            val owner = target as LocationDrilldownFragment
            // Each call builds a new service and use case, so the factory shares no state with
            // earlier calls; CustomField.EMPTY is the default for a missing argument.
            val locationService = LocationServiceImpl()
            val calibrated = LocationDrilldownFragmentModel.Factory(
                GetLocationsUseCaseImpl(locationService),
                owner.getArgumentSafe<CustomField>("custom_field", CustomField.EMPTY)
            )

            calibrated
        }
        12 -> {
            val owner = target as LogsFragment
            // viewLifecycleOwner throws when the fragment has no view, so this branch only works
            // between onCreateView and onDestroyView.
            val calibrated = LogsFragmentModelFactory(owner.viewLifecycleOwner.lifecycleScope)

            calibrated
        }
        13 -> {
            val owner = target as MFASettingsFragment
            owner.viewModel.onResetMFA()

            Unit
        }
        14 -> {
            val owner = target as MFASetupIntroductionFragment
            // The default payload is three empty strings, so a factory is still built when the
            // argument is missing.
            val calibrated = owner.getArgumentSafe(
                "mfa_setup_payload",
                MFASetupPayload(String.empty(), String.empty(), String.empty())
            )

            MFASetupIntroductionFragmentModel.Factory(calibrated)
        }
        15 -> {
            val owner = target as MFASetupRequiredFragment
            val call = owner.lifecycleScope
            // Sign-out runs in the fragment's lifecycle scope, with a SwitchedAction of id 1
            // passed along.
            owner.viewModel.onSignOutClicked(call, SwitchedAction(1.toByte()))

            Unit
        }
        16 -> {
            val owner = target as MNDelayed
            owner.callback.invoke()

            Unit
        }
        17 -> {
            val owner = target as MainFragment
            // The per-app language settings screen only exists from API 33 on
            if (Build.VERSION.SDK_INT >= 33) {
                // Opens the system language settings for this app, addressed by a package URI
                // built from the app's package name.
                val departure = "android.settings.APP_LOCALE_SETTINGS"
                val encoder = Intent(departure)
                val binary = "package"

                encoder.setData(Uri.fromParts(binary, AppUtil.getPackageName(), null))

                owner.startActivity(encoder)
            }

            // Below API 33 nothing is launched, but Unit is still returned.
            Unit
        }
        18 -> {
            val model = target as MainFragmentModel
            // Returns the tab count as an Int.
            val reverse = model.bottomTabs.size

            reverse
        }
        19 -> {
            val banner = target as MarketingBannerItem
            val load = banner.id
            val istream = Timber.Forest

            // The %d format expects an integer id; this branch only logs and records the dismissal
            // nowhere else.
            istream.d("Marketing banner %d dismissed permanently", load)

            Unit
        }
        20 -> {
            val model = target as MarketingBannerModel
            model.onDismiss.invoke()

            Unit
        }
        21 -> {
            val model = target as MarqueeMeasureScope
            val contentWidth = model.contentWidth
            // null means no marquee animation; a Float is the distance of one scroll loop.
            var counter: Float? = null

            // Only scroll when the content overflows and, in focus mode, while focused
            if (
                contentWidth.intValue > model.containerWidth.intValue &&
                (model.animationMode.value != MarqueeAnimationMode.WhileFocused ||
                    (model.hasFocus.value as Boolean))
            ) {
                val notice = contentWidth.intValue

                // For example, content 300, container 200 and spacing 40 give 340f, while content
                // 150 fails the check and yields null.
                counter = (model.spacing() + notice).toFloat()
            }
            counter
        }
        22 -> {
            val attachment = target as AudioAttachment
            // The popup is created and shown on each call; nothing here keeps a reference to it.
            val calibrated = VoiceNoteTranscriptPopup.create(attachment)

            calibrated.show()

            Unit
        }
        23 -> {
            val holder = target as MediaHolder
            // Forwards a resume request to the media holder.
            holder.onResumeRequested()

            Unit
        }
        24 -> {
            val entry = target as MemberListItemAdapter.Component
            val calibrated = ComposeViewLayoutBinding.bind(entry.rootView)

            calibrated
        }
        25 -> {
            val model = target as MemberPickerFragmentModel
            val reverse = model.selectedMembers.size
            val feature = AppConfig.getMaxGroupChatMembersPerRequest()
            // The result is true once the selection reaches the configured per-request cap: with a
            // cap of 10, 10 selected gives true and 9 gives false.
            val instruction = reverse >= feature

            instruction
        }
        26 -> {
            val entry = target as MembershipStatusAtAGlanceComponent
            val calibrated = ComponentMembershipStatusAtAGlanceBinding.bind(entry.rootView)

            calibrated
        }
        27 -> {
            val owner = target as MiniEventCardComponent
            val calibrated = ComponentMiniEventCardBinding.bind(owner.rootView)

            calibrated
        }
        28 -> {
            val owner = target as androidx.compose.material3.o
            owner.d.invoke()

            Unit
        }
        else -> (target as ModalWideNavigationRailState).b
    }
}
