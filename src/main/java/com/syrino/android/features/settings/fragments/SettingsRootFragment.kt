/*
 * Builds the personal settings screen: first a column of navigation buttons, each of which opens a
 * settings sub-screen, then a body with the network's avatar, name and subtitle followed by action
 * buttons. Whether some entries appear depends on the current user, the network's feature flags,
 * the build configuration or the OS version. Buttons appear in the order that addButton is called.
 * The chat button is the only one kept in a field, so that updateChatButtonVisibility can show or
 * hide it during setup and again whenever the private-chat toggle event fires.
 */
package com.syrino.android.features.settings.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.component.HorizontalAlignment
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.button.style.ButtonPrimaryStyle
import com.syrino.android.app.component.button.style.ButtonSecondaryStyle
import com.syrino.android.app.component.button.style.ButtonTertiaryStyle
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.StackedAvatarBorderStyle
import com.syrino.android.data.constants.StackedAvatarSize
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.api.TogglePrivateChatHandler
import com.syrino.android.features.content.shared.StackedAvatarComponent
import com.syrino.android.features.content.shared.StackedAvatarModel
import com.syrino.android.models.view.ButtonSize
import com.syrino.android.ui.components.DividerComponent
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel

class SettingsRootFragment : BaseSettingsFragment<SettingsRootFragment>()
{
    /**
     * Stays null until onSetupComponents assigns it, and the ?.let below turns a visibility update
     * on a null button into a no-op.
     */
    private var chatButton: NavigationButtonComponent? = null

    private fun updateChatButtonVisibility()
    {
        // Both flags must be on. If either PRIVATE_CHAT or INDIVIDUAL_PRIVATE_CHAT_CONTROL is off,
        // the chat entry is hidden.
        val shouldShow = Network.current().isFeatureFlagEnabled(FeatureFlag.PRIVATE_CHAT) &&
            Network.current().isFeatureFlagEnabled(FeatureFlag.INDIVIDUAL_PRIVATE_CHAT_CONTROL)

        chatButton?.let {
            it.model?.toggleVisible(shouldShow)
        }
    }

