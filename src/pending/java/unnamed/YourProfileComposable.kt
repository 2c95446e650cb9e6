/*
 * Draws the title area of the profile screen. Kind 0 delegates to the fragment's GameCenterTitle.
 * Any other kind chooses between a navigation title and a plain title, depending on whether the
 * fragment is shown as a popup. Both title variants take their inner content from lambdas stored
 * in the profile fragment's composable singletons, not built here.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.profile.screens.`ComposableSingletons$YourProfileFragmentKt`
import com.syrino.android.features.profile.screens.YourProfileFragment
import com.syrino.android.ui.compose.components.title.NavigationTitleComponent
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel

class YourProfileComposable(val fragment: YourProfileFragment, val kind: Byte) {
    @Composable
    operator fun invoke() {
        when (kind.toInt()) {
            0 -> fragment.GameCenterTitle()
            else -> {
                if (fragment.isPopupNavigation()) {
                    // Popup presentation uses NavigationTitleComponent with the your_profile
                    // string resource as its title text. The last argument is a prebuilt
                    // composable lambda.
                    NavigationTitleComponent(
                        null,
                        MNString.fromStringRes(R.string.your_profile),
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$YourProfileFragmentKt`.`lambda$1278180479`
                    )
                } else {
                    // Non-popup presentation uses a TitleComponent with a fresh default
                    // TitleModel. Its two content slots come from two separate singleton lambdas.
                    val model = TitleModel()
                    val singletons = `ComposableSingletons$YourProfileFragmentKt`
                    TitleComponent(
                        model,
                        null,
                        null,
                        singletons.`lambda$909178958`,
                        singletons.`lambda$_1674509971`
                    )
                }
            }
        }
    }
}
