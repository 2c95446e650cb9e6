/*
 * Lets the user pick network members to add to a conversation. onCreate reads the ids already in
 * the conversation and starts paging through the current network's members. Each page adds to
 * candidates those not yet in the conversation and not the current user. The Compose list draws
 * the candidates, a tap toggles an id in selected, and Add sends the selected ids to the server.
 * On success the held conversation takes the returned data and member list, and the screen pops
 * back.
 */
package com.syrino.android.features.chat.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * Picks members of the network to add to a conversation: those not in it yet, a tap selecting or
 * unselecting one; "Add" adds the selected ones on the server and closes.
 */
class MemberPickerFragment : MBFragment() {

    private val conversationId by lazy { getArgumentSafe(ARG_CONVERSATION_ID, -1L) }
    /**
     * Snapshot state lists: adding a page or toggling a selection recomposes the list.
     */
    private val candidates = mutableStateListOf<MemberData>()
    private val selected = mutableStateListOf<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast holds because createForAddMembers stores the ids as a HashSet; an empty set is
        // passed as the default.
        @Suppress("UNCHECKED_CAST")
        val existing = getArgumentSafe<java.io.Serializable>(ARG_EXISTING_IDS, HashSet<Long>()) as Set<Long>
        loadCandidates(1, existing)
    }

    private fun loadCandidates(page: Int, existing: Set<Long>) {
        // Requests PAGE_SIZE members of the given page. Each successful page may trigger the next,
        // so pages load one after another, not in parallel.
        NetworkPresenter.getSpaceAllMembers(this, Network.current().id, page, PAGE_SIZE, null, null, null, { members ->
            candidates.addAll(members.filter { it.id !in existing && it.id != User.current().id })
            // A full page means more may follow. With 120 members, pages 1 and 2 bring 50 each and
            // page 3 brings 20, which stops the chain. With exactly 100, page 3 returns none and
            // stops it. A failed page shows an error and also ends the chain.
            if (members.size >= PAGE_SIZE) loadCandidates(page + 1, existing)
        }, { DialogUtil.showError(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MNTheme {
                    Column(Modifier.fillMaxSize()) {
                        TitleComponent(TitleModel(), content = { TextComponent(AnnotatedString(stringResource(R.string.chat_add_members)), MNTheme.typography.headingSmall) })
                        LazyColumn(Modifier.weight(1f)) {
                            // Lazy list keys must be unique, so an id repeated across pages is
                            // shown once.
                            items(candidates.distinctBy { it.id }, key = { it.id }) { member ->
                                val mark = if (member.id in selected) "✓ " else ""
                                TextComponent(AnnotatedString(mark + member.name), MNTheme.typography.labelMedium, Modifier.fillMaxWidth()
                                    .clickable { if (!selected.remove(member.id)) selected.add(member.id) }.padding(MNTheme.spaces.spacing200))
                            }
                        }
                        SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.chat_add)) { addSelected() }, SimplePrimaryButtonStyle(SimpleButtonSize.Small),
                            Modifier.padding(MNTheme.spaces.spacing200))
                    }
                }
            }
        }

    private fun addSelected() {
        // With nothing selected, no request is made and the screen stays open.
        if (selected.isEmpty()) return
        // toList copies the ids, so later taps don't change what was sent.
        NetworkPresenter.addConversationMembers(this, conversationId, selected.toList(), { data ->
            Conversations.findConversationById(conversationId)?.apply {
                this.data.copyFrom(data)
                // The member list is replaced from the response rather than appended to, so it
                // matches the server's list.
                pairedMembers = data.users.toMutableList()
            }
            FragmentNavigator.handleBackPressed()
        }, { DialogUtil.showError(it) })
    }

    companion object {
        private const val ARG_CONVERSATION_ID = "conversation_id"
        private const val ARG_EXISTING_IDS = "existing_member_ids"
        private const val PAGE_SIZE = 50

        /**
         * The picker for adding members to conversation [conversationId], offering the network's
         * members other than [existingMemberIds]. Whether the conversation is a pair chat and holds
         * a limited member is the conversation's, not the picker's, concern: the server applies it.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun createForAddMembers(conversationId: Long, existingMemberIds: Set<Long>, singleUser: Boolean, hasLimitedMember: Boolean): MemberPickerFragment =
            MemberPickerFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_CONVERSATION_ID, conversationId)
                    // Copied into a HashSet, which is Serializable, whatever Set type the caller
                    // passes.
                    putSerializable(ARG_EXISTING_IDS, HashSet(existingMemberIds))
                }
            }
    }
}
