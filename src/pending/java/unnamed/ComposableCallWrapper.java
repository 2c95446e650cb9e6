/*
 * Replays one of 21 captured composable calls, chosen by a byte fixed at construction, each time
 * Compose calls invoke with a Composer and an Integer. Each constructor stores up to six arguments
 * and two ints in fields typed only as Object or int. invoke casts those fields back to the types
 * its selected call expects and forwards them together with the Composer. Because nothing ties a
 * field to a role, the constructor used and the case that reads it must agree on the slot of every
 * argument. A mismatch shows only as a ClassCastException inside invoke. The fields are final, so
 * every invocation replays the same captured values.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material.DismissState;
import androidx.compose.material.SwipeToDismissKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.syrino.android.app.models.colors.MNColor;
import com.syrino.android.app.models.strings.MNString;
import com.syrino.android.app.scope.MNUserScope;
import com.syrino.android.app.theme.MNTextStyle;
import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel;
import com.syrino.android.features.badges.dialogs.BadgeDetailPopupKt;
import com.syrino.android.features.feed.compose.cards.components.articlebody.BodyMediaContext;
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkModel;
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkSectionKt;
import com.syrino.android.features.feed.compose.cards.components.themedcontent.ThemedContentCardKt;
import com.syrino.android.features.feed.compose.cards.components.themedcontent.ThemedContentCardModel;
import com.syrino.android.features.feed.compose.screens.shared.FeedCardItemKt;
import com.syrino.android.features.memberclusters.viewmodels.CohostSearchViewModel;
import com.syrino.android.features.members.compose.screens.ComposeMembersScreenKt;
import com.syrino.android.features.members.compose.viewmodels.ComposeMembersViewModel;
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsHooks;
import com.syrino.android.features.networkdiscovery.screens.compose.DiscoveryWebViewKt;
import com.syrino.android.features.networkdiscovery.screens.compose.WebViewHolder;
import com.syrino.android.features.profile.screens.SharedProfileComposablesKt;
import com.syrino.android.ui.compose.components.text.TextComponentKt;
import com.syrino.android.ui.compose.components.text.TextModel;

import io.intercom.android.sdk.m5.conversation.states.TopAppBarUiState;
import io.intercom.android.sdk.m5.conversation.ui.components.ConversationTopAppBarKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputButtonKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputType;
import io.intercom.android.sdk.m5.conversation.ui.components.row.TicketStatusRowKt;
import io.intercom.android.sdk.survey.SurveyUiColors;
import io.intercom.android.sdk.survey.model.SurveyData;
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.choice.SingleChoiceQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.dropdown.DropDownQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.files.UploadFileQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.numericscale.NumericRatingQuestionKt;
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel;
import io.intercom.android.sdk.tickets.create.ui.CreateTicketContentScreenKt;
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewArgs;
import io.intercom.android.sdk.ui.preview.ui.PreviewRootScreenKt;
import io.intercom.android.sdk.ui.preview.viewmodel.PreviewViewModel;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * Restart lambda shared by several composables; {@link #selector} picks which composable is re-invoked.
 */
public final class ComposableCallWrapper implements Function2
{
    /**
     * Values 0 to 19 pick a named case and any other value runs the default upload-file branch.
     * The constructors for cases 1, 2, 3, 5, 12 and 17 hard-code this value, and the rest receive
     * it as a parameter, so callers of those constructors must supply a matching number.
     */
    public final byte selector;
    /**
     * The field names do not fix a role or a type. callbackA holds WindowInsets in case 12,
     * SurveyUiColors in cases 7 to 15, and a String in case 19. The per-case casts in invoke are
     * the only record of what each slot holds.
     */
    public final Object primaryArg;
    /**
     * Read once into a local before the switch. Depending on the case it holds a Function1, a
     * String, an Answer, a Set, a Shape or another type.
     */
    public final Object secondaryArg;
    public final Object tertiaryArg;
    public final Object callbackA;
    public final Object callbackB;
    /**
     * Usually the Modifier handed to the target composable, but case 3 casts it to Function1 and
     * case 12 casts it to Function2, so those constructors store a lambda here.
     */
    public final Object modifier;
    /**
     * The first changed-flags word in most cases. In case 12 it is instead forwarded unchanged as
     * the first ordinary argument of ScaffoldKt.a.
     */
    public final int changedBits;
    /**
     * Cases that force recomposition pass it as the trailing int after the changed flags, which
     * Compose uses as the defaults mask. Case 12 instead ORs 1 into it and uses it as the changed
     * flags. The pass-through cases forward it raw.
     */
    public final int changedBits2;

