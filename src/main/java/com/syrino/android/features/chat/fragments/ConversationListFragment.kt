/*
 * Shows the chat list or the chat search in its place, chosen by isSearching. The list's rows,
 * filter, paging and error all live in the shared Conversations object; this screen only starts
 * loads (on resume, on a filter tap and when the paging row shows) and reads the state back during
 * composition. Search state comes from ChatSearchViewModel, and tapping a hit opens it through
 * ChatSearchNavigator in lifecycleScope, with failures shown as an error dialog. Opening the
 * search is recorded only while the ALL filter is selected.
 */
package com.syrino.android.features.chat.fragments

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.get
import com.syrino.android.features.chat.compose.ChatConversationFragment
import com.syrino.android.features.chat.compose.models.ChatMessageTypeModel.Companion.toChatMessageTypeModel
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationListFilter
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.search.compose.ChatSearchResults
import com.syrino.android.features.chat.search.navigation.ChatSearchNavigator
import com.syrino.android.features.chat.search.viewmodels.ChatSearchUiState
import com.syrino.android.features.chat.search.viewmodels.ChatSearchViewModel
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.textfield.TextField
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch
import unnamed.NavigationCommandHandler

/** Whether opening the chat search from the list under [filter] is recorded: only from the whole list. */
fun shouldRecordChatSearchOpened(filter: ConversationListFilter): Boolean = filter == ConversationListFilter.ALL

/** Records the times the chat search is opened from the chat list. */
class ChatSearchTracker {
    /**
     * Sends one screen event through LegacyAnalytics on each call.
     */
    fun onSearchOpened() = LegacyAnalytics.sendGAScreen("Chat search")
}

/**
 * The chat list: the user's conversations, the latest message first, by filter (all, unread,
 * bookmarked), paged as its end shows. A row opens its chat. The title's search action turns the
 * list into the chat search, whose hits open their chats.
 */
class ConversationListFragment : BaseComposeFragment<ChatSearchViewModel>() {

    /**
     * Scoped to this fragment, so the search term and results live as long as the fragment.
     */
    override val viewModel: ChatSearchViewModel by viewModels()

    /**
     * Turns a search hit into navigation; its suspend calls run in lifecycleScope.
     */
    val chatSearchNavigator = ChatSearchNavigator()

    private val searchTracker = ChatSearchTracker()

    /**
     * Compose state, so toggling it swaps the list and the search on the next composition.
     */
    private var isSearching by mutableStateOf(false)

    fun getSearchTracker(): ChatSearchTracker = searchTracker

    /**
     * Both getters read the shared filter in Conversations, so they reflect a filter set anywhere
     * in the app.
     */
    fun getFilter(): ConversationListFilter = Conversations.filter

    fun getCurrentFilter(): ConversationListFilter = Conversations.filter

    /** Shows the chat search in place of the list, or the list again (the term cleared). */
    fun toggleSearch(searching: Boolean) {
        isSearching = searching
        // Closing clears the term, so reopening starts with an empty field and no results.
        if (!searching) viewModel.onTermChanged("")
    }

    /**
     * Runs on every resume, the first one included. refresh loads from page 1, and on success page
     * 1 replaces the list: with three pages loaded, a return from a chat leaves one page, and
     * paging starts again.
     */
    override fun onResume() {
        super.onResume()
        // Unread counts and last messages change while a chat is open.
        Conversations.refresh()
    }

    private fun showChatSearchOpenError(error: CommandError) {
        // Shows the error for a hit that could not be opened; the search stays as it was.
        DialogUtil.showError(error)
    }

