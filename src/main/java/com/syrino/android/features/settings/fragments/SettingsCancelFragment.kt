package com.syrino.android.features.settings.fragments

/** The settings screen that cancels the user's subscription; only its companion is named so far. */
class SettingsCancelFragment : BaseSettingsFragment<SettingsCancelFragment>() {
    companion object
}
