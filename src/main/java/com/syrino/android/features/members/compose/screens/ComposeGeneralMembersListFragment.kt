/*
 * Shows a titled, endlessly scrolling list of the members a GeneralMembersListQuery names. create
 * stores the title and the query in the arguments, and the view model factory reads the query back
 * from them, so the fragment must be made through create. Screen stacks the title over MemberList,
 * which hands the view model's state and its loadMore and retry to PagedMemberList. That list asks
 * for the next page whenever its footer comes into view, and tapping a row opens the member's
 * profile preview.
 */
package com.syrino.android.features.members.compose.screens

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.members.compose.models.GeneralMembersListQuery
import com.syrino.android.features.members.compose.viewmodels.GeneralMembersListViewModel
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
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

/** A titled list of the members a [GeneralMembersListQuery] names, paged as it scrolls. */
class ComposeGeneralMembersListFragment : BaseComposeFragment<GeneralMembersListViewModel>() {

    /**
     * Runs on the first access of viewModel, after the arguments are set; the cast throws if the
     * query argument is missing. The query is Serializable, so it survives in the arguments when
     * the fragment is recreated.
     */
    override val viewModel: GeneralMembersListViewModel by viewModels {
        @Suppress("DEPRECATION")
        GeneralMembersListViewModel.Factory(requireArguments().getSerializable(ARG_QUERY) as GeneralMembersListQuery)
    }

    @Composable
    override fun TitleComponentSlot() {
        TitleComponent(TitleModel()) {
            TextComponent(AnnotatedString(getArgumentSafe(ARG_TITLE, "")), MNTheme.typography.headingSmall)
        }
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            Column(Modifier.fillMaxSize()) {
                TitleComponentSlot()
                MemberList(viewModel)
            }
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_QUERY = "query"

        /**
         * JvmStatic lets Java callers call create on the class itself. The argument keys are
         * private, so this is the only way to fill them.
         */
        @JvmStatic
        fun create(title: String, query: GeneralMembersListQuery) = ComposeGeneralMembersListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putSerializable(ARG_QUERY, query)
            }
        }
    }
}

@Composable
private fun MemberList(viewModel: GeneralMembersListViewModel) {
    // These properties are Compose snapshot state, so this recomposes with fresh values whenever a
    // page starts loading, arrives or fails.
    PagedMemberList(viewModel.members, viewModel.isLoading, viewModel.error, viewModel::loadMore, viewModel::retry) { MemberRow(it) }
}

/** A paged list of [members], each drawn by [row]: the next page loads at its end; a failed page offers to try again. */
@Composable
internal fun PagedMemberList(
    members: List<MemberData>,
    isLoading: Boolean,
    error: CommandError?,
    loadMore: () -> Unit,
    retry: () -> Unit,
    row: @Composable (MemberData) -> Unit,
) {
    val listState = rememberLazyListState()
    // True when the last visible item is the last item, which is the footer: with 20 distinct
    // members there are 21 items and the footer's index is 20. Before anything is laid out the
    // index is null and never equals -1, so this stays false. derivedStateOf recomposes readers
    // only when the Boolean flips, not on every scroll frame.
    val atEnd by remember {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 }
    }
    // Also keyed on the list size. When a short page leaves the footer on screen, the effect runs
    // again after each page and keeps filling the list. loadMore's own checks stop it while a page
    // is loading, after the end and after a failure.
    LaunchedEffect(atEnd, members.size) {
        if (atEnd) loadMore()
    }
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        // LazyColumn keys must be unique, so a member whose id repeats across pages is shown once,
        // keeping the first.
        items(members.distinctBy { it.id }, key = { it.id }) { row(it) }
        item {
            Box(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing100), contentAlignment = Alignment.Center) {
                // An error takes precedence over the spinner. With neither, the footer is an empty
                // padded box that still marks the end of the list.
                when {
                    error != null -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        TextComponent(AnnotatedString(error.message.orEmpty()), MNTheme.typography.body)
                        SimpleButtonComponent(
                            SimpleButtonModel(stringResource(R.string.try_again), retry),
                            SimpleSecondaryButtonStyle(SimpleButtonSize.Small),
                        )
                    }
                    isLoading -> SpinnerComponent(SpinnerSize.SIZE_24)
                }
            }
        }
    }
}

@Composable
private fun MemberRow(member: MemberData) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(
        Modifier.fillMaxWidth().clickable { ProfilePreviewDialog.create(member.id).show() }.padding(horizontal = MNTheme.spaces.spacing100, vertical = MNTheme.spaces.spacing050),
        horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AvatarComponent(listOf(member.avatarUrl), MemberAvatarStyle(AvatarSize.SMALL))
        Column {
            TextComponent(AnnotatedString(member.name), MNTheme.typography.bodyBold)
            if (member.location.isNotEmpty()) {
                TextComponent(AnnotatedString(member.location), MNTheme.typography.labelMedium, color = MNTheme.colors.textSecondary)
            }
        }
    }
}
