/*
 * Shows one member's profile in a Compose fragment whose model is built from the user id that
 * createForUser puts in the arguments. Screen keeps the title slot fixed above a scrolling column
 * and picks a spinner, ProfileError or ProfileContent from the model's personState, so each change
 * to that state redraws the body. ProfileContent stacks ProfileSummary, then the edit buttons when
 * the state carries an edit callback, then sections for answered custom fields, links and badges,
 * each built with Section.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.User
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import com.syrino.android.models.utils.UrlUtil

/** A member's profile: who they are, their links and badges; one's own has "Edit profile". */
class ProfileFragment : BaseComposeFragment<ProfileFragmentModel>() {

    /**
     * The factory lambda runs only when this fragment's store has no model yet, so the id is read
     * from the arguments once per model. A fragment made without createForUser has no arguments,
     * and requireArguments throws.
     */
    override val viewModel: ProfileFragmentModel by viewModels {
        ProfileFragmentModel.Factory(requireArguments().getLong(ARG_USER_ID))
    }

    @Composable
    override fun TitleComponentSlot() {
        val state = viewModel.personState
        // One's own profile is titled with the your_profile string in every state, even while
        // loading. Another member's profile shows the full name once loaded, and an empty title
        // before that or after an error.
        val title = when {
            viewModel.personId == User.current().id -> stringResource(R.string.your_profile)
            state is PersonState.Success -> state.profile.fullName
            else -> ""
        }
        TitleComponent(TitleModel()) { TextComponent(AnnotatedString(title), MNTheme.typography.headingSmall) }
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            Column(Modifier.fillMaxSize()) {
                // Sits outside the scrolling column, so the title stays put while the profile
                // scrolls.
                TitleComponentSlot()
                Column(
                    Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(MNTheme.spaces.spacing200),
                    verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    when (val state = viewModel.personState) {
                        is PersonState.Loading -> SpinnerComponent(SpinnerSize.SIZE_40)
                        is PersonState.Error -> ProfileError(state)
                        is PersonState.Success -> ProfileContent(state)
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_USER_ID = "user_id"

        @JvmStatic
        fun createForUser(userId: Long) = ProfileFragment().apply {
            arguments = Bundle().apply { putLong(ARG_USER_ID, userId) }
        }
    }
}

@Composable
private fun ProfileContent(state: PersonState.Success) {
    ProfileSummary(state.profile)
    // Only non-null for one's own profile, because ProfileFragmentModel passes
    // onEditProfileClicked just when personId matches the current user. Others see no edit
    // buttons, and the main button opens the editor with no scroll target.
    state.onEditClick?.let { onEditClick ->
        SimpleButtonComponent(
            SimpleButtonModel(stringResource(R.string.edit_profile)) { onEditClick(ProfileEditScrollTarget.None) },
            SimpleSecondaryButtonStyle(SimpleButtonSize.Small),
        )
        // One's own profile without a location asks for one: the editor opens at it.
        if (state.profile.location.isEmpty()) {
            SimpleButtonComponent(
                SimpleButtonModel(stringResource(R.string.profile_add_location)) { onEditClick(ProfileEditScrollTarget.Location) },
                SimpleSecondaryButtonStyle(SimpleButtonSize.Small),
            )
        }
    }
    // Questions whose answer is an empty string are skipped, so a field shows only once it has an
    // answer. The rest keep the list's order.
    state.profile.customFields.filter { it.value.isNotEmpty() }.forEach { field ->
        Section(field.title) { TextComponent(AnnotatedString(field.value), MNTheme.typography.body) }
    }
    // The heading is left out together with an empty list, and the badges section below does the
    // same.
    if (state.profile.links.isNotEmpty()) {
        Section(stringResource(R.string.profile_links)) {
            // Each link is shown as its raw string in the theme color, and that same string is
            // passed to UrlUtil.handleUrl on tap.
            state.profile.links.forEach { link ->
                TextComponent(AnnotatedString(link), MNTheme.typography.body, Modifier.clickable { UrlUtil.handleUrl(link) }, color = MNTheme.colors.theme)
            }
        }
    }
    if (state.profile.badges.isNotEmpty()) {
        Section(stringResource(R.string.profile_badges)) {
            // Tapping a badge's title opens BadgeDetailPopup for that badge's id.
            state.profile.badges.forEach { badge ->
                TextComponent(AnnotatedString(badge.title), MNTheme.typography.bodyBold, Modifier.clickable { BadgeDetailPopup.create(badge.id).show() })
            }
        }
    }
}

/**
 * Puts a secondary-colored label above the content with a small gap. Because it fills the width,
 * its children line up at the start edge rather than being centered like the surrounding column.
 */
@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
        TextComponent(AnnotatedString(title), MNTheme.typography.labelMedium, color = MNTheme.colors.textSecondary)
        content()
    }
}
