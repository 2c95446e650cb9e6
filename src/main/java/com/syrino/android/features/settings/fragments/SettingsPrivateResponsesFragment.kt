/*
 * Hosts the private-responses screen in a fragment and gets its view model from viewModels(). The
 * title slot and the body are both built by SettingsPrivateResponsesContent, given this fragment
 * and 1 for the title or 0 for the body. Screen stacks the two in a full-size column inside
 * MNTheme.
 */
package com.syrino.android.features.settings.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.settings.viewmodels.SettingsPrivateResponsesFragmentModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import unnamed.SettingsPrivateResponsesContent

/** The user's private responses in the current network (answers only its hosts see), edited and saved from the title. */
class SettingsPrivateResponsesFragment : BaseComposeFragment<SettingsPrivateResponsesFragmentModel>() {

    /**
     * Scoped to this fragment by viewModels(), so the fields and answers being edited outlive
     * configuration changes.
     */
    override val viewModel: SettingsPrivateResponsesFragmentModel by viewModels()

    @Composable
    override fun TitleComponentSlot() = SettingsPrivateResponsesContent(this, 1)()

    @Composable
    override fun Screen(content: @Composable () -> Unit) = MNTheme {
        Column(Modifier.fillMaxSize()) {
            TitleComponentSlot()
            SettingsPrivateResponsesContent(this@SettingsPrivateResponsesFragment, 0)()
        }
    }
}
