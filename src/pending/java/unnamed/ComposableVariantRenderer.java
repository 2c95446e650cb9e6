/*
 * Restart lambda for many Compose components: invoke takes a Composer and a boxed int, picks one
 * composable by kind, casts subject and holder to that composable's model and Modifier (or other
 * parameter), and calls it again with the stored flags. Most branches set the lowest bit of
 * changedBits, run it through updateChangedFlags and return Unit; eight branches instead hand raw
 * changedBits, flagsArg, the Composer and the boxed int to a helper and return its result. Kinds
 * 25 to 27 call Item on lazy layout item renderers instead.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syrino.android.features.audio.compose.AudioRecorderComponentKt;
import com.syrino.android.features.audio.compose.models.AudioRecorderModel;
import com.syrino.android.features.chat.component.detail.ChatTypingModel;
import com.syrino.android.features.chat.compose.ChatConversationStarterComponentKt;
import com.syrino.android.features.chat.compose.ChatTypingIndicatorKt;
import com.syrino.android.features.chat.compose.CohostStreamingMessageKt;
import com.syrino.android.features.chat.compose.CohostStreamingMessageModel;
import com.syrino.android.features.chat.compose.models.ChatConversationStarterModel;
import com.syrino.android.features.chat.search.compose.ChatSearchStatusRowsKt;
import com.syrino.android.features.chat.search.models.ChatSearchFilter;
import com.syrino.android.features.cohost.screens.CohostFeedbackScreenKt;
import com.syrino.android.features.cohost.screens.CohostFeedbackScreenModel;
import com.syrino.android.features.course.compose.components.ContinueProgressPillKt;
import com.syrino.android.features.course.compose.components.CourseAttributionKt;
import com.syrino.android.features.course.compose.components.CourseProgressComponentKt;
import com.syrino.android.features.course.compose.models.ContinueProgressModel;
import com.syrino.android.features.course.compose.models.CourseProgressModel;
import com.syrino.android.features.drawer.pages.ComposableNavigationDrawerKt;
import com.syrino.android.features.drawer.pages.NavigationDrawerState;
import com.syrino.android.features.feed.compose.actionbar.ActionBarComponentKt;
import com.syrino.android.features.feed.compose.actionbar.ActionBarModel;
import com.syrino.android.features.feed.compose.cards.components.articlecontent.ArticleContentComponentKt;
import com.syrino.android.features.feed.compose.cards.components.articlecontent.ArticleContentModel;
import com.syrino.android.features.feed.compose.cards.components.eventcontent.EventContentComponentKt;
import com.syrino.android.features.feed.compose.cards.components.eventcontent.EventContentModel;
import com.syrino.android.features.feed.compose.cards.components.pollcontent.HotColdPollContentKt;
import com.syrino.android.features.feed.compose.cards.components.pollcontent.HotColdPollContentModel;
import com.syrino.android.features.gamification.models.GiftReceivedModel;
import com.syrino.android.features.gamification.screens.GiftReceivedScreenKt;
import com.syrino.android.features.webui.compose.BottomWebNavBarKt;
import com.syrino.android.features.webui.compose.BottomWebNavBarModel;
import com.syrino.android.ui.compose.components.attribution.AttributionModel;
import com.syrino.android.ui.compose.components.badge.BadgeWithCountComponentKt;
import com.syrino.android.ui.compose.components.badge.BadgeWithCountModel;
import com.syrino.android.ui.compose.components.icon.IconComponentKt;
import com.syrino.android.ui.compose.components.icon.IconModel;
import com.syrino.android.ui.compose.components.loadingdots.LoadingDotsComponentKt;
import com.syrino.android.ui.compose.components.loadingdots.LoadingDotsModel;

import io.intercom.android.sdk.blocks.lib.models.BlockAttachment;
import io.intercom.android.sdk.m5.conversation.states.ExpandedTeamPresenceState;
import io.intercom.android.sdk.m5.conversation.ui.components.row.AskedAboutRowKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.ExpandedTeamPresenceLayoutKt;
import io.intercom.android.sdk.m5.helpcenter.states.CollectionDetailsUiState;
import io.intercom.android.sdk.m5.helpcenter.ui.components.CollectionSummaryComponentKt;
import io.intercom.android.sdk.m5.home.states.HomeUiState;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt;
import io.intercom.android.sdk.m5.notification.InAppNotificationCardKt;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.Part;
import io.intercom.android.sdk.survey.SurveyState;
import io.intercom.android.sdk.survey.block.AttachmentBlockKt;
import io.intercom.android.sdk.survey.ui.components.ErrorComponentKt;
import io.intercom.android.sdk.survey.ui.components.LoadingComponentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableVariantRenderer implements Function2 {
    /**
     * Selects the composable in invoke; values 0 to 28 have their own branches and every other
     * byte, negatives included, renders LoadingDotsComponent.
     */
    public final byte kind;
    /**
     * Model or state passed to the chosen composable; its runtime type must match the kind, or the
     * cast in invoke throws ClassCastException.
     */
    public final Object subject;
    /**
     * Changed mask for most kinds, with bit 0 set before use; kinds 25 to 27 pass it to Item as
     * its first argument.
     */
    public final int changedBits;
    /**
     * Usually cast to Modifier; kind 20 casts it to Function0 and kinds 25 to 27 pass it to Item
     * uncast.
     */
    public final Object holder;
    /**
     * Passed through unchanged as the last argument in most kinds; kinds 25 to 27 treat it as the
     * changed mask and set its lowest bit.
     */
    public final int flagsArg;

    /**
     * General form taking any subject and holder, needed for kind 20 where holder is a Function0
     * rather than a Modifier.
     */
    public ComposableVariantRenderer(Object subject, Object holder, int changedBits, int flagsArg, byte kind) {
        this.kind = kind;
        this.subject = subject;
        this.holder = holder;
        this.changedBits = changedBits;
        this.flagsArg = flagsArg;
    }

    /**
     * Overload picked when the caller's first argument is typed Modifier; it stores the same
     * fields as the first constructor, so either argument order ends with holder as the Modifier.
     */
    public ComposableVariantRenderer(Modifier modifier, Object subject, int changedBits, int flagsArg, byte kind) {
        this.kind = kind;
        this.holder = modifier;
        this.subject = subject;
        this.changedBits = changedBits;
        this.flagsArg = flagsArg;
    }

    // Used for lazy layout items: changedBits holds the item index, holder the item key
    public ComposableVariantRenderer(LazyLayoutItemProvider subject, int changedBits, Object holder, int flagsArg, byte kind) {
        // The provider lands in subject; kinds 25 to 27 later cast it to ItemRendererA,
        // ItemRendererB or ItemRendererC, so it must be one of those.
        this.kind = kind;
        this.subject = subject;
        this.changedBits = changedBits;
        this.holder = holder;
        this.flagsArg = flagsArg;
    }

    /**
     * Called with the Composer first and a boxed int second; branches that unbox the second
     * argument throw NullPointerException if it is null, and ClassCastException if it is not an
     * Integer.
     */
    @Override
    public final Object invoke(Object composer, Object pressed) {
        byte kind = this.kind;
        int flagsArg = this.flagsArg;
        int changedBits = this.changedBits;
        Object holder = this.holder;
        Object subject = this.subject;

        // Kind and all casts are fixed at construction; nothing in invoke checks subject's type
        // before casting.
        switch (kind) {
            case 0: {
                // Set bit 0 of the captured mask before handing it on: changedBits 0x6 becomes
                // 0x7, and updateChangedFlags turns that into the changed value ActionBarComponent
                // receives.
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();

                // The unboxed value is discarded, so the component never sees the second argument;
                // a null there still throws.
                ActionBarModel model = (ActionBarModel) subject;
                // ActionBarComponent takes the model first and the Modifier second; kinds 4 and 13
                // take them the other way round.
                ActionBarComponentKt.ActionBarComponent(model, (Modifier) holder,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);

                return Unit.INSTANCE;
            }
            case 1: {
                // Same forced-bit path as kind 0 for article content.
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                ArticleContentModel model = (ArticleContentModel) subject;
                ArticleContentComponentKt.ArticleContentComponent(model, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed), flagsArg);
                return Unit.INSTANCE;
            }
            case 2: {
                // Hands the raw changedBits, flagsArg, Composer and boxed int to a; no bit is set
                // here, and the method returns a's result instead of Unit.
                return AskedAboutRowKt.a((Modifier) holder, (Part) subject,
                        changedBits,
                        flagsArg,
                        (Composer) composer, (Integer) pressed);
            }
            case 3: {
                // Same pass-through as kind 2, with the Modifier first and the BlockAttachment
                // second.
                return AttachmentBlockKt.d((Modifier) holder,
                        (BlockAttachment) subject,
                        changedBits,
                        flagsArg,
                        (Composer) composer,
                        (Integer) pressed);
            }
            case 4: {
                // Forced-bit path with the Modifier ahead of the AudioRecorderModel.
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                float baseDp = AudioRecorderComponentKt.baseDp;
                AudioRecorderComponentKt.AudioRecorderComponent((Modifier) holder,
                        (AudioRecorderModel) subject,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 5: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                // Same forced-bit path as kind 0, for a BadgeWithCountModel.
                BadgeWithCountModel model = (BadgeWithCountModel) subject;
                BadgeWithCountComponentKt.BadgeWithCountComponent(model, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 6: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                // Forced-bit path for a BottomWebNavBarModel; flagsArg reaches the component
                // untouched.
                BottomWebNavBarModel model = (BottomWebNavBarModel) subject;
                BottomWebNavBarKt.BottomWebNavBar(model, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 7: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                // ChatConversationStarterModel subject, Modifier holder, forced bit on
                // changedBits.
                ChatConversationStarterModel model = (ChatConversationStarterModel) subject;
                ChatConversationStarterComponentKt.ChatConversationStarterComponent(model, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 8: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                ChatSearchFilter filter = (ChatSearchFilter) subject;
                // A ChatSearchFilter, not a model object, drives this row; any other subject type
                // fails the cast.
                ChatSearchStatusRowsKt.ChatSearchEmptyGroupRow(filter, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed), flagsArg);
                return Unit.INSTANCE;
            }
            case 9: {
                // Kinds 9, 10 and 13 set the bit inline and never unbox the second argument, so a
                // null second argument does not throw here.
                ChatTypingIndicatorKt.ChatTypingIndicator((ChatTypingModel) subject, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x0001),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 10: {
                List items = CohostFeedbackScreenKt.items;
                // Kind 10 feeds a CohostFeedbackScreenModel to CohostFeedbackScreen with bit 0
                // forced inline.
                CohostFeedbackScreenKt.CohostFeedbackScreen((CohostFeedbackScreenModel) subject, (Modifier) holder,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x0001),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 11: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                // Streaming message branch: same cast-then-force pattern, unboxing the second
                // argument first.
                CohostStreamingMessageModel model = (CohostStreamingMessageModel) subject;
                CohostStreamingMessageKt.CohostStreamingMessage(model, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed), flagsArg);

                return Unit.INSTANCE;
            }
            case 12: {
                // Pass-through like kind 2, with CollectionDetailsUiState.Content as the subject
                // and its result returned.
                return CollectionSummaryComponentKt.b((CollectionDetailsUiState.Content) subject,
                        (Modifier) holder,
                        changedBits,
                        flagsArg,
                        (Composer) composer,
                        (Integer) pressed);
            }
            case 13: {
                // Modifier first, NavigationDrawerState second; subject must be that state, not a
                // model.
                ComposableNavigationDrawerKt.FlexSpaceNavigationDrawer((Modifier) holder, (NavigationDrawerState) subject,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x0001),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 14: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                ContinueProgressModel model = (ContinueProgressModel) subject;
                float baseDp = ContinueProgressPillKt.baseDp;
                ContinueProgressPillKt.ContinueProgressPill(model, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 15: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                AttributionModel model = (AttributionModel) subject;
                // CourseAttribution expects an AttributionModel, so subject for this kind must be
                // that type.
                CourseAttributionKt.CourseAttribution(model, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 16: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                // CourseProgressModel subject with the Modifier second, as in kind 14.
                CourseProgressModel model = (CourseProgressModel) subject;
                float baseDp = CourseProgressComponentKt.baseDp;
                CourseProgressComponentKt.CourseProgressComponent(model, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 17: {
                // Kinds 17, 19, 21, 24 and 28 copy changedBits unchanged, unlike the component
                // branches that set bit 0 first.
                int changed = changedBits;
                return ErrorComponentKt.a((SurveyState.Error) subject, (Modifier) holder,
                        changed,
                        flagsArg,
                        (Composer) composer,
                        (Integer) pressed);
            }
            case 18: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                float baseDp = EventContentComponentKt.baseDp;
                // EventContentModel subject; no local model variable, but the cast and flag
                // handling match kind 0.
                EventContentComponentKt.EventContentComponent((EventContentModel) subject, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 19: {
                int changed = changedBits;
                // Subject must be an ExpandedTeamPresenceState; the result of a is returned as is.
                return ExpandedTeamPresenceLayoutKt.a((ExpandedTeamPresenceState) subject, (Modifier) holder,
                        changed,
                        flagsArg,
                        (Composer) composer,
                        (Integer) pressed);
            }
            case 20: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                GiftReceivedModel model = (GiftReceivedModel) subject;
                float baseDp = GiftReceivedScreenKt.baseDp;
                // The only kind whose holder is a Function0 instead of a Modifier, so this
                // renderer must come through a constructor whose holder parameter is an Object, or
                // the cast fails.
                GiftReceivedScreenKt.GiftReceivedScreen(model, (Function0) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 21: {
                int changed = changedBits;
                // Modifier first, ContentHeader second, matching kind 2's argument order.
                return HomeHeaderKt.d((Modifier) holder, (HomeUiState.Content.ContentHeader) subject,
                        changed,
                        flagsArg,
                        (Composer) composer,
                        (Integer) pressed);
            }
            case 22: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                // HotColdPollContentModel subject, forced bit, flagsArg unchanged.
                HotColdPollContentModel model = (HotColdPollContentModel) subject;
                List items = HotColdPollContentKt.items;
                HotColdPollContentKt.HotColdPollContent(model, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 23: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                // IconModel subject; a mismatched subject throws ClassCastException before any
                // composition happens.
                IconModel model = (IconModel) subject;
                IconComponentKt.IconComponent(model, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
            case 24: {
                int changed = changedBits;
                // A Conversation drives the notification card; raw flags pass through and a's
                // result is returned.
                return InAppNotificationCardKt.a((Conversation) subject, (Modifier) holder,
                        changed,
                        flagsArg,
                        (Composer) composer,
                        (Integer) pressed);
            }
            // Here the lowest bit is set on flagsArg rather than changedBits, so flagsArg acts as
            // the mask: flagsArg 0 becomes 1 before updateChangedFlags, while changedBits and
            // holder go to Item as they are.
            case 25: {
                ((Integer) pressed).intValue();
                ((ItemRendererA) subject).Item(changedBits, holder, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flagsArg | 0x0001));
                return Unit.INSTANCE;
            }
            // Same item path as kind 25 through ItemRendererB.
            case 26: {
                ((Integer) pressed).intValue();
                ((ItemRendererB) subject).Item(changedBits, holder, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flagsArg | 0x0001));
                return Unit.INSTANCE;
            }
            // Same item path through ItemRendererC.
            case 27: {
                ((Integer) pressed).intValue();
                ((ItemRendererC) subject).Item(changedBits, holder, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(flagsArg | 0x0001));
                return Unit.INSTANCE;
            }
            case 28: {
                int changed = changedBits;
                // Subject must be SurveyState.Loading; raw flags pass through to a and its result
                // is returned.
                return LoadingComponentKt.a((SurveyState.Loading) subject, (Modifier) holder,
                        changed,
                        flagsArg,
                        (Composer) composer,
                        (Integer) pressed);
            }
            // Catches kind 29 and any byte not matched above, so a wrong kind renders loading dots
            // or fails the LoadingDotsModel cast rather than skipping.
            default: {
                int changed = (changedBits | 0x0001);
                ((Integer) pressed).intValue();
                LoadingDotsModel model = (LoadingDotsModel) subject;
                LoadingDotsComponentKt.LoadingDotsComponent(model, (Modifier) holder,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed),
                        flagsArg);
                return Unit.INSTANCE;
            }
        }
    }
}
