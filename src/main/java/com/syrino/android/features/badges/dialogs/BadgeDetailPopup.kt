/*
 * Shows one badge in a small dialog. The screen's view model fetches the badge by the id stored in
 * the dialog's arguments, and the Compose content redraws from the model's state flow as it
 * changes. The content is a spinner while loading, an error line on failure, or else the badge's
 * avatar, title, description and member count in a centered card. Open the dialog through create,
 * which puts in place the id that the model's factory reads.
 */
package com.syrino.android.features.badges.dialogs

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.badges.viewmodels.BadgeDetailPopupFragmentModel
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.popups.PopupLayoutState
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.dialogs.compose.BaseSmallDialog

/** A badge's picture, title, description and how many members hold it. */
class BadgeDetailPopup : BaseSmallDialog(PopupLayoutState()) {

    /**
     * The id comes from the arguments, so the dialog must be built with create or requireArguments
     * throws. The viewModels delegate runs this factory only when no model exists yet for this
     * dialog.
     */
    private val viewModel: BadgeDetailPopupFragmentModel by viewModels {
        BadgeDetailPopupFragmentModel.Factory(requireArguments().getLong(ARG_BADGE_ID))
    }

    @Composable
    override fun DialogContent() {
        val state by viewModel.stateFlow.collectAsState()
        Column(
            Modifier
                .padding(horizontal = MNTheme.spaces.spacing300)
                .fillMaxWidth()
                .clip(MNTheme.shapes.large)
                .background(MNTheme.colors.surface)
                .padding(MNTheme.spaces.spacing300),
            verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The checks run in this order, so loading hides an error. A fresh model has isLoading
            // true, so the dialog starts on the spinner.
            when {
                state.isLoading -> SpinnerComponent(SpinnerSize.SIZE_24)
                state.showGenericError -> TextComponent(AnnotatedString(stringResource(R.string.error_try_again)), MNTheme.typography.body)
                else -> {
                    // The avatar is left out while the badge is null, but the texts still show,
                    // empty when they are not set.
                    state.badge?.let { AvatarComponent(it, MemberAvatarStyle(AvatarSize.SMALL)) }
                    TextComponent(AnnotatedString(state.title), MNTheme.typography.headingSmall)
                    TextComponent(AnnotatedString(state.description), MNTheme.typography.body)
                    TextComponent(AnnotatedString(stringResource(R.string.badge_member_count, state.memberCount)), MNTheme.typography.labelMedium, color = MNTheme.colors.textSecondary)
                }
            }
        }
    }

    companion object {
        private const val ARG_BADGE_ID = "badge_id"

        @JvmStatic
        fun create(badgeId: Long) = BadgeDetailPopup().apply {
            // The id is kept in the arguments bundle so that it is there again when the system
            // recreates the dialog.
            arguments = Bundle().apply { putLong(ARG_BADGE_ID, badgeId) }
        }
    }
}
