/*
 * Shows a member's summary in a small dialog card, reading the member from the model's personState
 * and the id from the arguments that create sets. While the state is Loading, a keyed effect runs
 * ProfilePreviewCoroutine with this dialog. The card body switches between a spinner, ProfileError
 * and ProfileSummary. Below it, a button row always offers Close and, once the profile has loaded,
 * View profile, which dismisses the card before sending the navigation command for the full
 * profile.
 */
package com.syrino.android.features.profile.screens.preview

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.utils.sendNavigationCommand
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.preview.ProfilePreviewDialogModel
import com.syrino.android.features.profile.screens.ProfileSummary
import com.syrino.android.features.profile.screens.ProfileError
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.popups.PopupLayoutState
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.dialogs.compose.BaseSmallDialog
import kotlinx.coroutines.launch
import unnamed.ProfilePreviewCoroutine

/**
 * A card over the screen with a member's avatar, name, location and introduction; "View profile"
 * opens their profile. [onDismissed] runs when the card is closed with its close button.
 */
class ProfilePreviewDialog(val onDismissed: () -> Unit = {}) : BaseSmallDialog(PopupLayoutState()) {

    val viewModel: ProfilePreviewDialogModel by viewModels()

    // Read from the arguments on each access; requireArguments throws if the dialog was built
    // without create, and a missing key reads as 0.
    val personId: Long
        get() = requireArguments().getLong(ARG_PERSON_ID)

    @Composable
    override fun DialogContent() {
        val state = viewModel.personState
        // Keyed on the Boolean rather than the state, the effect restarts only when Loading begins
        // or ends. Going from Loading to Success, for example, cancels the running block and
        // starts a new one that skips the call. A change straight between Error and Success
        // doesn't restart it at all.
        LaunchedEffect(state is PersonState.Loading) {
            if (state is PersonState.Loading) ProfilePreviewCoroutine(this@ProfilePreviewDialog, 1)()
        }
        // Modifier order matters here. The first padding leaves a margin outside the card, clip
        // and background then shape the surface, and the last padding insets the content within
        // that surface.
        Column(
            Modifier
                .padding(horizontal = MNTheme.spaces.spacing300)
                .fillMaxWidth()
                .clip(MNTheme.shapes.large)
                .background(MNTheme.colors.surface)
                .padding(MNTheme.spaces.spacing300),
            verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (state) {
                is PersonState.Loading -> SpinnerComponent(SpinnerSize.SIZE_24)
                is PersonState.Error -> ProfileError(state)
                is PersonState.Success -> ProfileSummary(state.profile)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100)) {
                // Closed in the dialog's scope: the card's content, and a scope of its own, leave once the card has hidden.
                SimpleButtonComponent(
                    SimpleButtonModel(stringResource(R.string.close)) { lifecycleScope.launch { ProfilePreviewCoroutine(this@ProfilePreviewDialog, 0)() } },
                    SimpleSecondaryButtonStyle(SimpleButtonSize.Small),
                )
                // Hidden while loading and after an error, so only Close is offered in those
                // states.
                if (state is PersonState.Success) {
                    SimpleButtonComponent(
                        SimpleButtonModel(stringResource(R.string.view_profile)) {
                            // The card is dismissed before the navigation command is sent, with
                            // personId read from the arguments at that point.
                            dismissOnce()
                            sendNavigationCommand(NavigateToProfile(personId))
                        },
                        SimplePrimaryButtonStyle(SimpleButtonSize.Small),
                    )
                }
            }
        }
    }

    companion object {
        private const val ARG_PERSON_ID = "person_id"

        @JvmStatic
        fun create(personId: Long, onDismissed: () -> Unit = {}) = ProfilePreviewDialog(onDismissed).apply {
            arguments = Bundle().apply { putLong(ARG_PERSON_ID, personId) }
        }
    }
}
