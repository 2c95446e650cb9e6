/*
 * Shows the two-factor settings screen in Compose: a title, a paragraph of explanation and a
 * full-width reset button whose click goes to the fragment's view model. Screen draws the title
 * slot itself and then the body, all inside MNTheme so the theme's colors, typography and spacings
 * resolve. The screen shows only string resources. Its one action is viewModel.onResetMFA, which
 * opens the confirmation dialog.
 */
package com.syrino.android.features.settings.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.settings.viewmodels.MFASettingsFragmentModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment

/** The account's two-factor authentication: what it does, and resetting the authenticator. */
class MFASettingsFragment : BaseComposeFragment<MFASettingsFragmentModel>(), DisableSpaceContext {

    /**
     * Created with the fragment instance. The reset dialog's loading state lives in this model,
     * not in the composition.
     */
    override val viewModel = MFASettingsFragmentModel()

    @Composable
    override fun TitleComponentSlot() {
        // Screen calls this slot itself at the top of its outer column, so the heading is laid out
        // with the body.
        TitleComponent(TitleModel(), content = {
            TextComponent(TextModel(MNString.fromStringRes(R.string.mfa_settings_title), textColor = MNTheme.colors.textPrimary), style = MNTheme.typography.headingSmall)
        })
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) = MNTheme {
        // Only the bottom is padded here. The inner column pads all its sides, and the button adds
        // its own top padding, so the gap between text and button is two spacings.
        Column(Modifier.fillMaxSize().padding(bottom = MNTheme.spaces.spacing300)) {
            TitleComponentSlot()
            Column(Modifier.padding(MNTheme.spaces.spacing300)) {
                TextComponent(TextModel(MNString.fromStringRes(R.string.mfa_settings_description), textColor = MNTheme.colors.textSecondary), style = MNTheme.typography.body)
                // The click only opens the confirmation dialog. The reset and sign-out happen
                // after the user confirms there.
                SimpleButtonComponent(
                    model = SimpleButtonModel(stringResource(R.string.mfa_reset)) { viewModel.onResetMFA() },
                    style = SimpleSecondaryButtonStyle(SimpleButtonSize.Large),
                    modifier = Modifier.fillMaxWidth().padding(top = MNTheme.spaces.spacing300),
                )
            }
        }
    }
}
