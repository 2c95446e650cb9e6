package unnamed

import com.syrino.android.features.settings.components.SettingsSwitchComponent
import com.syrino.android.features.settings.fragments.BaseSettingsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each collected value of a setting on [component], a switch of [fragment]; [kind] says which
 * setting (6: the public streak calendar). Re-renders only when the value changed.
 */
internal class SettingsSwitchCollector(
    val fragment: BaseSettingsFragment<*>,
    val component: SettingsSwitchComponent,
    val kind: Byte,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (component.model.toggled != value) {
            component.model.setToggled(value)
            component.renderAndPopulate()
        }
    }
}
