package com.syrino.android.features.settings.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.syrino.android.R
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.components.SettingsSwitchComponent
import com.syrino.android.features.settings.components.SettingsSwitchModel

/**
 * Streaks settings fragment.
 * Contains streak-related settings like the public streak calendar toggle.
 */
class SettingsStreaksFragment : BaseSettingsFragment<SettingsStreaksFragment>() {

    /**
     * Brings the switch in line with [toggled], re-rendering only when the value actually changed.
     */
    private fun reseedSwitch(component: SettingsSwitchComponent, toggled: Boolean) {
        // Skips the re-render when the observed user repeats the value already shown.
        if (component.model.toggled != toggled) {
            component.model.setToggled(toggled)
            component.renderAndPopulate()
        }
    }

    override fun onSetupComponents() {
        super.onSetupComponents()
        setTitle(R.string.settings_streaks)

        val switchComponent = SettingsSwitchComponent(
            SettingsSwitchModel()
                .setTitle(R.string.public_streak_calendar_title)
                .setDescription(R.string.public_streak_calendar_description)
                .setToggled(User.current().isStreakCalendarPublicEnabled)
                .setShowDivider(false)
        )

        switchComponent.model.setOnClickHandler {
            // Handles only clicks coming from this switch.
            if (it != switchComponent) return@setOnClickHandler
            // Runs in the fragment's scope, so the request outlives a destroyed view; the switch
            // then shows what the server holds, whichever way the request went.
            lifecycleScope.launch {
                switchComponent.runToggleRequest(
                    User.current().toggleStreakCalendarPublic(),
                    R.string.public_streak_calendar_error
                ) { success: Boolean ->
                    switchComponent.model.setToggled(User.current().isStreakCalendarPublicEnabled).setToggleable(true).updateView()
                }
            }
        }

        addBodyComponent(switchComponent)

        // Tied to the view lifecycle so collection stops with the view; changes to the current
        // user made elsewhere reseed the switch.
        viewLifecycleOwner.lifecycleScope.launch {
            User.observeCurrent().collect { user ->
                reseedSwitch(switchComponent, user.isStreakCalendarPublicEnabled)
            }
        }
    }
}
