/*
 * Renders one of thirty chat, search, dialog and onboarding previews, chosen by a byte tag that is
 * fixed when the object is built. When invoked with a Composer and an Int flags value, it runs its
 * composable content directly against that composer, so the chosen preview joins whatever
 * composition made the call. Content switches on the tag: values 0 to 28 each pick a fixed layout,
 * and every other value falls through to a final chooser-screen variant. Every PreviewActionLambda
 * callback is created inside a remember block, so the same callback object is reused across
 * recompositions.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.chat.component.detail.TypingIndicatorIcon
import com.syrino.android.features.chat.compose.ChatEmptyStateSkeleton
import com.syrino.android.features.chat.compose.ChatFeatureEmptyState
import com.syrino.android.features.chat.compose.ChatMessageItem
import com.syrino.android.features.chat.compose.ChatSuggestionsRow
import com.syrino.android.features.chat.compose.ChatTypingIndicator
import com.syrino.android.features.chat.compose.previewCohostMessageModel
import com.syrino.android.features.chat.compose.conversation.list.ChatPushNudgeComponent
import com.syrino.android.features.chat.compose.models.ChatSuggestionChipModel
import com.syrino.android.features.chat.compose.models.ChatSuggestionsModel
import com.syrino.android.features.chat.dialogs.createAddMembersDestinationDialog
import com.syrino.android.features.chat.dialogs.createDialog
import com.syrino.android.features.chat.dialogs.createLeaveConversationDialog
import com.syrino.android.features.chat.dialogs.createRemoveMemberDialog
import com.syrino.android.features.chat.search.compose.ChatSearchConversationRow
import com.syrino.android.features.chat.search.compose.ChatSearchEmptyGroupRow
import com.syrino.android.features.chat.search.compose.ChatSearchEmptyState
import com.syrino.android.features.chat.search.compose.ChatSearchGroupHeader
import com.syrino.android.features.chat.search.compose.ChatSearchLoadingRow
import com.syrino.android.features.chat.search.compose.ChatSearchRetryRow
import com.syrino.android.features.chat.search.compose.previewConversation
import com.syrino.android.features.chat.search.models.ChatSearchConversationKind
import com.syrino.android.features.chat.search.models.ChatSearchFilter
import com.syrino.android.features.onboarding.external.screens.compose.ChooserScreen

/**
 * A plain two-argument function object that stands in for a composable lambda. The tag is its only
 * state and is read on every call, so one instance always renders the same preview.
 */
