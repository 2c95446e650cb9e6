/*
 * Keeps a settings switch in step with the current user's streak-calendar-public flow by
 * collecting it into a SettingsSwitchCollector built from the fragment, the switch component and
 * the code 6.
 */
package unnamed

import com.syrino.android.data.models.User
import com.syrino.android.features.settings.components.SettingsSwitchComponent
import com.syrino.android.features.settings.fragments.SettingsStreaksFragment
import kotlinx.coroutines.CoroutineScope

internal class StreakCalendarVisibilityCollector(
    private val streaksFragment: SettingsStreaksFragment,
    private val switchComponent: SettingsSwitchComponent,
) : suspend (CoroutineScope) -> Nothing {
    /**
     * The Nothing return type means this call never completes normally: it ends only through
     * cancellation or an exception.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Nothing {
        User.current()
            .isStreakCalendarPublic
            .collect(SettingsSwitchCollector(streaksFragment, switchComponent, 6))
    }
}
