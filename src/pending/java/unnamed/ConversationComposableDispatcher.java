/*
 * Replays one of thirty parameterless composable calls, chosen by a selector byte, using only a
 * stored changed bitmask. Most selectors hand the stored flags, the Composer and the boxed changed
 * Integer to a delegate and return its result. Eight selectors call preview or helper composables
 * directly: they set bit 0 of the stored flags through updateChangedFlags and return Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syrino.android.features.chat.compose.conversation.list.ConversationListItemComponentKt;
import com.syrino.android.features.chat.screens.ConversationSettingsScreenKt;
import com.syrino.android.features.course.compose.components.CourseProgressComponentKt;
import com.syrino.android.features.course.compose.components.CourseStepperCardKt;
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseLessonDetailLayoutKt;
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkSectionKt;

import io.intercom.android.sdk.m5.components.ConversationEndedCardKt;
import io.intercom.android.sdk.m5.components.ConversationHistoryCardKt;
import io.intercom.android.sdk.m5.components.ConversationItemKt;
import io.intercom.android.sdk.m5.conversation.ui.ConversationErrorScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.ConversationLoadingScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.ConversationScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.ConversationBottomBarKt;
import io.intercom.android.sdk.tickets.create.ui.CreateTicketCardKt;
import io.intercom.android.sdk.tickets.create.ui.CreateTicketContentScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Carries no arguments other than the selector and the flags, so each instance always reproduces
 * the same call.
 */
public final class ConversationComposableDispatcher implements Function2 {
    /**
     * Values 0 to 28 pick named branches; any other byte value, including negatives, reaches the
     * default branch.
     */
    public final byte selector;
    /**
     * The caller's changed bitmask, used by every branch in place of the changed value passed to
     * invoke.
     */
    public final int changedFlags;

    public ConversationComposableDispatcher(byte selector, int changedFlags) {
        super();
        this.selector = selector;
        this.changedFlags = changedFlags;
    }

    /**
     * Both arguments are cast before the switch, so a non-Composer or non-Integer argument throws
     * ClassCastException whichever branch is chosen.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        byte selector = this.selector;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changedFlags;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // Branches 12 and 16 to 23 call composables directly; all others delegate with the raw
        // stored flags and the boxed Integer and return the delegate's result.
        switch (selector) {
            case 0:
                return ConversationBottomBarKt.b(changedFlags, composer, changed);
            case 1:
                return ConversationBottomBarKt.e(changedFlags, composer, changed);
            case 2:
                return ConversationEndedCardKt.e(changedFlags, composer, changed);
            case 3:
                return ConversationEndedCardKt.a(changedFlags, composer, changed);
            case 4:
                return ConversationEndedCardKt.d(changedFlags, composer, changed);
            case 5:
                return ConversationEndedCardKt.b(changedFlags, composer, changed);
            case 6:
                return ConversationErrorScreenKt.a(changedFlags, composer, changed);
            case 7:
                return ConversationHistoryCardKt.a(changedFlags, composer, changed);
            case 8:
                return ConversationItemKt.f(changedFlags, composer, changed);
            case 9:
                return ConversationItemKt.a(changedFlags, composer, changed);
            case 10:
                return ConversationItemKt.g(changedFlags, composer, changed);
            case 11:
                return ConversationItemKt.h(changedFlags, composer, changed);
            // Unboxes changed only to discard it; a null changed throws NullPointerException in
            // this and the other direct branches.
            case 12: {
                changed.intValue();
                float minItemHeight = ConversationListItemComponentKt.minItemHeight;
                // As in the other direct branches, bit 0 is set before normalising, so stored
                // flags 0 become 1 and 4 become 5.
                ConversationListItemComponentKt.PreviewConversationListItemComponent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 13:
                return ConversationLoadingScreenKt.b(changedFlags, composer, changed);
            case 14:
                return ConversationScreenKt.V(changedFlags, composer, changed);
            case 15:
                return ConversationScreenKt.k(changedFlags, composer, changed);
            case 16: {
                changed.intValue();
                float settingsPadding = ConversationSettingsScreenKt.settingsPadding;
                ConversationSettingsScreenKt.ConversationSettingsScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 17: {
                changed.intValue();
                float columnSpacing = CourseLessonDetailLayoutKt.columnSpacing;
                CourseLessonDetailLayoutKt.errorMessage(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 18: {
                changed.intValue();
                float componentPadding = CourseProgressComponentKt.componentPadding;
                CourseProgressComponentKt.CourseProgressComponentRegularPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 19: {
                changed.intValue();
                float componentPadding = CourseProgressComponentKt.componentPadding;
                CourseProgressComponentKt.CourseProgressComponentCompletedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 20: {
                changed.intValue();
                float componentPadding = CourseProgressComponentKt.componentPadding;
                CourseProgressComponentKt.CourseProgressComponentRegularNoImagePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 21: {
                changed.intValue();
                // Branches 18 to 21 differ only in which of the four course-progress previews they
                // call.
                float componentPadding = CourseProgressComponentKt.componentPadding;
                CourseProgressComponentKt.CourseProgressComponentMinimalRegularPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 22: {
                changed.intValue();
                float cardSpacing = CourseStepperCardKt.cardSpacing;
                CourseStepperCardKt.CourseStepperCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 23: {
                changed.intValue();
                CourseworkSectionKt.LastItemIndicator(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            case 24:
                return CreateTicketCardKt.b(changedFlags, composer, changed);
            case 25:
                return CreateTicketCardKt.c(changedFlags, composer, changed);
            case 26:
                return CreateTicketContentScreenKt.d(changedFlags, composer, changed);
            case 27:
                return CreateTicketContentScreenKt.b(changedFlags, composer, changed);
            case 28:
                return CreateTicketContentScreenKt.e(changedFlags, composer, changed);
            // Covers 29 and above and every negative selector, all delegating to the same call.
            default:
                return CreateTicketContentScreenKt.g(changedFlags, composer, changed);
        }
    }
}