    /** A private chat opens on its own screen, where messages are sent; other conversations in chat. */
    private fun openConversation(conversation: Conversation) {
        // Private chats open on their own detail screen; every other type goes through the
        // navigation handler.
        if (conversation.isPrivateChat) PairConversationDetailFragment.create(conversation).show()
        else NavigationCommandHandler.handle(NavigateToChat(conversation))
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) = MNTheme {
        Column(Modifier.fillMaxSize().background(MNTheme.colors.background)) {
            // The title row: the title takes the remaining width, and the search action sits at
            // its end.
            Row(
                Modifier.fillMaxWidth().padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing150),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextComponent(
                    model = TextModel(text = MNString.fromStringRes(R.string.chat_list_title), textColor = MNTheme.colors.textPrimary),
                    style = MNTheme.typography.headingSmall,
                    modifier = Modifier.weight(1f),
                )
                ActionContent {
                    // Computed from the state before the toggle: a tap while the list shows opens
                    // the search.
                    val opening = !isSearching
                    toggleSearch(opening)
                    // Recorded only when the search is opening and the filter is ALL, so closing
                    // the search records nothing.
                    if (opening && shouldRecordChatSearchOpened(getCurrentFilter())) getSearchTracker().onSearchOpened()
                }
            }
            if (isSearching) {
                // Collected only while the search shows, so the list screen does not subscribe to
                // it.
                val state by viewModel.state.collectAsState()
                TextField(
                    value = state.term,
                    onValueChange = viewModel::onTermChanged,
                    hintText = MNString.fromStringRes(R.string.chat_search_hint).get(),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = MNTheme.spaces.spacing200),
                )
                // Results show only once the term has non-blank text; a blank term leaves only the
                // field.
                if (state.term.isNotBlank()) SearchResults(state)
            } else {
                // The filter row and the list read Conversations directly, so they show whatever
                // it last loaded.
                Filters()
                ConversationList()
            }
        }
    }

    /** The title's search action: opens the search, or closes it while it shows. */
    @Composable
    fun ActionContent(onClick: () -> Unit) {
        // The icon and its description follow isSearching, so the same button opens and closes the
        // search.
        val icon = if (isSearching) R.drawable.chat_list_close_24 else R.drawable.chat_list_search_24
        val description = if (isSearching) R.string.chat_list_close_search else R.string.chat_list_search
        IconComponent(
            IconModel(icon, MNTheme.colors.iconPrimary, MNString.fromStringRes(description), onClick),
            Modifier.size(24.dp),
        )
    }

    @Composable
    fun SearchResults(state: ChatSearchUiState) {
        // The launches use lifecycleScope, so navigation still in progress stops with the
        // fragment's lifecycle.
        ChatSearchResults(
            state = state,
            onFilterSelected = viewModel::onFilterSelected,
            onConversationClick = { hit ->
                lifecycleScope.launch { chatSearchNavigator.openConversation(hit, ::showChatSearchOpenError) }
            },
            onMessageClick = { hit ->
                lifecycleScope.launch { chatSearchNavigator.openMessage(hit, ::showChatSearchOpenError) }
            },
            onLoadMore = viewModel::loadMore,
            onRetry = viewModel::retry,
        )
    }

    @Composable
    private fun Filters() {
        Row(Modifier.fillMaxWidth().padding(horizontal = MNTheme.spaces.spacing100)) {
            // The chips follow FILTER_LABELS' order; tapping the selected one does nothing,
            // because setFilter returns when the filter is unchanged.
            for ((filter, label) in FILTER_LABELS) {
                val selected = Conversations.filter == filter
                TextComponent(
                    model = TextModel(
                        text = MNString.fromStringRes(label),
                        textColor = if (selected) MNTheme.colors.textPrimary else MNTheme.colors.textSecondary,
                    ),
                    style = if (selected) MNTheme.typography.labelMediumBold else MNTheme.typography.labelMedium,
                    modifier = Modifier.clickable { Conversations.setFilter(filter) }
                        .background(if (selected) MNTheme.colors.fillSelected else MNTheme.colors.background)
                        .padding(MNTheme.spaces.spacing100),
                )
            }
        }
    }

    @Composable
    private fun ConversationList() {
        // Recomputed on each composition from the loaded rows and the search term, so a term that
        // matches nothing gives an empty list even when rows are loaded.
        val rows = Conversations.visibleConversations
        val error = Conversations.loadError
        // Order matters: an error shows only when there are no rows, so a failed refresh keeps the
        // rows already shown. An empty list that is still loading shows an empty LazyColumn, not
        // the empty notice.
        when {
            error != null && rows.isEmpty() -> Notice(MNString.fromStringRes(R.string.chat_list_failed))
            rows.isEmpty() && !Conversations.isLoading -> Notice(MNString.fromStringRes(R.string.chat_list_empty))
            else -> LazyColumn(Modifier.fillMaxSize().testTag("ConversationList")) {
                // Keyed by conversation id; loadPage removes an id before adding it again, which
                // keeps the keys unique.
                items(rows, key = { it.id }) { ConversationRow(it) }
                if (Conversations.hasNextPage) {
                    // The paging row loads the next page when it composes, and again whenever the
                    // row count changes. With 20 rows it asks for page 2; at 40 rows, if the row
                    // still shows, it asks for page 3. loadNextPage ignores calls made while a
                    // page is loading or when there is no next page.
                    item(key = Conversations.nextPageKey) { LaunchedEffect(rows.size) { Conversations.loadNextPage() } }
                }
            }
        }
    }

    @Composable
    private fun ConversationRow(conversation: Conversation) {
        // Read only to subscribe: updateFromRealtime changes the unread count on the same object,
        // and the row redraws only because rowsVersion goes up.
        Conversations.rowsVersion
        val data = conversation.data
        // Any unread message makes the title bold and shows the count badge.
        val unread = data.unreadMessageCount > 0
        Row(
            Modifier.fillMaxWidth().clickable { openConversation(conversation) }
                .padding(horizontal = MNTheme.spaces.spacing200, vertical = MNTheme.spaces.spacing150),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                TextComponent(
                    model = TextModel(text = MNString.fromString(conversation.title), textColor = MNTheme.colors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis),
                    style = if (unread) MNTheme.typography.labelMediumBold else MNTheme.typography.labelMedium,
                )
                // The preview line is left out when the conversation has no last message.
                if (!data.lastMessage.isEmpty) {
                    TextComponent(
                        model = TextModel(
                            text = ChatConversationFragment.messageText(data.lastMessage.toChatMessageTypeModel()),
                            textColor = MNTheme.colors.textSecondary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        ),
                        style = MNTheme.typography.body,
                    )
                }
            }
            if (unread) {
                // Shows the raw count, so 120 unread shows as "120".
                TextComponent(
                    model = TextModel(text = MNString.fromString(data.unreadMessageCount.toString()), textColor = MNTheme.colors.textPrimary),
                    style = MNTheme.typography.labelSmallBold,
                    modifier = Modifier.background(MNTheme.colors.fillSelected).padding(horizontal = MNTheme.spaces.spacing100),
                )
            }
        }
    }

    @Composable
    private fun Notice(text: MNString) {
        TextComponent(
            model = TextModel(text = text, textColor = MNTheme.colors.textSecondary),
            style = MNTheme.typography.body,
            modifier = Modifier.padding(MNTheme.spaces.spacing200),
        )
    }

    companion object {
        /**
         * Its order is the order of the filter chips.
         */
        private val FILTER_LABELS = listOf(
            ConversationListFilter.ALL to R.string.chat_list_filter_all,
            ConversationListFilter.UNREAD to R.string.chat_list_filter_unread,
            ConversationListFilter.BOOKMARKED to R.string.chat_list_filter_bookmarked,
        )

        /**
         * Given an empty Bundle, so the fragment always has arguments.
         */
        fun create(): ConversationListFragment = ConversationListFragment().apply { arguments = Bundle() }
    }
}
