/*
 * Re-runs one of 21 composable calls when invoked as a Kotlin Function2 with a Composer and a
 * boxed int. caseId picks the target, and the three Object slots are cast to that target's
 * parameter types. Most branches pass changedFlags through the Compose runtime's
 * updateChangedFlags and pass extraFlags as the trailing int. Case 18 swaps those two roles. The
 * one-letter targets receive both stored ints raw and return their own result. The four
 * constructors only fill the same six fields in different parameter orders, so the caller must
 * place each argument in the slot that its case reads.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import com.syrino.android.app.theme.MNTextStyle;
import com.syrino.android.data.models.generic.ListIndexablePageableModel;
import com.syrino.android.features.chat.compose.ThreadParentTitleComponentKt;
import com.syrino.android.features.chat.compose.ThreadParentTitleModel;
import com.syrino.android.features.chat.compose.ToolApprovalMediaComponentKt;
import com.syrino.android.features.cohost.data.ToolApprovalMedia;
import com.syrino.android.features.cohost.data.ToolApprovalMediaItem;
import com.syrino.android.features.composer.components.suggestions.SuggestionsTrayKt;
import com.syrino.android.features.course.compose.components.TocRowPartsKt;
import com.syrino.android.features.course.compose.models.TocRowModel;
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardItem;
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardsActions;
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardsKt;
import com.syrino.android.features.feed.compose.cards.smallpostcards.SmallPostCardsModel;
import com.syrino.android.features.feed.compose.cards.smallpostcards.items.SmallPostCardSeeMoreKt;
import com.syrino.android.features.feed.compose.cards.smallpostcards.items.SmallPostCardSuggestionKt;
import com.syrino.android.features.profile.components.StreakCalendarComponentKt;
import com.syrino.android.features.profile.components.StreakCalendarModel;
import com.syrino.android.ui.compose.components.avatar.AvatarStyle;
import com.syrino.android.ui.compose.components.avatar.tri.TriAvatarComponentKt;
import com.syrino.android.ui.compose.components.avatar.tri.TriAvatarModel;
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkStyle;
import com.syrino.android.ui.compose.components.embeddedlinks.space.SpaceEmbeddedLinkComponentKt;
import com.syrino.android.ui.compose.components.embeddedlinks.space.SpaceEmbeddedLinkModel;
import com.syrino.android.ui.compose.components.spacetag.SpaceTagComponentKt;
import com.syrino.android.ui.compose.components.spacetag.SpaceTagModel;
import com.syrino.android.ui.compose.components.spacetag.SpaceTagStyle;
import com.syrino.android.ui.compose.components.textfield.TextFieldComponentKt;
import com.syrino.android.ui.compose.components.textfield.TextFieldModel;

import io.intercom.android.sdk.m5.components.TicketHeaderKt;
import io.intercom.android.sdk.m5.conversation.states.ExpandedTeamPresenceState;
import io.intercom.android.sdk.m5.conversation.ui.components.TeammateSheetContentKt;
import io.intercom.android.sdk.m5.conversation.ui.components.UploadSizeLimitDialogKt;
import io.intercom.android.sdk.survey.TopBarState;
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt;
import io.intercom.android.sdk.tickets.list.data.TicketsScreenUiState;
import io.intercom.android.sdk.tickets.list.ui.TicketsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeCallAdapter implements Function2 {
    /**
     * Values 0 to 19 have their own branch in invoke; any other value reaches the final fallback
     * call.
     */
    public final byte caseId;
    /**
     * Despite its name, this holds a Modifier in most branches but a Function0 in case 7 and in
     * the fallback, and a Function1 in case 14.
     */
    public final Object modifierArg;
    /**
     * Usually the target's leading model or state argument; in cases 10 and 13 and in the fallback
     * it holds a String.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * In most branches this is the changed bitmask that gets bit 0 set and is then rewritten by
     * updateChangedFlags; in case 18 it is passed raw as an argument instead.
     */
    public final int changedFlags;
    /**
     * Usually forwarded untouched as the target's last int; case 18 is the exception and runs it
     * through updateChangedFlags.
     */
    public final int extraFlags;

    /**
     * Unlike the other constructors, this one takes no caseId and always selects case 18; the
     * item's int argument lands in changedFlags.
     */
    public ComposeCallAdapter(ToolApprovalMediaItem firstArg, int changedFlags, Function2 secondArg, Modifier modifierArg, int extraFlags) {
        this.caseId = 18;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.secondArg = secondArg;
        this.modifierArg = modifierArg;
        this.extraFlags = extraFlags;
    }
    /**
     * This constructor and the two below differ only in where the modifier slot sits in the
     * parameter list; a mismatched caseId can show up later as a ClassCastException in invoke.
     */
    public ComposeCallAdapter(Modifier modifier, String firstArg, Object secondArg, int changedFlags, int extraFlags, byte caseId) {
        this.caseId = caseId;
        this.modifierArg = modifier;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
    public ComposeCallAdapter(Object firstArg, Modifier modifierArg, Object secondArg, int changedFlags, int extraFlags, byte caseId) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.modifierArg = modifierArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
    public ComposeCallAdapter(Object firstArg, Object secondArg, Object modifierArg, int changedFlags, int extraFlags, byte caseId) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.modifierArg = modifierArg;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseId) {
            case 0 -> {
                SmallPostCardItem.SeeMore item = (SmallPostCardItem.SeeMore)this.firstArg;
                SmallPostCardsActions actions = (SmallPostCardsActions)this.secondArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // In the Compose convention, bit 0 of the changed mask forces the restarted call
                // to run instead of skipping. For example, a stored 0b0110 becomes 0b0111 before
                // updateChangedFlags adjusts it.
                SmallPostCardSeeMoreKt.SmallPostCardSeeMore(item, actions, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 1 -> {
                SmallPostCardItem.Suggestion item = (SmallPostCardItem.Suggestion)this.firstArg;
                SmallPostCardsActions actions = (SmallPostCardsActions)this.secondArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                SmallPostCardSuggestionKt.SmallPostCardSuggestion(item, actions, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 2 -> {
                SmallPostCardsModel model = (SmallPostCardsModel)this.firstArg;
                SmallPostCardsActions actions = (SmallPostCardsActions)this.secondArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                SmallPostCardsKt.SmallPostCards(model, actions, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 3 -> {
                SnackbarHostState hostState = (SnackbarHostState)this.firstArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Function3 snackbar = (Function3)this.secondArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                SnackbarHostKt.SnackbarHost(hostState, modifier, snackbar, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 4 -> {
                // Cases 3 and 4 have the same shape but use the Material 3 and Material
                // SnackbarHostState types, so swapping their ids fails on this cast.
                androidx.compose.material.SnackbarHostState hostState = (androidx.compose.material.SnackbarHostState)this.firstArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Function3 snackbar = (Function3)this.secondArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                androidx.compose.material.SnackbarHostKt.SnackbarHost(hostState, modifier, snackbar, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 5 -> {
                SpaceEmbeddedLinkModel model = (SpaceEmbeddedLinkModel)this.firstArg;
                EmbeddedLinkStyle style = (EmbeddedLinkStyle)this.secondArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                SpaceEmbeddedLinkComponentKt.SpaceEmbeddedLinkComponent(model, style, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 6 -> {
                SpaceTagModel model = (SpaceTagModel)this.firstArg;
                SpaceTagStyle style = (SpaceTagStyle)this.secondArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                SpaceTagComponentKt.SpaceTagComponent(model, style, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 7 -> {
                StreakCalendarModel model = (StreakCalendarModel)this.firstArg;
                LazyListState state = (LazyListState)this.secondArg;
                // Here the modifier slot carries the click callback, and the target receives no
                // Modifier.
                Function0 onShowRewardsHistoryClick = (Function0)this.modifierArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                StreakCalendarComponentKt.StreakCalendarComponent(model, state, onShowRewardsHistoryClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 8 -> {
                ListIndexablePageableModel model = (ListIndexablePageableModel)this.firstArg;
                Function1 action = (Function1)this.secondArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                SuggestionsTrayKt.SuggestionsTray(model, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 9 -> {
                TopBarState topBarState = (TopBarState)this.firstArg;
                Function0 onDismiss = (Function0)this.secondArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Composer composer = (Composer)composerArg;
                int changedFlag = (Integer)changedArg;
                // The stored ints, the composer and the incoming int are all handed over
                // unmodified, so any flag handling belongs to the target, and its return value is
                // passed back as is.
                return SurveyTopBarComponentKt.f(topBarState, onDismiss, modifier, changedFlags, extraFlags, composer, changedFlag);
            }
            case 10 -> {
                Modifier modifier = (Modifier)this.modifierArg;
                // The String comes from firstArg but is placed second in the call, after the
                // modifier.
                String title = (String)this.firstArg;
                ExpandedTeamPresenceState state = (ExpandedTeamPresenceState)this.secondArg;
                Composer composer = (Composer)composerArg;
                int changedFlag = (Integer)changedArg;
                // The same raw pass-through as case 9, with the target's result returned directly.
                return TeammateSheetContentKt.b(modifier, title, state, changedFlags, extraFlags, composer, changedFlag);
            }
            case 11 -> {
                TextFieldModel model = (TextFieldModel)this.firstArg;
                Modifier modifier = (Modifier)this.modifierArg;
                // Here secondArg becomes the third argument and the modifier the second.
                MutableInteractionSource interactionSource = (MutableInteractionSource)this.secondArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                TextFieldComponentKt.TextFieldComponent(model, modifier, interactionSource, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 12 -> {
                ThreadParentTitleModel model = (ThreadParentTitleModel)this.firstArg;
                Function0 onTap = (Function0)this.secondArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                ThreadParentTitleComponentKt.ThreadParentTitleComponent(model, onTap, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 13 -> {
                Modifier modifier = (Modifier)this.modifierArg;
                String headerText = (String)this.firstArg;
                FontWeight fontWeight = (FontWeight)this.secondArg;
                Composer composer = (Composer)composerArg;
                int changedFlag = (Integer)changedArg;

                // The same raw pass-through as case 9; the header text and font weight come from
                // the first and second slots.
                return TicketHeaderKt.d(modifier, headerText, fontWeight, changedFlags, extraFlags, composer, changedFlag);
            }
            case 14 -> {
                TicketsScreenUiState.Content contentState = (TicketsScreenUiState.Content)this.firstArg;
                PaddingValues paddingValues = (PaddingValues)this.secondArg;
                // The ticket-click callback is carried in the modifier slot; the target takes
                // padding values instead of a Modifier.
                Function1 onTicketClick = (Function1)this.modifierArg;
                Composer composer = (Composer)composerArg;
                int changedFlag = (Integer)changedArg;
                return TicketsScreenKt.e(contentState, paddingValues, onTicketClick, changedFlags, extraFlags, composer, changedFlag);
            }
            case 15 -> {
                TimePickerState state = (TimePickerState)this.firstArg;
                Modifier modifier = (Modifier)this.modifierArg;
                TimePickerColors colors = (TimePickerColors)this.secondArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // This calls Material 3's TimeInput, with the colors in the third position.
                TimePickerKt.TimeInput(state, modifier, colors, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 16 -> {
                TocRowModel projection = (TocRowModel)this.firstArg;
                Modifier contentModifier = (Modifier)this.modifierArg;
                MNTextStyle effectiveHeadingStyle = (MNTextStyle)this.secondArg;
                Composer runtimeComposer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // The argument order is model, modifier, then the heading style taken from
                // secondArg.
                TocRowPartsKt.TocRowTexts(projection, contentModifier, effectiveHeadingStyle, runtimeComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 17 -> {
                ToolApprovalMedia approvalMedia = (ToolApprovalMedia)this.firstArg;
                Function2 onHeaderDragStart = (Function2)this.secondArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Composer runtimeComposer = (Composer)composerArg;
                ((Integer)changedArg).intValue();

                // Case 17 takes the whole media object through the standard flag path; case 18
                // below handles one item with a different flag layout.
                ToolApprovalMediaComponentKt.ToolApprovalMediaComponent(approvalMedia, onHeaderDragStart, modifier, runtimeComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
            case 18 -> {
                ToolApprovalMediaItem item = (ToolApprovalMediaItem)this.firstArg;
                Function2 onHeaderDragStart = (Function2)this.secondArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();

                // Here extraFlags gets bit 0 and is rewritten as the trailing changed value, while
                // changedFlags goes in raw as the second argument. For example, new
                // ComposeCallAdapter(item, 5, cb, mod, 2) passes 5 directly and derives the
                // trailing flags from 2 | 1 = 3.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(extraFlags | 1);
                ToolApprovalMediaComponentKt.ToolApprovalMediaItemComponent(item, changedFlags, onHeaderDragStart, modifier, composer, updatedChanged);

                return Unit.INSTANCE;
            }
            case 19 -> {
                TriAvatarModel model = (TriAvatarModel)this.firstArg;
                AvatarStyle style = (AvatarStyle)this.secondArg;
                Modifier modifier = (Modifier)this.modifierArg;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();

                TriAvatarComponentKt.TriAvatarComponent(model, style, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), extraFlags);
                return Unit.INSTANCE;
            }
        }
        // This fallback runs for any caseId outside 0 to 19. Both object slots must hold Strings
        // and the modifier slot a Function0, or these casts throw.
        String userId = (String)this.firstArg;
        String imageUrl = (String)this.secondArg;
        Function0 onClick = (Function0)this.modifierArg;
        Composer composer = (Composer)composerArg;
        int changedFlag = (Integer)changedArg;
        // The same raw pass-through as case 9, returning the target's result.
        return UploadSizeLimitDialogKt.a(userId, imageUrl, onClick, changedFlags, extraFlags, composer, changedFlag);
    }
}
