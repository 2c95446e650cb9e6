/*
 * A single Function1 implementation whose behaviour is chosen by a variant byte fixed at
 * construction. invoke casts its one argument to the type that branch expects, checks that it is
 * non-null with Intrinsics, and acts on it. The branches set Compose semantics tags and headings,
 * create a CustomTextView or clear its link listener, and mark the cohost indicator tab as
 * selected. Others launch a video, open a comment author's profile, read a comment's id and test
 * Apollo compiled arguments. Branches 4, 18, 21 and 22 return a value and the rest return Unit. A
 * wrong argument type throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.apollographql.apollo.api.CompiledArgument;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.app.navigation.bottom.BottomNavigationTab;
import com.syrino.android.app.navigation.commands.NavigateToProfile;
import com.syrino.android.contexts.MBApplication;
import com.syrino.android.data.models.VideoSource;
import com.syrino.android.features.audio.compose.ComposableSingletons$AudioAttachmentComponentKt;
import com.syrino.android.features.cohost.data.CohostIndicatorState;
import com.syrino.android.features.content.composer.component.AttachmentAction;
import com.syrino.android.features.content.composer.component.ComposableSingletons$AttachmentFabMenuKt;
import com.syrino.android.features.content.shared.data.Comment;
import com.syrino.android.features.debug.console.commands.CommandVideo;
import com.syrino.android.features.detail.comments.compose.CommentComponentKt;
import com.syrino.android.features.detail.comments.compose.CommentThreadFragment;
import com.syrino.android.features.gamification.data.GamificationSource;
import com.syrino.android.features.gamification.data.enums.GamificationEntityType;
import com.syrino.android.features.media.video.VideoManager;
import com.syrino.android.features.memberclusters.models.CohostSuggestion;
import com.syrino.android.features.reactions.data.EmojiReactionData;
import com.syrino.android.ui.compose.components.avatar.AvatarSize;
import com.syrino.android.ui.views.CustomTextView;
import com.syrino.android.utils.NavigationUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchingFunction1 implements Function1 {
    /**
     * Branch selector for invoke. Values 0 to 28 pick a case, and any other byte reaches the
     * default Long branch.
     */
    public final byte variant;

    public SwitchingFunction1(byte variant) {
        this.variant = variant;
    }

    /**
     * Always yields variant 16, the branch that opens a comment author's profile.
     */
    public SwitchingFunction1(CommentThreadFragment commentThreadFragment) {
        this((byte) 16);
    }

    /**
     * Each checkNotNullParameter call throws if its argument is null, so a null p0 fails in every
     * numbered branch. The default branch fails on unboxing instead.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.variant) {
            case 0:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) p0;
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                // Marks the semantics node as a heading for accessibility services.
                SemanticsPropertiesKt.heading(semantics);
                return Unit.INSTANCE;
            case 1:
                // Branches 1 to 3 only check that the argument is non-null and then return Unit.
                String it = (String) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return Unit.INSTANCE;
            case 2:
                String it2 = (String) p0;
                Intrinsics.checkNotNullParameter(it2, "it");
                return Unit.INSTANCE;
            case 3:
                CohostSuggestion it3 = (CohostSuggestion) p0;
                Intrinsics.checkNotNullParameter(it3, "it");
                return Unit.INSTANCE;
            case 4:
                Context context = (Context) p0;
                Intrinsics.checkNotNullParameter(context, "context");
                // Returns a new CustomTextView built on the given Context instead of Unit.
                return new CustomTextView(context);
            case 5:
                CustomTextView customTextView = (CustomTextView) p0;
                Intrinsics.checkNotNullParameter(customTextView, "$this$null");
                // Branches 5 and 6 detach any link click listener by setting it to null.
                customTextView.setOnLinkClickedListener(null);
                return Unit.INSTANCE;
            case 6:
                CustomTextView customTextView2 = (CustomTextView) p0;
                Intrinsics.checkNotNullParameter(customTextView2, "$this$null");
                customTextView2.setOnLinkClickedListener(null);
                return Unit.INSTANCE;
            case 7:
                BottomNavigationTab it4 = (BottomNavigationTab) p0;
                Intrinsics.checkNotNullParameter(it4, "it");
                // Sets the shared cohost indicator as tab-selected whichever tab was passed.
                CohostIndicatorState.INSTANCE.setTabSelected(true);
                return Unit.INSTANCE;
            case 8:
                VideoSource it5 = (VideoSource) p0;
                CommandVideo.Companion companion = CommandVideo.Companion;
                Intrinsics.checkNotNullParameter(it5, "it");
                // Launches playback of the given source from the main activity held by
                // MBApplication.
                VideoManager.launch(MBApplication.Companion.getMainActivity(), it5);
                return Unit.INSTANCE;
            case 9:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) p0;
                AvatarSize avatarSize = CommentComponentKt.avatarSize;
                Intrinsics.checkNotNullParameter(semantics2, "$this$semantics");
                // Branches 9, 10 and 13 set test tags for the comment text, the replies summary
                // and the whole comment item.
                SemanticsPropertiesKt.setTestTag(semantics2, "Comment Text");
                return Unit.INSTANCE;
            case 10:
                SemanticsPropertyReceiver semantics3 = (SemanticsPropertyReceiver) p0;
                AvatarSize avatarSize2 = CommentComponentKt.avatarSize;
                Intrinsics.checkNotNullParameter(semantics3, "$this$semantics");
                SemanticsPropertiesKt.setTestTag(semantics3, "Comment Replies Summary");
                return Unit.INSTANCE;
            case 11:
                // Branches 11, 12, 14 and 15 take a reaction and only check that it is non-null.
                EmojiReactionData emojiReactionData = (EmojiReactionData) p0;
                AvatarSize avatarSize3 = CommentComponentKt.avatarSize;
                Intrinsics.checkNotNullParameter(emojiReactionData, "it");
                return Unit.INSTANCE;
            case 12:
                EmojiReactionData emojiReactionData2 = (EmojiReactionData) p0;
                AvatarSize avatarSize4 = CommentComponentKt.avatarSize;
                Intrinsics.checkNotNullParameter(emojiReactionData2, "it");
                return Unit.INSTANCE;
            case 13:
                SemanticsPropertyReceiver semantics4 = (SemanticsPropertyReceiver) p0;
                AvatarSize avatarSize5 = CommentComponentKt.avatarSize;
                Intrinsics.checkNotNullParameter(semantics4, "$this$semantics");
                SemanticsPropertiesKt.setTestTag(semantics4, "Comment Item");
                return Unit.INSTANCE;
            case 14:
                EmojiReactionData emojiReactionData3 = (EmojiReactionData) p0;
                Intrinsics.checkNotNullParameter(emojiReactionData3, "it");
                return Unit.INSTANCE;
            case 15:
                EmojiReactionData emojiReactionData4 = (EmojiReactionData) p0;
                Intrinsics.checkNotNullParameter(emojiReactionData4, "it");
                return Unit.INSTANCE;
            case 16:
                Comment it6 = (Comment) p0;
                CommentThreadFragment.Companion companion2 = CommentThreadFragment.Companion;
                Intrinsics.checkNotNullParameter(it6, "it");
                // Hides the keyboard first. It then sends a navigation command to open the profile
                // of the comment's creator, with the source recorded as a comment carrying the
                // comment's id.
                AppUtil.hideKeyboard();
                NavigationUtilsKt.sendNavigationCommand(new NavigateToProfile(it6.getCreatorId(), null, false, new GamificationSource(GamificationEntityType.COMMENT, it6.getId()), null, null, 50, null));
                return Unit.INSTANCE;
            case 17:
                // Branches 17, 19 and 20 only check that the comment is non-null.
                Comment it7 = (Comment) p0;
                Intrinsics.checkNotNullParameter(it7, "it");
                return Unit.INSTANCE;
            case 18:
                Comment it8 = (Comment) p0;
                Intrinsics.checkNotNullParameter(it8, "it");
                // Returns the comment's id instead of Unit.
                return it8.getId();
            case 19:
                Comment it9 = (Comment) p0;
                Intrinsics.checkNotNullParameter(it9, "it");
                return Unit.INSTANCE;
            case 20:
                Comment it10 = (Comment) p0;
                Intrinsics.checkNotNullParameter(it10, "it");
                return Unit.INSTANCE;
            case 21:
                // Returns true for every non-null argument.
                Intrinsics.checkNotNullParameter((CompiledArgument) p0, "it");
                return true;
            case 22:
                CompiledArgument it11 = (CompiledArgument) p0;
                Intrinsics.checkNotNullParameter(it11, "it");
                // Returns true only when the argument's definition is not a pagination argument,
                // and false for a pagination argument.
                return Boolean.valueOf(!it11.getDefinition().isPagination());
            case 23:
                SemanticsPropertyReceiver semantics5 = (SemanticsPropertyReceiver) p0;
                Intrinsics.checkNotNullParameter(semantics5, "$this$semantics");
                // Branches 23 to 27 set test tags on navigation drawer entries: the drawer itself,
                // network details, personal settings, admin, and going live in the network.
                SemanticsPropertiesKt.setTestTag(semantics5, "FlexSpace Navigation Drawer");
                return Unit.INSTANCE;
            case 24:
                SemanticsPropertyReceiver semantics6 = (SemanticsPropertyReceiver) p0;
                Intrinsics.checkNotNullParameter(semantics6, "$this$semantics");
                SemanticsPropertiesKt.setTestTag(semantics6, "See Network Details Item");
                return Unit.INSTANCE;
            case 25:
                SemanticsPropertyReceiver semantics7 = (SemanticsPropertyReceiver) p0;
                Intrinsics.checkNotNullParameter(semantics7, "$this$semantics");
                SemanticsPropertiesKt.setTestTag(semantics7, "Personal Settings Item");
                return Unit.INSTANCE;
            case 26:
                SemanticsPropertyReceiver semantics8 = (SemanticsPropertyReceiver) p0;
                Intrinsics.checkNotNullParameter(semantics8, "$this$semantics");
                SemanticsPropertiesKt.setTestTag(semantics8, "Admin Item");
                return Unit.INSTANCE;
            case 27:
                SemanticsPropertyReceiver semantics9 = (SemanticsPropertyReceiver) p0;
                Intrinsics.checkNotNullParameter(semantics9, "$this$semantics");
                SemanticsPropertiesKt.setTestTag(semantics9, "Go Live in the Network Item");
                return Unit.INSTANCE;
            case 28:
                // Branch 28 only checks that the action is non-null.
                AttachmentAction it12 = (AttachmentAction) p0;
                ComposableSingletons$AttachmentFabMenuKt composableSingletons$AttachmentFabMenuKt = ComposableSingletons$AttachmentFabMenuKt.INSTANCE;
                Intrinsics.checkNotNullParameter(it12, "it");
                return Unit.INSTANCE;
            default:
                ((Long) p0).longValue();
                ComposableSingletons$AudioAttachmentComponentKt composableSingletons$AudioAttachmentComponentKt = ComposableSingletons$AudioAttachmentComponentKt.INSTANCE;
                return Unit.INSTANCE;
        }
    }
}