class ComposablePreviewLambda(
    @JvmField val tag: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * The cast below cannot be checked at runtime because of type erasure, so the suppression only
     * silences the warning. A wrong argument type shows up as a ClassCastException when the body
     * is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composable lambdas compile to (Composer, Int) functions, so the caller's composer and flags are passed on.
        val content: @Composable () -> Unit = { Content() }
        // A new content lambda is built on each invoke. It holds no state of its own, because all
        // remembered values live in the composer's slot table, keyed by call position.
        val body = content as (Composer, Int) -> Unit
        // p1 must be a live Composer and p2 a boxed Int. A null or any other type throws here,
        // before anything is composed.
        body(p1 as Composer, p2 as Int)
        // Function2 returns Any?, so Unit is returned explicitly to satisfy the signature.
        return Unit
    }

    // Renders the preview selected by the tag.
    @Composable
    private fun Content() {
        // Byte.toInt sign-extends, so a tag of -1 becomes -1 rather than 255 and goes to the else
        // branch. Only 0 to 28 have their own branch.
        when (tag.toInt()) {
            // Shows the loading skeleton with no arguments, so it draws on its own defaults.
            0 -> {
                ChatEmptyStateSkeleton()
            }
            // The surface background is applied from outside so the empty state is seen against
            // the theme's surface colour.
            1 -> {
                ChatFeatureEmptyState(
                    modifier = Modifier.background(MNTheme.colors.surface),
                )
            }
            // remember keeps the object returned by createDialog for the life of this call site.
            // Without it, each recomposition would build a fresh dialog object and fresh callbacks
            // before calling its Content.
            2 -> {
                remember {
                    createDialog(
                        onLeave = PreviewActionLambda(3),
                        onRemove = PreviewActionLambda(4),
                        ownerName = "Casey Rowe",
                    )
                }.Content()
            }
            // Same dialog as tag 2, but ownerName is null, so the preview shows how createDialog
            // behaves without an owner.
            3 -> {
                remember {
                    createDialog(
                        onLeave = PreviewActionLambda(5),
                        onRemove = PreviewActionLambda(6),
                        ownerName = null,
                    )
                }.Content()
            }
            // The dialog object is remembered so that its two callbacks stay the same instances
            // across recompositions.
            4 -> {
                remember {
                    createAddMembersDestinationDialog(
                        onNewGroup = PreviewActionLambda(1),
                        onNewDm = PreviewActionLambda(2),
                    )
                }.Content()
            }
            // A single-callback dialog. The whole factory call sits inside remember, so onConfirm
            // is created only once.
            5 -> {
                remember { createLeaveConversationDialog(onConfirm = PreviewActionLambda(7)) }.Content()
            }
            // Passes a fixed member name so the confirmation text can be checked with a
            // real-looking value.
            6 -> {
                remember {
                    createRemoveMemberDialog(
                        memberName = "Riley Hart",
                        onConfirm = PreviewActionLambda(8),
                    )
                }.Content()
            }
            // fillMaxWidth gives each ChatMessageItem the full preview width to lay out against.
            // The six messages alternate between isUser false and true, starting on the non-user
            // side.
            7 -> {
                Column(modifier = Modifier.fillMaxWidth().background(MNTheme.colors.surface)) {
                    ChatMessageItem(
                        message = previewCohostMessageModel(
                            msgText = "Hi! How can I help you today?",
                            isUser = false,
                        ),
                    )
                    ChatMessageItem(
                        message = previewCohostMessageModel(
                            msgText = "Hey! I'm setting up a new community for metalcore fans.",
                            isUser = true,
                        ),
                    )
                    ChatMessageItem(
                        message = previewCohostMessageModel(
                            msgText = "Awesome — congrats on the launch! Want help drafting a welcome message?",
                            isUser = false,
                        ),
                    )
                    ChatMessageItem(
                        message = previewCohostMessageModel(
                            msgText = "Yes please",
                            isUser = true,
                        ),
                    )
                    ChatMessageItem(
                        message = previewCohostMessageModel(
                            msgText = "Try: \"Welcome to the pit! Drop a track that's been on repeat this week.\"",
                            isUser = false,
                        ),
                    )
                    ChatMessageItem(
                        message = previewCohostMessageModel(
                            msgText = "Perfect, thanks!",
                            isUser = true,
                        ),
                    )
                }
            }
            // Both messages are long enough to wrap across several lines. This shows how wide a
            // wrapped user bubble and a wrapped non-user bubble become inside a full-width column.
            8 -> {
                Column(modifier = Modifier.fillMaxWidth().background(MNTheme.colors.surface)) {
                    ChatMessageItem(
                        message = previewCohostMessageModel(
                            msgText = "This is a much longer user-side message that should wrap onto multiple lines so we can verify the bubble caps at the configured column-width fraction and never spans edge-to-edge.",
                            isUser = true,
                        ),
                    )
                    ChatMessageItem(
                        message = previewCohostMessageModel(
                            msgText = "And a similarly long cohost-side reply that should wrap onto multiple lines and run the full column width, leaving no gutter down the right.",
                            isUser = false,
                        ),
                    )
                }
            }
            // A short user message is followed by a long non-user reply. The long reply is built
            // by joining four string literals with + so that it fits the source layout; at runtime
            // it is one string.
            9 -> {
                Column(modifier = Modifier.fillMaxWidth().background(MNTheme.colors.surface)) {
                    ChatMessageItem(
                        message = previewCohostMessageModel(
                            msgText = "Hey Cohost — does the bubble width scale evenly across phone and tablet sizes?",
                            isUser = true,
                        ),
                    )
                    ChatMessageItem(
                        message = previewCohostMessageModel(
                            msgText = "Your bubble caps at a fraction of the column width, so wider " +
                                "screens show wider bubbles and narrower phones shrink proportionally. " +
                                "My side runs the full column on every device, and the outer padding " +
                                "is constant.",
                            isUser = false,
                        ),
                    )
                }
            }
            // Tags 10, 11 and 12 draw the same nudge with only default styling. They differ only
            // in the tags given to their two PreviewActionLambda callbacks.
            10 -> {
                ChatPushNudgeComponent(
                    onDismiss = remember { PreviewActionLambda(11) },
                    onActionPress = remember { PreviewActionLambda(12) },
                )
            }
            // Same layout as tag 10. Here the dismiss and action callbacks carry tags 9 and 10.
            11 -> {
                ChatPushNudgeComponent(
                    onDismiss = remember { PreviewActionLambda(9) },
                    onActionPress = remember { PreviewActionLambda(10) },
                )
            }
            // Same layout as tag 10, with callback tags 13 and 14.
            12 -> {
                ChatPushNudgeComponent(
                    onDismiss = remember { PreviewActionLambda(13) },
                    onActionPress = remember { PreviewActionLambda(14) },
                )
            }
            // Shows three search rows stacked in one column, each with its own remembered click
            // callback.
            13 -> {
                Column(modifier = Modifier.background(MNTheme.colors.surface)) {
                    // Called with no arguments, so this first row uses previewConversation's
                    // default values.
                    val conversation = previewConversation()
                    ChatSearchConversationRow(
                        conversation = conversation,
                        onClick = remember { PreviewActionLambda(16) },
                    )
                    // The second row passes a name and the DIRECT_MESSAGE kind, leaving the
                    // remaining parameter at its default.
                    val conversation2 = previewConversation(
                        "Avery Stone",
                        ChatSearchConversationKind.DIRECT_MESSAGE,
                    )
                    ChatSearchConversationRow(
                        conversation = conversation2,
                        onClick = remember { PreviewActionLambda(17) },
                    )
                    // The third row uses the GROUP_DIRECT_MESSAGE kind and passes an explicit
                    // three-element list as the third argument.
                    val conversation3 = previewConversation(
                        "Avery, Quinn, Morgan",
                        ChatSearchConversationKind.GROUP_DIRECT_MESSAGE,
                        listOf("", "", ""),
                    )
                    ChatSearchConversationRow(
                        conversation = conversation3,
                        onClick = remember { PreviewActionLambda(18) },
                    )
                }
            }
            // Uses one very long conversation title, so the row has to handle text longer than the
            // available width.
            14 -> {
                Column(modifier = Modifier.background(MNTheme.colors.surface)) {
                    val conversation = previewConversation(
                        "Spooktacular Cosmos Halloween Planning Committee and Costume Exchange",
                    )
                    ChatSearchConversationRow(
                        conversation = conversation,
                        onClick = remember { PreviewActionLambda(19) },
                    )
                }
            }
            // A direct message row with an explicit emptyList as the third argument. Compare it
            // with tag 13, where that argument is left at its default or given three elements.
            15 -> {
                Column(modifier = Modifier.background(MNTheme.colors.surface)) {
                    val conversation = previewConversation(
                        "Avery Stone",
                        ChatSearchConversationKind.DIRECT_MESSAGE,
                        emptyList(),
                    )
                    ChatSearchConversationRow(
                        conversation = conversation,
                        onClick = remember { PreviewActionLambda(15) },
                    )
                }
            }
            // Shows one header for each of the two ChatSearchFilter values used here,
            // CONVERSATIONS and MESSAGES. Each header has its own remembered click callback.
            16 -> {
                Column(modifier = Modifier.background(MNTheme.colors.surface)) {
                    ChatSearchGroupHeader(
                        filter = ChatSearchFilter.CONVERSATIONS,
                        onClick = remember { PreviewActionLambda(20) },
                    )
                    ChatSearchGroupHeader(
                        filter = ChatSearchFilter.MESSAGES,
                        onClick = remember { PreviewActionLambda(21) },
                    )
                }
            }
            // Shows the empty-group row for the same two filters as tag 16, so both can be
            // compared side by side.
            17 -> {
                Column(modifier = Modifier.background(MNTheme.colors.surface)) {
                    ChatSearchEmptyGroupRow(
                        filter = ChatSearchFilter.CONVERSATIONS,
                    )
                    ChatSearchEmptyGroupRow(
                        filter = ChatSearchFilter.MESSAGES,
                    )
                }
            }
            // The padding is set here, using the theme's spacing250 horizontally and spacing400
            // vertically. The empty state is then shown with that outer spacing around it.
            18 -> {
                Column(modifier = Modifier.background(MNTheme.colors.surface)) {
                    ChatSearchEmptyState(
                        modifier = Modifier.padding(
                            horizontal = MNTheme.spaces.spacing250,
                            vertical = MNTheme.spaces.spacing400,
                        ),
                    )
                }
            }
            // Only onRetry is given, and it is remembered so the row receives the same callback on
            // every recomposition.
            19 -> {
                Column(modifier = Modifier.background(MNTheme.colors.surface)) {
                    ChatSearchRetryRow(
                        onRetry = remember { PreviewActionLambda(22) },
                    )
                }
            }
            // The loading row is wrapped in a Column only to give it the surface background.
            20 -> {
                Column(modifier = Modifier.background(MNTheme.colors.surface)) {
                    ChatSearchLoadingRow()
                }
            }
            // Suggestion rows sit on the theme background rather than the surface colour. Only the
            // first chip passes true as its third argument; the other two leave that argument at
            // its default.
            21 -> {
                Box(modifier = Modifier.background(MNTheme.colors.background)) {
                    ChatSuggestionsRow(
                        ChatSuggestionsModel(
                            listOf(
                                ChatSuggestionChipModel("Draft the welcome post", "Draft the welcome post", true),
                                ChatSuggestionChipModel("Show me the members", "Show me the members"),
                                ChatSuggestionChipModel("Not now", "Not now"),
                            ),
                        ),
                    )
                }
            }
            // Two chips with long labels, so the row has to handle text wider than the screen. As
            // in tag 21, only the first chip passes true.
            22 -> {
                Box(modifier = Modifier.background(MNTheme.colors.background)) {
                    ChatSuggestionsRow(
                        ChatSuggestionsModel(
                            listOf(
                                ChatSuggestionChipModel(
                                    "Write a welcome post for every new member who joins this week",
                                    "Write a welcome post for every new member who joins this week",
                                    true,
                                ),
                                ChatSuggestionChipModel(
                                    "Summarise everything that happened in the space yesterday",
                                    "Summarise everything that happened in the space yesterday",
                                ),
                            ),
                        ),
                    )
                }
            }
            // A single chip with no third argument, so the row shows one item with default
            // styling.
            23 -> {
                Box(modifier = Modifier.background(MNTheme.colors.background)) {
                    ChatSuggestionsRow(
                        ChatSuggestionsModel(
                            listOf(ChatSuggestionChipModel("Sounds good", "Sounds good")),
                        ),
                    )
                }
            }
            // Tags 24 to 27 share this Box. Its modifier comes from
            // ComposeSnippets.themedModifier, which is given the theme, the current composer, the
            // literal 6 and a surface background. This branch fills the person-typing template
            // with a fixed name and keeps the indicator's default icon and dot settings.
            24 -> {
                Box(
                    modifier = ComposeSnippets.themedModifier(
                        MNTheme,
                        currentComposer,
                        6,
                        Modifier.background(MNTheme.colors.surface),
                    ),
                ) {
                    ChatTypingIndicator(
                        MNString.fromStringRes(R.string.person_typing_template, "Mighty Cohost"),
                    )
                }
            }
            // Uses the thinking-state text with a Static drawable icon and animateDots set to
            // false, so this variant has no dot animation.
            25 -> {
                Box(
                    modifier = ComposeSnippets.themedModifier(
                        MNTheme,
                        currentComposer,
                        6,
                        Modifier.background(MNTheme.colors.surface),
                    ),
                ) {
                    ChatTypingIndicator(
                        MNString.fromStringRes(R.string.cohost_thinking_state_text),
                        icon = TypingIndicatorIcon.Static(R.drawable.cohost_28),
                        animateDots = false,
                    )
                }
            }
            // Same text and dot setting as tag 25, but the icon is TypingIndicatorIcon.Animated,
            // built from a raw resource instead of a drawable.
            26 -> {
                Box(
                    modifier = ComposeSnippets.themedModifier(
                        MNTheme,
                        currentComposer,
                        6,
                        Modifier.background(MNTheme.colors.surface),
                    ),
                ) {
                    ChatTypingIndicator(
                        MNString.fromStringRes(R.string.cohost_thinking_state_text),
                        icon = TypingIndicatorIcon.Animated(R.raw.cohost_thinking_animated),
                        animateDots = false,
                    )
                }
            }
            // Same as tag 26 except that showLabel is false. The text is still passed in, so only
            // this flag separates the two previews.
            27 -> {
                Box(
                    modifier = ComposeSnippets.themedModifier(
                        MNTheme,
                        currentComposer,
                        6,
                        Modifier.background(MNTheme.colors.surface),
                    ),
                ) {
                    ChatTypingIndicator(
                        MNString.fromStringRes(R.string.cohost_thinking_state_text),
                        showLabel = false,
                        icon = TypingIndicatorIcon.Animated(R.raw.cohost_thinking_animated),
                        animateDots = false,
                    )
                }
            }
            // The chooser screen gets three remembered callbacks and uses the default for any
            // later parameter.
            28 -> {
                ChooserScreen(
                    onBack = remember { PreviewActionLambda(23) },
                    onNext = remember { PreviewActionLambda(24) },
                    onSkip = remember { PreviewActionLambda(25) },
                )
            }
            else -> {
                // Reached for every tag outside 0 to 28. It differs from tag 28 only in its
                // callback tags and in passing true as an extra positional argument after the
                // named ones.
                ChooserScreen(
                    onBack = remember { PreviewActionLambda(26) },
                    onNext = remember { PreviewActionLambda(27) },
                    onSkip = remember { PreviewActionLambda(28) },
                    true,
                )
            }
        }
    }
}
