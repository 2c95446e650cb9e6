/*
 * Holds two composables that the profile screen and the preview card share. ProfileSummary stacks
 * the avatar, name, location and introduction, dropping the last two when they are empty.
 * ProfileError shows a load failure with a retry button that calls the state's own onRetry.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.models.ProfileData
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent

/** A member's avatar, name, location and introduction, as the profile and its preview show them. */
@Composable
internal fun ProfileSummary(profile: ProfileData) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
        // AvatarComponent takes a list of URLs, so the single avatar URL is wrapped in a one-item
        // list.
        AvatarComponent(listOf(profile.avatarUrl), MemberAvatarStyle(AvatarSize.SMALL))
        TextComponent(AnnotatedString(profile.fullName), MNTheme.typography.headingSmall)
        // An empty location draws no line here; on one's own profile, ProfileContent shows the
        // add-location button instead.
        if (profile.location.isNotEmpty()) {
            TextComponent(AnnotatedString(profile.location), MNTheme.typography.labelMedium, color = MNTheme.colors.textSecondary)
        }
        if (profile.introduction.isNotEmpty()) {
            TextComponent(AnnotatedString(profile.introduction), MNTheme.typography.body)
        }
    }
}

/** The error that stopped a profile loading, with a button that tries again. */
@Composable
internal fun ProfileError(state: PersonState.Error) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A null message shows as empty text, and the retry button still appears. On the profile
        // screen, onRetry is ProfileFragmentModel.fetch, which goes back to Loading and requests
        // the profile again.
        TextComponent(AnnotatedString(state.error.message.orEmpty()), MNTheme.typography.body)
        SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.try_again), state.onRetry), SimpleSecondaryButtonStyle(SimpleButtonSize.Small))
    }
}