    override fun onSetupComponents()
    {
        super.onSetupComponents()

        // Re-checks the chat button's visibility each time the private-chat toggle event fires, so
        // the entry follows flag changes without rebuilding the screen.
        TogglePrivateChatHandler().subscribeToEvent(this) { updateChatButtonVisibility() }
        setTitle(R.string.personal_settings)

        // The plans entry appears only for users who have purchases or subscriptions, or who have
        // pending bundles.
        if (User.current().hasPurchasesOrSubscriptions() || User.current().hasPendingBundles()) {
            addButton(MNString.fromStringRes(R.string.settings_plans_and_access)) {
                replaceFragment(PlansAndAccessFragment.create())
            }
        }

        addButton(MNString.fromStringRes(R.string.settings_account)) {
            replaceFragment(SettingsAccountFragment())
        }

        addButton(MNString.fromStringRes(R.string.edit_profile)) {
            it.goToEditProfile(Network.current())
        }

        // ACTION_APP_LOCALE_SETTINGS exists only from API 33 (TIRAMISU), so older devices get no
        // Languages entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            addButton(MNString.fromStringRes(R.string.settings_languages)) {
                val intent = Intent(Settings.ACTION_APP_LOCALE_SETTINGS)
                // The package URI makes the system open the language picker for this app rather
                // than the device-wide one.
                intent.data = Uri.fromParts("package", it.packageName, null)
                it.startActivity(intent)
            }
        }

        if (Network.current().hasPrivateCustomFields) {
            addButton(MNString.fromStringRes(R.string.private_responses)) {
                replaceFragment(GlobalEditProfileFragment.create(Network.current(), GlobalEditProfileAction.PRIVATE_FIELDS))
            }
        }

        if (Network.current().isStreaksEnabled()) {
            addButton(MNString.fromStringRes(R.string.settings_streaks)) {
                // This entry opens its screen with addChildFragment, while the other entries use
                // replaceFragment.
                addChildFragment(SettingsStreaksFragment())
            }
        }

        addButton(MNString.fromStringRes(R.string.notifications)) {
            replaceFragment(NotificationSettingsFragment.create())
        }

        addButton(MNString.fromStringRes(R.string.settings_appearance)) {
            replaceFragment(SettingsAppearanceFragment())
        }

        // The reference is kept so the visibility can be changed after the button is added.
        chatButton = addButton(MNString.fromStringRes(R.string.settings_chat)) {
            replaceFragment(ChatSettingsFragment())
        }
        // Applies the flags once now. The event subscription above handles later changes.
        updateChatButtonVisibility()

        addButton(MNString.fromStringRes(R.string.settings_feedback_and_info)) {
            replaceFragment(FeedbackAndInfoFragment())
        }

        // The spacer before the avatar is 20dp when a past-due warning box was added, and that box
        // also gets a 20dp top margin. With no box the spacer is 64dp, which leaves room at the
        // top of the body.
        val topMarginRes = addPastDueSubscriptionWarningBoxIfNecessary(this)
            ?.let {
                it.withTopMarginRes(R.dimen.pixel_20dp)
                R.dimen.pixel_20dp
            }
            ?: R.dimen.pixel_64dp

        addBodyComponent(
            DividerComponent.spaceDivider(topMarginRes),

            StackedAvatarComponent(StackedAvatarModel()
                .addAvatar(Network.current().avatarUrl.get(this), StackedAvatarBorderStyle.NONE)
                .setSize(StackedAvatarSize.LARGE))
                .setHorizontalAlignment(1)
                .withBottomMarginRes(R.dimen.pixel_24dp),

            TextComponent(TextModel().apply {
                setText(MNString.fromString(Network.current().name))
                setStyleResourceId(R.style.TextStyle_Heading4)
                setColor(MNColor.textPrimaryColor)
                setHorizontalAnchor(HorizontalAlignment.CENTER)
            }),

            TextComponent(TextModel().apply {
                setText(MNString.fromString(Network.current().subtitle))
                setStyleResourceId(R.style.TextStyle_Body)
                setColor(MNColor.textPrimaryColor)
                setHorizontalAnchor(HorizontalAlignment.CENTER)
            }).withDefaultHorizontalMargins()
        )
        addBodyComponent(DividerComponent.spaceDivider(R.dimen.pixel_30dp))

        // The Invite button appears only for users who are allowed to invite to the network.
        if (User.current().canNetworkInvite()) {
            addBodyComponent(ButtonComponent(ButtonModel().apply {
                setComponentStyle(ButtonPrimaryStyle(ButtonSize.LARGE))
                setButtonText(MNString.fromStringRes(R.string.invite))
                setHorizontalAnchor(HorizontalAlignment.CENTER)
                setOnClickHandler {
                    goToInviteSheet()
                }
            }).withTopMarginRes(R.dimen.pixel_8dp).withDefaultHorizontalMargins())
        }

        // The network-switch button appears only when the build config supports multiple
        // communities.
        if (Config.SUPPORT_MULTIPLE_COMMUNITIES) {
            addBodyComponent(ButtonComponent(ButtonModel().apply {
                setComponentStyle(ButtonSecondaryStyle(ButtonSize.LARGE))
                setButtonText(MNString.fromStringRes(R.string.switch_networks))
                setHorizontalAnchor(HorizontalAlignment.CENTER)
                setOnClickHandler {
                    it.goToDiscover()
                }
            }).withTopMarginRes(R.dimen.pixel_8dp).withDefaultHorizontalMargins())
        }

        addBodyComponent(ButtonComponent(ButtonModel().apply {
            setComponentStyle(ButtonTertiaryStyle(ButtonSize.LARGE))
            setButtonText(MNString.fromStringRes(R.string.sign_out))
            setHorizontalAnchor(HorizontalAlignment.CENTER)
            setOnClickHandler {
                showSignOutConfirmationModal()
            }
        }).withTopMarginRes(R.dimen.pixel_8dp).withDefaultHorizontalMargins())

        addBodyComponent(DividerComponent.spaceDivider40dp())

        // Reports the screen view once each time the components are set up.
        LegacyAnalytics.sendGAScreen("Settings")
    }
}
