/*
 * Builds the appearance settings: a GIF autoplay switch, an explanatory text, three radio options
 * for the app's contrast mode, and an accessibility card with a learn-more button.
 * addContrastModeOption sets up each radio option. It labels the option from its mode and checks
 * it when the mode matches App.getAppContrastMode(). On change, it passes confirmLight a block
 * that calls App.setAppContrastMode with that mode. The three options are kept as fields and added
 * in the order follow system, dark, light.
 */
package com.syrino.android.features.settings.fragments

import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.button.style.ButtonSecondaryStyle
import com.syrino.android.app.managers.App
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.AppContrastMode
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.components.SettingsSwitchComponent
import com.syrino.android.features.settings.components.SettingsSwitchModel
import com.syrino.android.models.view.ButtonSize
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel

class SettingsAppearanceFragment : BaseSettingsFragment<SettingsAppearanceFragment>() {
    /**
     * One checkbox per AppContrastMode; each is bound to its mode only when addContrastModeOption
     * runs.
     */
    private val followSystemCheckBox = CheckBoxComponent(CheckBoxModel())
    private val darkModeCheckBox = CheckBoxComponent(CheckBoxModel())
    private val lightModeCheckBox = CheckBoxComponent(CheckBoxModel())

    companion object

    private fun addContrastModeOption(component: CheckBoxComponent, mode: AppContrastMode) {
        component.withDefaultHorizontalMargins()

        // A when expression over the enum must be exhaustive, so a new AppContrastMode value will
        // not compile until it gets a label here.
        val title = when (mode) {
            AppContrastMode.FOLLOW_SYSTEM -> R.string.device_settings
            AppContrastMode.LIGHT -> R.string.light_mode
            AppContrastMode.DARK -> R.string.dark_mode
        }

        component.model.apply {
            setStyle(CheckBoxModel.Style.RADIO)
            setText(title)
            // The checked state is read once at setup; for example, with DARK stored, only
            // darkModeCheckBox starts checked.
            if (App.getAppContrastMode() == mode) {
                setChecked()
            }
            // The listener ignores its argument, so any check change on this option requests this
            // option's own mode.
            setOnCheckChangedListener {
                confirmLight {
                    App.setAppContrastMode(mode)
                }
            }
        }

        addBodyComponent(component)
    }

    override fun onSetupComponents() {
        super.onSetupComponents()

        setTitle(R.string.settings_appearance)

        addBodyComponent(
            SettingsSwitchComponent(
                SettingsSwitchModel()
                    .setTitle(R.string.autoplay_gifs)
                    .setToggled(User.current().isGifAutoplayEnabled)
                    .setShowDivider(false)
                    .setOnClickHandler(::onToggleAutoplay)
            )
        )

        addSmallSpacer()

        addText(R.string.choose_how_experience_looks_template)

        addSmallSpacer()

        // Call order sets the display order, which differs from the order of the when branches
        // above.
        addContrastModeOption(followSystemCheckBox, AppContrastMode.FOLLOW_SYSTEM)
        addContrastModeOption(darkModeCheckBox, AppContrastMode.DARK)
        addContrastModeOption(lightModeCheckBox, AppContrastMode.LIGHT)

        // A card container with a hover-fill background. Its three children are added first, and
        // the container itself is passed to addBodyComponent at the end of the chain.
        ContainerComponent(
            ContainerModel()
                .setCustomBackgroundColor(MNColor.fillHoverColor)
        )
            .setStyle(ContainerComponent.Style.CARD)
            .withPaddingRes(R.dimen.pixel_15dp)
            .withTopMarginRes(R.dimen.pixel_24dp)
            .withDefaultHorizontalMargins()
            .also { container ->

                TextComponent(
                    TextModel()
                        .setText(MNString.fromStringRes(R.string.appearance_accessibility_title))
                        .setStyleResourceId(R.style.TextStyle_Heading4)
                        .setColor(MNColor.textPrimaryColor)
                )
                    .also(container::addChild)

                TextComponent(
                    TextModel()
                        .setText(MNString.fromStringRes(R.string.appearance_accessibility_subtitle))
                        .setStyleResourceId(R.style.TextStyle_BodySmall)
                        .setColor(MNColor.textPrimaryColor)
                )
                    .withTopMarginRes(R.dimen.pixel_4dp)
                    .also(container::addChild)

                // The secondary button hands the click to onLearnMoreAccessibility and sits 16dp
                // below the subtitle.
                ButtonComponent(
                    ButtonModel()
                        .setButtonText(MNString.fromStringRes(R.string.appearance_accessibility_learn_more))
                        .setComponentStyle(ButtonSecondaryStyle(ButtonSize.LARGE))
                        .setOnClickHandler { onLearnMoreAccessibility() }
                )
                    .withTopMarginRes(R.dimen.pixel_16dp)
                    .also(container::addChild)

            }.also(::addBodyComponent)
    }
}
