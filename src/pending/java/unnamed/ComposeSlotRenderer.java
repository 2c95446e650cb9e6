/*
 * A single Function2 that uses a stored kind byte to render one of many composable slots, or, for
 * one kind, to launch an app-update prompt. The constructor captures a target object and an int.
 * invoke casts the target to the type its kind expects and calls that type's composable, either as
 * a method on the target or as a top-level function that takes the target first. Composable kinds
 * read their first argument as a Composer and derive the flags they pass on from the stored int.
 * Every path returns Unit.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ClickableAppBarItem;
import androidx.compose.material3.CustomAppBarItem;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment;
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup;
import com.syrino.android.features.badges.screens.BadgeListFragment;
import com.syrino.android.features.chat.compose.ChatMessageComponentKt;
import com.syrino.android.features.chat.compose.ChatMessageScope;
import com.syrino.android.features.chat.compose.ChatMessageScopeImpl;
import com.syrino.android.features.chat.compose.conversation.list.ConversationListItemComponentKt;
import com.syrino.android.features.chat.compose.models.ChatMessageModel;
import com.syrino.android.features.chat.data.Conversation;
import com.syrino.android.features.chat.screens.ConversationSettingsFragment;
import com.syrino.android.features.chat.search.compose.ChatSearchMessageRowKt;
import com.syrino.android.features.chat.search.compose.ChatSearchResultsComponentKt;
import com.syrino.android.features.chat.search.models.ChatSearchMessage;
import com.syrino.android.features.cohost.screens.ArtifactFlyoutFragment;
import com.syrino.android.features.cohost.screens.CohostConversationDetailFragment;
import com.syrino.android.features.cohost.screens.CohostFeedbackDialog;
import com.syrino.android.features.cohost.screens.CohostHistoryFragment;
import com.syrino.android.features.course.components.CourseContentBodyComponent;
import com.syrino.android.features.course.compose.models.CourseContentScreenModel;
import com.syrino.android.features.course.compose.screens.CourseContentScreenKt;
import com.syrino.android.features.course.screens.CourseContentComposeFragment;
import com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment;
import com.syrino.android.features.detail.comments.compose.CommentThreadFragment;
import com.syrino.android.features.memberclusters.components.CohostSearchCardKt;
import com.syrino.android.features.memberclusters.models.CohostNotice;
import com.syrino.android.features.memberclusters.screens.ClusterFragment;
import com.syrino.android.features.memberclusters.screens.ClusterSharePostFragment;
import com.syrino.android.features.members.compose.screens.ComposeGeneralMembersListFragment;
import com.syrino.android.ui.DebugToolsScreenKt;
import com.syrino.android.ui.compose.components.embeddedlinks.collection.CollectionEmbeddedLinkComponentKt;
import com.syrino.android.ui.compose.components.embeddedlinks.collection.CollectionEmbeddedLinkModel;
import com.syrino.android.ui.screens.announcement.AnnouncementFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotRenderer implements Function2 {
    /**
     * Picks the case in invoke. Values 0 through 28 each have their own branch, and anything else,
     * negative bytes included, goes to the default branch.
     */
    public final byte kind;
    /**
     * Held as Object so that one class serves every kind. Nothing in the constructor checks that
     * the target matches its kind; a mismatch only fails at the cast inside invoke.
     */
    public final Object target;
    /**
     * For composable kinds this is the caller's changed mask. For kind 2 it is an int passed
     * unchanged to AppUtil.launchUpdatePrompt.
     */
    public final int changed;

    /**
     * Argument order is target, changed, kind, which differs from the field order; kind must come
     * last.
     */
    public ComposeSlotRenderer(Object target, int changed, byte kind) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Unit is fetched once and returned from every branch.
        Unit unit = Unit.INSTANCE;
        // The fields are copied to locals before the switch, so every branch reads the same target
        // and mask.
        Object target = this.target;
        int changed = this.changed;
        // No case falls through; each one either returns or breaks.
        switch (this.kind) {
            case 0:
                AboutMeSuggestionFragment.Companion companion = AboutMeSuggestionFragment.Companion;
                AboutMeSuggestionFragment aboutMeSuggestionFragment = (AboutMeSuggestionFragment) target;
                ((Integer) second).intValue();
                // changed | 1 sets bit 0, which Compose reads as the force flag, and
                // updateChangedFlags then adjusts the mask before the call. A stored 0 goes in as
                // 1, 6 goes in as 7, and an odd value is unchanged. Every composable case below
                // builds its flags the same way and ignores the Integer's value.
                aboutMeSuggestionFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 1:
                AnnouncementFragment.Companion companion2 = AnnouncementFragment.Companion;
                AnnouncementFragment announcementFragment = (AnnouncementFragment) target;
                ((Integer) second).intValue();
                // Kinds 0, 1, 3, 5, 12, 13, 16, 19, 20, 22, 25 and 28 all call TitleComponentSlot
                // on a fragment and differ only in the cast. Moving a fragment to another kind
                // therefore needs the matching cast there.
                announcementFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 2:
                AppUtil appUtil = AppUtil.INSTANCE;
                Context context = (Context) target;
                // Unboxing a null first argument throws NullPointerException before the check on
                // the update info is reached.
                boolean shouldLaunch = ((Boolean) first).booleanValue();
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) second;
                // The prompt launches only when both conditions hold. True with info launches it;
                // true with null, or false with info, does nothing.
                if (shouldLaunch && appUpdateInfo != null) {
                    // Unlike the composable kinds, this passes the stored int raw, without the
                    // force bit or updateChangedFlags.
                    AppUtil.launchUpdatePrompt(context, appUpdateInfo, changed);
                    // Both breaks leave the switch and reach the shared return of Unit at the end.
                    break;
                }
                break;
            case 3:
                ArtifactFlyoutFragment.Companion companion3 = ArtifactFlyoutFragment.Companion;
                ArtifactFlyoutFragment artifactFlyoutFragment = (ArtifactFlyoutFragment) target;
                ((Integer) second).intValue();
                artifactFlyoutFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 4:
                BadgeDetailPopup.Companion companion4 = BadgeDetailPopup.Companion;
                BadgeDetailPopup badgeDetailPopup = (BadgeDetailPopup) target;
                ((Integer) second).intValue();
                // Kinds 4 and 15 target dialog classes and call their Content method instead of a
                // title slot.
                badgeDetailPopup.Content((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 5:
                BadgeListFragment.Companion companion5 = BadgeListFragment.Companion;
                BadgeListFragment badgeListFragment = (BadgeListFragment) target;
                ((Integer) second).intValue();
                badgeListFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 6:
                int i2 = ChatMessageComponentKt.defaultIndex;
                ChatMessageScope chatMessageScope = (ChatMessageScope) target;
                ((Integer) second).intValue();
                // Kinds 6 and 8 both render message content, but they differ in what they accept.
                // Kind 6 takes any ChatMessageScope and calls ScopedMessageContent, while kind 8
                // needs the concrete ChatMessageScopeImpl and calls ScopeImplMessageContent. A
                // plain ChatMessageScope given to kind 8 fails the cast.
                ChatMessageComponentKt.ScopedMessageContent(chatMessageScope, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 7:
                int i3 = ChatMessageComponentKt.defaultIndex;
                ChatMessageModel chatMessageModel = (ChatMessageModel) target;
                ((Integer) second).intValue();
                // Kinds 7, 9, 17, 18, 21 and 26 pass the target as the first argument of a
                // top-level composable, followed only by the composer and the flags.
                ChatMessageComponentKt.ChatMessageItem(chatMessageModel, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 8:
                int i4 = ChatMessageComponentKt.defaultIndex;
                ChatMessageScopeImpl chatMessageScopeImpl = (ChatMessageScopeImpl) target;
                ((Integer) second).intValue();
                ChatMessageComponentKt.ScopeImplMessageContent(chatMessageScopeImpl, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 9:
                int i5 = ChatSearchMessageRowKt.defaultIndex;
                ChatSearchMessage chatSearchMessage = (ChatSearchMessage) target;
                ((Integer) second).intValue();
                ChatSearchMessageRowKt.TitleRow(chatSearchMessage, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 10:
                List list = ChatSearchResultsComponentKt.previewResults;
                LazyListState lazyListState = (LazyListState) target;
                ((Integer) second).intValue();
                // The same LazyListState object is passed on every call, so scroll position
                // carries across redraws.
                ChatSearchResultsComponentKt.ChatSearchResults(lazyListState, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 11:
                ClickableAppBarItem clickableAppBarItem = (ClickableAppBarItem) target;
                ((Integer) second).intValue();
                // Kinds 11 and 27 draw app-bar items by calling AppbarContent on the item itself,
                // one for a ClickableAppBarItem and one for a CustomAppBarItem.
                clickableAppBarItem.AppbarContent((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 12:
                ClusterFragment.Companion companion6 = ClusterFragment.Companion;
                ClusterFragment clusterFragment = (ClusterFragment) target;
                ((Integer) second).intValue();
                clusterFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 13:
                ClusterSharePostFragment.Companion companion7 = ClusterSharePostFragment.Companion;
                ClusterSharePostFragment clusterSharePostFragment = (ClusterSharePostFragment) target;
                ((Integer) second).intValue();
                clusterSharePostFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 14:
                CohostConversationDetailFragment.Companion companion8 = CohostConversationDetailFragment.Companion;
                CohostConversationDetailFragment cohostConversationDetailFragment = (CohostConversationDetailFragment) target;
                ((Integer) second).intValue();
                // Unlike the other fragment kinds, kind 14 draws the fragment's EmptyChatState
                // rather than a title slot.
                cohostConversationDetailFragment.EmptyChatState((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 15:
                CohostFeedbackDialog.Companion companion9 = CohostFeedbackDialog.Companion;
                CohostFeedbackDialog cohostFeedbackDialog = (CohostFeedbackDialog) target;
                ((Integer) second).intValue();
                cohostFeedbackDialog.Content((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 16:
                CohostHistoryFragment cohostHistoryFragment = (CohostHistoryFragment) target;
                ((Integer) second).intValue();
                int stable = CohostHistoryFragment.$stable;
                cohostHistoryFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 17:
                CohostNotice cohostNotice = (CohostNotice) target;
                ((Integer) second).intValue();
                CohostSearchCardKt.CohostNoticeCard(cohostNotice, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 18:
                CollectionEmbeddedLinkModel collectionEmbeddedLinkModel = (CollectionEmbeddedLinkModel) target;
                ((Integer) second).intValue();
                CollectionEmbeddedLinkComponentKt.CollectionEmbeddedLinkComponent(collectionEmbeddedLinkModel, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 19:
                CommentThreadFragment.Companion companion10 = CommentThreadFragment.Companion;
                CommentThreadFragment commentThreadFragment = (CommentThreadFragment) target;
                ((Integer) second).intValue();
                commentThreadFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 20:
                ComposeGeneralMembersListFragment.Companion companion11 = ComposeGeneralMembersListFragment.Companion;
                ComposeGeneralMembersListFragment composeGeneralMembersListFragment = (ComposeGeneralMembersListFragment) target;
                ((Integer) second).intValue();
                composeGeneralMembersListFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 21:
                float f = ConversationListItemComponentKt.minItemHeight;
                Conversation conversation = (Conversation) target;
                ((Integer) second).intValue();
                ConversationListItemComponentKt.renderTrailingIndicator(conversation, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 22:
                ConversationSettingsFragment.Companion companion12 = ConversationSettingsFragment.Companion;
                ConversationSettingsFragment conversationSettingsFragment = (ConversationSettingsFragment) target;
                ((Integer) second).intValue();
                conversationSettingsFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 23:
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) target;
                ((Integer) second).intValue();
                // This is the only case whose callee comes from Compose foundation rather than
                // from the app's own packages.
                CoreTextFieldKt.TextFieldCursorHandle(textFieldSelectionManager, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 24:
                CourseContentBodyComponent courseContentBodyComponent = (CourseContentBodyComponent) target;
                ((Integer) second).intValue();
                // Content$app is a member of the component and is called on the target itself.
                courseContentBodyComponent.Content$app((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 25:
                CourseContentComposeFragment.Companion companion13 = CourseContentComposeFragment.Companion;
                CourseContentComposeFragment courseContentComposeFragment = (CourseContentComposeFragment) target;
                ((Integer) second).intValue();
                courseContentComposeFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 26:
                float f2 = CourseContentScreenKt.contentPadding;
                CourseContentScreenModel courseContentScreenModel = (CourseContentScreenModel) target;
                ((Integer) second).intValue();
                CourseContentScreenKt.CourseContentScreen(courseContentScreenModel, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 27:
                CustomAppBarItem customAppBarItem = (CustomAppBarItem) target;
                ((Integer) second).intValue();
                customAppBarItem.AppbarContent((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 28:
                CustomFieldsDrilldownFragment.Companion companion14 = CustomFieldsDrilldownFragment.Companion;
                CustomFieldsDrilldownFragment customFieldsDrilldownFragment = (CustomFieldsDrilldownFragment) target;
                ((Integer) second).intValue();
                customFieldsDrilldownFragment.TitleComponentSlot((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            default:
                // Catch-all: kind 29 and every value outside 0 through 28 land here, so the target
                // must be an AlertDialog for those values.
                AlertDialog alertDialog = (AlertDialog) target;
                ((Integer) second).intValue();
                DebugToolsScreenKt.DebugToolsScreen(alertDialog, (Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
        // Reached only from kind 2; every other case returns inside the switch.
        return unit;
    }
}
