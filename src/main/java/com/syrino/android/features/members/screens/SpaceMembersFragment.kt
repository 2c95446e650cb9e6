/*
 * Shows one tab of a space's members with a title bar, a row of filter buttons, an optional search
 * row and a paged list. The space id and list type come from the arguments that create puts in the
 * bundle. The view model is built from the id and the list type's filter, and after that the view
 * model's filter is what counts. A filter button calls onFilterSelected, and the highlighted
 * button follows viewModel.filter rather than the argument. Roster passes the view model's
 * members, loading flag, error, loadMore and retry to PagedMemberList, and each row opens that
 * member's profile preview.
 */
package com.syrino.android.features.members.screens

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.MemberData
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.memberclusters.screens.MemberClustersFragment
import com.syrino.android.features.members.compose.models.MembersRosterFilter
import com.syrino.android.features.members.compose.screens.PagedMemberList
import com.syrino.android.features.members.compose.viewmodels.ComposeMembersViewModel
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.textfield.TextField
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment

/**
 * A space's members (the network's: its members directory), in the list of one tab: everyone
 * (searchable), hosts, top, newest, near you or online now. A member opens their profile preview.
 */
class SpaceMembersFragment : BaseComposeFragment<ComposeMembersViewModel>() {

    /** The lists of the members screen. */
    enum class MemberListType(val filter: MembersRosterFilter, val title: Int) {
        /**
         * The filter buttons are drawn from entries in declaration order, so reordering these
         * entries reorders the buttons on screen.
         */
        ALL(MembersRosterFilter.ALL, R.string.members_tab_all),
        HOSTS(MembersRosterFilter.HOSTS, R.string.members_tab_hosts),
        TOP(MembersRosterFilter.TOP, R.string.members_tab_top),
        NEWEST(MembersRosterFilter.NEWEST, R.string.members_tab_newest),
        NEARBY(MembersRosterFilter.NEAR_YOU, R.string.members_tab_nearby),
        ONLINE(MembersRosterFilter.ONLINE_NOW, R.string.members_tab_online),
    }

    /**
     * The factory runs only when the view model is first created. It needs both arguments that
     * create sets: requireArguments throws when there is no bundle, and the cast fails when the
     * list type is missing.
     */
    override val viewModel: ComposeMembersViewModel by viewModels {
        // The one-argument getSerializable is deprecated on newer API levels; the cast to
        // MemberListType is what types the value read back.
        @Suppress("DEPRECATION")
        ComposeMembersViewModel.Factory(requireArguments().getLong(ARG_SPACE_ID), (requireArguments().getSerializable(ARG_LIST_TYPE) as MemberListType).filter)
    }

    /** The space whose members show. */
    val space: OwnableSpace
        get() = FlexSpace.get(requireArguments().getLong(ARG_SPACE_ID))

    /**
     * This holds the heading plus two trailing buttons. Invite reads space on each click, so the
     * InviteFragment gets the id from the current arguments.
     */
    @Composable
    override fun TitleComponentSlot() {
        TitleComponent(
            TitleModel(),
            content = { TextComponent(AnnotatedString(stringResource(R.string.members)), MNTheme.typography.headingSmall) },
            trailing = {
                SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.member_clusters)) { MemberClustersFragment().show() }, SimpleSecondaryButtonStyle(SimpleButtonSize.Small))
                SimpleButtonComponent(
                    SimpleButtonModel(stringResource(R.string.invite)) { InviteFragment.createForSpace(space.id).show() },
                    SimplePrimaryButtonStyle(SimpleButtonSize.Small),
                )
            },
        )
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            Column(Modifier.fillMaxSize()) {
                TitleComponentSlot()
                // The row scrolls sideways so that all six filter buttons stay reachable on narrow
                // screens.
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(MNTheme.spaces.spacing100),
                    horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050),
                ) {
                    // The one button whose filter equals viewModel.filter gets the primary style,
                    // and all the others are secondary. For example, after tapping Hosts, only
                    // Hosts is primary.
                    MemberListType.entries.forEach { type ->
                        val style = if (viewModel.filter == type.filter) SimplePrimaryButtonStyle(SimpleButtonSize.Small) else SimpleSecondaryButtonStyle(SimpleButtonSize.Small)
                        SimpleButtonComponent(SimpleButtonModel(stringResource(type.title)) { viewModel.onFilterSelected(type.filter) }, style)
                    }
                }
                // The search row is drawn only for the ALL filter. Switching to another filter
                // hides the row, but nothing here clears viewModel.term.
                if (viewModel.filter == MembersRosterFilter.ALL) {
                    Row(Modifier.padding(horizontal = MNTheme.spaces.spacing100), verticalAlignment = Alignment.CenterVertically) {
                        // Each edit is written straight into viewModel.term. The button next to
                        // the field hands the term on through onSearchSubmitted.
                        TextField(viewModel.term, { viewModel.term = it }, Modifier.weight(1f), hintText = stringResource(R.string.search))
                        SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.search), viewModel::onSearchSubmitted), SimpleSecondaryButtonStyle(SimpleButtonSize.Small))
                    }
                }
                // The list sits below the filter and search rows and fills the rest of the column.
                Roster(viewModel)
            }
        }
    }

    /**
     * These keys tie create to the reads in the viewModel factory and in space, so they must match
     * on both sides.
     */
    companion object {
        private const val ARG_SPACE_ID = "space_id"
        private const val ARG_LIST_TYPE = "list_type"

        @JvmStatic
        fun create(spaceId: Long, listType: MemberListType) = SpaceMembersFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_SPACE_ID, spaceId)
                // The enum itself is stored, and the factory casts it back to MemberListType.
                putSerializable(ARG_LIST_TYPE, listType)
            }
        }
    }
}

@Composable
private fun Roster(viewModel: ComposeMembersViewModel) {
    // Paging and retrying stay in the view model; this call only wires its state and callbacks to
    // the shared list.
    PagedMemberList(viewModel.members, viewModel.isLoading, viewModel.error, viewModel::loadMore, viewModel::retry) { RosterRow(it) }
}

@Composable
private fun RosterRow(member: MemberData) {
    // Tapping anywhere on the full-width row opens the profile preview for member.id.
    Row(
        Modifier.fillMaxWidth().clickable { ProfilePreviewDialog.create(member.id).show() }
            .padding(horizontal = MNTheme.spaces.spacing100, vertical = MNTheme.spaces.spacing050),
        horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar component takes a list of URLs, and here that list holds only the member's
        // one avatar.
        AvatarComponent(listOf(member.avatarUrl), MemberAvatarStyle(AvatarSize.SMALL))
        TextComponent(AnnotatedString(member.name), MNTheme.typography.bodyBold)
    }
}
