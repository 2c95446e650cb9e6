package unnamed

import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.ui.screens.PlaceholderFragment
import kotlin.coroutines.Continuation

/**
 * Hears whether the user accepted the network's strict privacy terms ([kind] 29: for the tab
 * [fragment] while it shows [placeholder]): until then the terms are asked for; once accepted the
 * tab's root takes the placeholder's place.
 */
class PrivacyPolicyCollector(
    val fragment: MainContainerFragment,
    val placeholder: PlaceholderFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    val kind: Byte,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(accepted: Boolean) {
        if (!accepted) StrictPrivacyPopup.create(StrictPrivacyPopup.PopupType.SESSION).show()
        else if (placeholder.isResumed) MainContainerFragment.`_access$navigateToInitialDestination`(fragment, placeholder) {}
    }
}
