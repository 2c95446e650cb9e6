package com.syrino.android.features.onboarding.external.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.external.models.constants.CreateNetworkCampaign
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import timber.log.Timber

/** The chooser of external onboarding: how to find a network to join. Close goes back. */
class ExternalChooserComposeFragment : BaseComposeFragment<ExternalChooserComposeFragment.Model>() {

    class Model : BaseComposeFragmentModel<Model>()

    override val viewModel = Model()

    /** Where the user came from, as newInstance was given it. */
    val campaign: String get() = getArgumentSafe(KEY_CAMPAIGN, "")

    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme { Body(PaddingValues(MNTheme.spaces.spacing300)) }
    }

    @Composable
    fun Body(padding: PaddingValues) {
        Column(
            Modifier.fillMaxSize().background(MNTheme.colors.surface).padding(padding),
            verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200),
        ) {
            TextComponent(AnnotatedString(stringResource(R.string.external_chooser_title)), MNTheme.typography.headingMedium)
            TextComponent(AnnotatedString(stringResource(R.string.external_chooser_subtitle)), MNTheme.typography.body)
            SimpleButtonComponent(
                SimpleButtonModel(stringResource(R.string.close)) {
                    Timber.d("Chooser Close Clicked")
                    MBApplication.mainActivity.onBackPressedDispatcher.onBackPressed()
                },
                SimpleSecondaryButtonStyle(SimpleButtonSize.Large),
                Modifier.fillMaxWidth(),
            )
        }
    }

    companion object {
        private const val KEY_CAMPAIGN = "campaign"

        fun newInstance(campaign: CreateNetworkCampaign) = ExternalChooserComposeFragment().apply {
            arguments = bundleOf(KEY_CAMPAIGN to campaign.name)
        }
    }
}