    /**
     * Builds the selector-12 instance. Its parameter order differs from the call in case 12:
     * changedBits comes first here and is passed first there. WindowInsets lands in callbackA and
     * a Function2 lands in modifier.
     */
    public ComposableCallWrapper(int changedBits, Function2 primaryArg, Function3 secondaryArg, Function2 tertiaryArg, Function2 modifier, WindowInsets callbackA, Function2 callbackB, int changedBits2) {
        this.selector = 12;
        this.changedBits = changedBits;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.tertiaryArg = tertiaryArg;
        this.modifier = modifier;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.changedBits2 = changedBits2;
    }

    /**
     * Each case casts arg0 to Composer. Cases that call a one-letter helper also unbox arg1 and
     * pass it last, then return that helper's result directly. All other cases return
     * Unit.INSTANCE after their call.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Object widgetPointer = this.secondaryArg;
        // A selector outside 0 to 19 is not rejected. It falls through to the default branch.
        switch (this.selector) {
            case 0: {
                MNUserScope userScope = (MNUserScope) this.primaryArg;
                BadgeDetailPopupModel model = (BadgeDetailPopupModel) this.secondaryArg;
                CoroutineScope coroutineScope = (CoroutineScope) this.tertiaryArg;
                Modifier modifier = (Modifier) this.modifier;
                Function0 actionA = (Function0) this.callbackA;
                Function0 actionB = (Function0) this.callbackB;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                ((Integer)arg1).intValue();
                // ORing 1 into the flags sets bit 0, which tells the callee to run instead of
                // skipping. updateChangedFlags then normalises the stored flags before the call.
                // With changed equal to 4, the value handed to updateChangedFlags is 5, and
                // changed2 goes through untouched as the defaults word.
                BadgeDetailPopupKt.BadgeDetailPopup(userScope, model, coroutineScope, modifier, actionA, actionB, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                return Unit.INSTANCE;
            }

            case 1: {
                Modifier modifier = (Modifier) this.modifier;
                CameraInputType inputType = (CameraInputType) this.primaryArg;
                Function1 onResult = (Function1) widgetPointer;
                Function0 actionA = (Function0) this.callbackA;
                Function0 actionB = (Function0) this.callbackB;
                Function2 content = (Function2) this.tertiaryArg;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                // This is the pass-through pattern: both captured ints and the unboxed Integer
                // reach CameraInputButtonKt.e unmodified, with no bit forced here. The result of
                // that call becomes the result of invoke.
                return CameraInputButtonKt.e(modifier, inputType, onResult, actionA, actionB, content, changed, changed2, (Composer) arg0, ((Integer)arg1).intValue());
            }

            case 2: {
                ComposeMembersViewModel membersViewModel = (ComposeMembersViewModel) this.primaryArg;
                Function1 firstHandler = (Function1) widgetPointer;
                Function1 secondHandler = (Function1) this.tertiaryArg;
                Function0 action = (Function0) this.callbackA;
                Modifier modifier = (Modifier) this.modifier;
                CohostSearchViewModel cohostSearchViewModel = (CohostSearchViewModel) this.callbackB;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                ((Integer)arg1).intValue();
                // The two Function1 handlers come from secondaryArg and tertiaryArg in that order.
                // Swapping them in the constructor would still pass the casts but would wire each
                // handler to the other's parameter.
                ComposeMembersScreenKt.ComposeMembersScreen(membersViewModel, firstHandler, secondHandler, action, modifier, cohostSearchViewModel, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                return Unit.INSTANCE;
            }

            case 3: {
                TopAppBarUiState uiState = (TopAppBarUiState) this.primaryArg;
                Function0 actionA = (Function0) this.callbackA;
                Function0 actionB = (Function0) this.callbackB;
                Function0 actionC = (Function0) widgetPointer;
                Function1 firstHandler = (Function1) this.tertiaryArg;
                Function1 secondHandler = (Function1) this.modifier;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                // actionC is read from secondaryArg and the second Function1 is read from the
                // modifier field, matching the slots the selector-3 constructor fills.
                return ConversationTopAppBarKt.d(uiState, actionA, actionB, actionC, firstHandler, secondHandler, changed, changed2, (Composer) arg0, ((Integer)arg1).intValue());
            }

            case 4: {
                CourseworkModel courseworkModel = (CourseworkModel) this.primaryArg;
                String text = (String) widgetPointer;
                Function1 handler = (Function1) this.tertiaryArg;
                Function2 content = (Function2) this.callbackB;
                Function0 action = (Function0) this.callbackA;
                Modifier modifier = (Modifier) this.modifier;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                ((Integer)arg1).intValue();
                // The Function2 content comes from callbackB and the Function0 action comes from
                // callbackA. The selector-taking constructor whose parameters run callbackB, then
                // callbackA, then modifier stores them in exactly this order.
                CourseworkSectionKt.CourseworkSection(courseworkModel, text, handler, content, action, modifier, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                return Unit.INSTANCE;
            }

            case 5: {
                Modifier modifier = (Modifier) this.modifier;
                CreateTicketViewModel.CreateTicketFormUiState.Content formContent = (CreateTicketViewModel.CreateTicketFormUiState.Content) this.primaryArg;
                Function0 actionA = (Function0) this.callbackA;
                Function0 actionB = (Function0) this.callbackB;
                Function1 firstHandler = (Function1) widgetPointer;
                Function1 secondHandler = (Function1) this.tertiaryArg;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                // Same pass-through shape as case 1: the form content, two Function0 actions and
                // two Function1 handlers are forwarded with the raw ints and the unboxed Integer.
                return CreateTicketContentScreenKt.c(modifier, formContent, actionA, actionB, firstHandler, secondHandler, changed, changed2, (Composer) arg0, ((Integer)arg1).intValue());
            }

            case 6: {
                String url = (String) this.primaryArg;
                NetworkDiscoveryJsHooks jsHooks = (NetworkDiscoveryJsHooks) widgetPointer;
                WebViewHolder webViewHolder = (WebViewHolder) this.tertiaryArg;
                Function1 handler = (Function1) this.callbackB;
                Function0 action = (Function0) this.callbackA;
                Modifier modifier = (Modifier) this.modifier;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                ((Integer)arg1).intValue();
                // url is cast to String from primaryArg, so an instance built through the
                // Serializable-first constructor fits this case. The force-bit flags go first and
                // changed2 goes last, as in case 0.
                DiscoveryWebViewKt.DiscoveryWebView(url, jsHooks, webViewHolder, handler, action, modifier, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                return Unit.INSTANCE;
            }

            case 7: {
                Modifier modifier = (Modifier) this.modifier;
                SurveyData.Step.Question.DropDownQuestionModel questionModel = (SurveyData.Step.Question.DropDownQuestionModel) this.primaryArg;
                Answer answer = (Answer) widgetPointer;
                Function1 onAnswer = (Function1) this.tertiaryArg;
                SurveyUiColors colors = (SurveyUiColors) this.callbackA;
                Function2 content = (Function2) this.callbackB;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                // Cases 7, 9, 10 and 14 differ only in the question-model subclass and the helper
                // called. The question-model constructor fills the same slots for all of them, so
                // only the selector byte decides which cast and call run.
                return DropDownQuestionKt.e(modifier, questionModel, answer, onAnswer, colors, content, changed, changed2, (Composer) arg0, ((Integer)arg1).intValue());
            }

            case 8: {
                String text = (String) this.primaryArg;
                MNColor color = (MNColor) widgetPointer;
                String secondText = (String) this.tertiaryArg;
                Function1 handler = (Function1) this.callbackA;
                BodyMediaContext mediaContext = (BodyMediaContext) this.callbackB;
                Modifier modifier = (Modifier) this.modifier;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                ((Integer)arg1).intValue();
                // primaryArg and tertiaryArg are both cast to String, and secondaryArg must be an
                // MNColor.
                FeedCardItemKt.ArticleBody(text, color, secondText, handler, mediaContext, modifier, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                return Unit.INSTANCE;
            }

            case 9: {
                Modifier modifier = (Modifier) this.modifier;
                SurveyData.Step.Question.MultipleChoiceQuestionModel questionModel = (SurveyData.Step.Question.MultipleChoiceQuestionModel) this.primaryArg;
                Answer answer = (Answer) widgetPointer;
                Function1 onAnswer = (Function1) this.tertiaryArg;
                SurveyUiColors colors = (SurveyUiColors) this.callbackA;
                Function2 content = (Function2) this.callbackB;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                // A MultipleChoiceQuestionModel is required in primaryArg. Building this selector
                // with another question subclass fails at this cast, not at construction.
                return MultipleChoiceQuestionKt.d(modifier, questionModel, answer, onAnswer, colors, content, changed, changed2, (Composer) arg0, ((Integer)arg1).intValue());
            }

            case 10: {
                Modifier modifier = (Modifier) this.modifier;
                SurveyData.Step.Question.NumericRatingQuestionModel questionModel = (SurveyData.Step.Question.NumericRatingQuestionModel) this.primaryArg;
                Answer answer = (Answer) widgetPointer;
                Function1 onAnswer = (Function1) this.tertiaryArg;
                SurveyUiColors colors = (SurveyUiColors) this.callbackA;
                Function2 content = (Function2) this.callbackB;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                // The numeric-rating branch reads the same slots as case 7, with a
                // NumericRatingQuestionModel expected in primaryArg.
                return NumericRatingQuestionKt.e(modifier, questionModel, answer, onAnswer, colors, content, changed, changed2, (Composer) arg0, ((Integer)arg1).intValue());
            }

            case 11: {
                Modifier modifier = (Modifier) this.modifier;
                IntercomPreviewArgs previewArgs = (IntercomPreviewArgs) this.primaryArg;
                PreviewViewModel previewViewModel = (PreviewViewModel) widgetPointer;
                Function0 action = (Function0) this.callbackA;
                Function1 firstHandler = (Function1) this.tertiaryArg;
                Function1 secondHandler = (Function1) this.callbackB;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                // The two Function1 handlers come from tertiaryArg and callbackB, and the single
                // Function0 comes from callbackA.
                return PreviewRootScreenKt.d(modifier, previewArgs, previewViewModel, action, firstHandler, secondHandler, changed, changed2, (Composer) arg0, ((Integer)arg1).intValue());
            }

            case 12: {
                Function2 firstSlot = (Function2) this.primaryArg;
                Function3 content = (Function3) widgetPointer;
                Function2 secondSlot = (Function2) this.tertiaryArg;
                Function2 thirdSlot = (Function2) this.modifier;
                WindowInsets insets = (WindowInsets) this.callbackA;
                Function2 fourthSlot = (Function2) this.callbackB;
                // Here changedBits is an ordinary value argument, not a flag word. It is passed
                // first, exactly as stored.
                int firstValue = this.changedBits;
                ((Integer)arg1).intValue();
                // Unlike the other forcing cases, the forced flags come from changedBits2, and no
                // separate defaults int follows. With changedBits2 equal to 6, the value handed to
                // updateChangedFlags is 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits2 | 1);
                // Four Function2 slots come from primaryArg, tertiaryArg, modifier and callbackB,
                // with the Function3 content from secondaryArg. They must be stored in those
                // fields by the selector-12 constructor.
                ScaffoldKt.a(firstValue, firstSlot, content, secondSlot, thirdSlot, insets, fourthSlot, (Composer) arg0, changedFlags);
                return Unit.INSTANCE;
            }

            case 13: {
                MNString title = (MNString) this.primaryArg;
                MNString subtitle = (MNString) widgetPointer;
                Collection items = (Collection) this.tertiaryArg;
                Function3 itemContent = (Function3) this.callbackA;
                Function2 content = (Function2) this.callbackB;
                Modifier modifier = (Modifier) this.modifier;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                ((Integer)arg1).intValue();
                // tertiaryArg only needs to be a Collection, so any collection type passes the
                // cast. itemContent is a Function3 read from callbackA.
                SharedProfileComposablesKt.FlowRowWithTitle(title, subtitle, items, itemContent, content, modifier, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                return Unit.INSTANCE;
            }

            case 14: {
                Modifier modifier = (Modifier) this.modifier;
                SurveyData.Step.Question.SingleChoiceQuestionModel questionModel = (SurveyData.Step.Question.SingleChoiceQuestionModel) this.primaryArg;
                Answer answer = (Answer) widgetPointer;
                Function1 onAnswer = (Function1) this.tertiaryArg;
                SurveyUiColors colors = (SurveyUiColors) this.callbackA;
                Function2 content = (Function2) this.callbackB;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                // The single-choice branch reads the same slots as case 7, with a
                // SingleChoiceQuestionModel expected in primaryArg.
                return SingleChoiceQuestionKt.g(modifier, questionModel, answer, onAnswer, colors, content, changed, changed2, (Composer) arg0, ((Integer)arg1).intValue());
            }

            case 15: {
                Modifier modifier = (Modifier) this.modifier;
                String text = (String) this.primaryArg;
                List items = (List) widgetPointer;
                Function0 action = (Function0) this.callbackA;
                Function1 handler = (Function1) this.tertiaryArg;
                SurveyUiColors colors = (SurveyUiColors) this.callbackB;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                // Here callbackB holds SurveyUiColors rather than a lambda, and secondaryArg must
                // be a List.
                return SurveyCtaButtonComponentKt.b(modifier, text, items, action, handler, colors, changed, changed2, (Composer) arg0, ((Integer)arg1).intValue());
            }

            case 16: {
                DismissState dismissState = (DismissState) this.primaryArg;
                Modifier modifier = (Modifier) this.modifier;
                Set directions = (Set) widgetPointer;
                Function1 thresholds = (Function1) this.tertiaryArg;
                Function3 background = (Function3) this.callbackA;
                Function3 dismissContent = (Function3) this.callbackB;
                // The force bit is set on changedBits before updateChangedFlags, which gives the
                // same value as the inline form in case 0.
                int changedWithForce = this.changedBits | 1;
                ((Integer)arg1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedWithForce);
                int changed2 = this.changedBits2;
                // directions must be a Set and thresholds a Function1, as SwipeToDismiss expects.
                // Both background lambdas are read as Function3 from callbackA and callbackB.
                SwipeToDismissKt.SwipeToDismiss(dismissState, modifier, directions, thresholds, background, dismissContent, (Composer) arg0, changedFlags, changed2);
                return Unit.INSTANCE;
            }

            case 17: {
                TextModel textModel = (TextModel) this.primaryArg;
                MNTextStyle textStyle = (MNTextStyle) widgetPointer;
                Modifier modifier = (Modifier) this.modifier;
                Function1 handler = (Function1) this.tertiaryArg;
                Function0 actionA = (Function0) this.callbackA;
                Function0 actionB = (Function0) this.callbackB;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                ((Integer)arg1).intValue();
                // Both Function0 actions come from callbackA and callbackB in that order, and the
                // Function1 handler comes from tertiaryArg.
                TextComponentKt.TextComponent(textModel, textStyle, modifier, handler, actionA, actionB, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed2);
                return Unit.INSTANCE;
            }

            case 18: {
                ThemedContentCardModel cardModel = (ThemedContentCardModel) this.primaryArg;
                Modifier modifier = (Modifier) this.modifier;
                Shape shape = (Shape) widgetPointer;
                Alignment.Horizontal horizontalAlignment = (Alignment.Horizontal) this.tertiaryArg;
                PaddingValues padding = (PaddingValues) this.callbackA;
                Function2 content = (Function2) this.callbackB;
                int changedWithForce = this.changedBits | 1;
                ((Integer)arg1).intValue();
                int changed2 = this.changedBits2;
                // callbackA carries PaddingValues and tertiaryArg carries an Alignment.Horizontal,
                // so the constructor used must store non-lambda values in those slots.
                ThemedContentCardKt.ThemedContentCard(cardModel, modifier, shape, horizontalAlignment, padding, content, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedWithForce), changed2);
                return Unit.INSTANCE;
            }

            case 19: {
                String firstText = (String) this.primaryArg;
                String secondText = (String) widgetPointer;
                String thirdText = (String) this.tertiaryArg;
                Modifier modifier = (Modifier) this.modifier;
                String fourthText = (String) this.callbackA;
                String fifthText = (String) this.callbackB;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                // All five text arguments are cast to String. In this case callbackA and callbackB
                // hold strings rather than callbacks.
                return TicketStatusRowKt.b(firstText, secondText, thirdText, modifier, fourthText, fifthText, changed, changed2, (Composer) arg0, ((Integer)arg1).intValue());
            }

            // Any selector not listed above lands here. The upload-file question is therefore
            // built with a value outside 0 to 19, and any other unlisted value fails the
            // UploadFileQuestionModel cast unless primaryArg happens to be one.
            default: {
                Modifier modifier = (Modifier) this.modifier;
                SurveyData.Step.Question.UploadFileQuestionModel questionModel = (SurveyData.Step.Question.UploadFileQuestionModel) this.primaryArg;
                Answer answer = (Answer) widgetPointer;
                Function1 onAnswer = (Function1) this.tertiaryArg;
                Function1 secondHandler = (Function1) this.callbackA;
                Function2 content = (Function2) this.callbackB;
                int changed = this.changedBits;
                int changed2 = this.changedBits2;
                // This is the only question branch where callbackA is cast to Function1 instead of
                // SurveyUiColors. The question-model constructor takes callbackA as Object so it
                // can serve both shapes.
                return UploadFileQuestionKt.a(modifier, questionModel, answer, onAnswer, secondHandler, content, changed, changed2, (Composer) arg0, ((Integer)arg1).intValue());
            }
        }
    }

    /**
     * Selector 1 is fixed here. Parameters arrive in the same order CameraInputButtonKt.e later
     * receives them, with the Function2 placed in tertiaryArg.
     */
    public ComposableCallWrapper(Modifier modifier, CameraInputType primaryArg, Function1 secondaryArg, Function0 callbackA, Function0 callbackB, Function2 tertiaryArg, int changedBits, int changedBits2) {
        this.selector = 1;
        this.modifier = modifier;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.tertiaryArg = tertiaryArg;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Serves cases 7, 9, 10 and 14, plus the default branch when given an unlisted selector.
     * callbackA is typed Object so it can hold SurveyUiColors or the upload branch's Function1.
     */
    public ComposableCallWrapper(Modifier modifier, SurveyData.Step.Question.QuestionModel questionModel, Answer answer, Function1 onAnswer,
            Object callbackA, Function2 callbackB, int changedBits, int changedBits2, byte selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.primaryArg = questionModel;
        this.secondaryArg = answer;
        this.tertiaryArg = onAnswer;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Selector 5 is fixed here. The handler order matches the call in case 5: secondaryArg is the
     * first Function1 and tertiaryArg the second.
     */
    public ComposableCallWrapper(Modifier modifier, CreateTicketViewModel.CreateTicketFormUiState.Content primaryArg, Function0 callbackA, Function0 callbackB,
            Function1 secondaryArg, Function1 tertiaryArg, int changedBits, int changedBits2) {
        this.selector = 5;
        this.modifier = modifier;
        this.primaryArg = primaryArg;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.secondaryArg = secondaryArg;
        this.tertiaryArg = tertiaryArg;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * The slot order matches cases 11 and 15: a Function0 goes into callbackA, a Function1 goes
     * into tertiaryArg, and callbackB is Object because it holds a Function1 in case 11 and
     * SurveyUiColors in case 15.
     */
    public ComposableCallWrapper(Modifier modifier, Object primaryArg, Object secondaryArg, Function0 callbackA, Function1 tertiaryArg, Object callbackB, int changedBits,
            int changedBits2, byte selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.callbackA = callbackA;
        this.tertiaryArg = tertiaryArg;
        this.callbackB = callbackB;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Selector 2 is fixed here. The CohostSearchViewModel lands in callbackB, where case 2 reads
     * it.
     */
    public ComposableCallWrapper(ComposeMembersViewModel primaryArg, Function1 secondaryArg, Function1 tertiaryArg, Function0 callbackA, Modifier modifier, CohostSearchViewModel callbackB,
            int changedBits, int changedBits2) {
        this.selector = 2;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.tertiaryArg = tertiaryArg;
        this.callbackA = callbackA;
        this.modifier = modifier;
        this.callbackB = callbackB;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Selector 17 is fixed here. The parameter order mirrors the TextComponent call, with the
     * Modifier third.
     */
    public ComposableCallWrapper(TextModel primaryArg, MNTextStyle secondaryArg, Modifier modifier, Function1 tertiaryArg, Function0 callbackA, Function0 callbackB, int changedBits, int changedBits2) {
        this.selector = 17;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.modifier = modifier;
        this.tertiaryArg = tertiaryArg;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Selector 3 is fixed here. The last Function1 is stored in the modifier field because case 3
     * reads its second handler from there.
     */
    public ComposableCallWrapper(TopAppBarUiState primaryArg, Function0 callbackA, Function0 callbackB, Function0 secondaryArg, Function1 tertiaryArg, Function1 modifier, int changedBits, int changedBits2) {
        this.selector = 3;
        this.primaryArg = primaryArg;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.secondaryArg = secondaryArg;
        this.tertiaryArg = tertiaryArg;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * primaryArg must be Serializable and callbackA a Function, which fits case 6 and case 8: both
     * take a String first and a lambda in callbackA.
     */
    public ComposableCallWrapper(Serializable primaryArg, Object secondaryArg, Object tertiaryArg, Function callbackA, Object callbackB, Modifier modifier, int changedBits,
            int changedBits2, byte selector) {
        this.selector = selector;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.tertiaryArg = tertiaryArg;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Takes the Modifier second, matching cases 16 and 18, where the Modifier follows the first
     * argument. callbackB must be a Function, as the content lambdas of both cases are.
     */
    public ComposableCallWrapper(Object primaryArg, Modifier modifier, Object secondaryArg, Object tertiaryArg, Object callbackA, Function callbackB, int changedBits, int changedBits2, byte selector) {
        this.selector = selector;
        this.primaryArg = primaryArg;
        this.modifier = modifier;
        this.secondaryArg = secondaryArg;
        this.tertiaryArg = tertiaryArg;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Takes the Modifier fourth with every other slot untyped, matching case 19. There, four
     * Strings and the Modifier are stored in the order TicketStatusRowKt.b receives them, and
     * callbackA and callbackB hold Strings.
     */
    public ComposableCallWrapper(Object primaryArg, Object secondaryArg, Object tertiaryArg, Modifier modifier, Object callbackA, Object callbackB, int changedBits, int changedBits2, byte selector) {
        this.selector = selector;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.tertiaryArg = tertiaryArg;
        this.modifier = modifier;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Stores callbackB before callbackA, in the order case 4 passes its Function2 content and
     * Function0 action to CourseworkSection. That makes the parameter list a direct mirror of that
     * call.
     */
    public ComposableCallWrapper(Object primaryArg, Object secondaryArg, Object tertiaryArg, Function callbackB, Function0 callbackA, Modifier modifier, int changedBits,
            int changedBits2, byte selector) {
        this.selector = selector;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.tertiaryArg = tertiaryArg;
        this.callbackB = callbackB;
        this.callbackA = callbackA;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }
}
