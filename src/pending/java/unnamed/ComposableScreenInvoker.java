/*
 * Holds the arguments for one of twelve composable calls and replays that call when Compose
 * invokes it with a Composer and a changed-flags Integer. Each typed constructor fixes a selector
 * byte and spreads its arguments across seven Object slots plus a modifier slot. The two generic
 * constructors take the selector from the caller. invoke switches on the selector, casts each slot
 * back to the type that case expects, and forwards the stored changed and default flags to the
 * target composable. The slot a value lands in must match the slot its case reads, so a
 * constructor and its case have to be changed together.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.WideNavigationRailColors;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.material3.WideNavigationRailState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.syrino.android.features.chat.compose.ChatMessageComponentKt;
import com.syrino.android.features.chat.compose.enums.ChatRenderStyle;
import com.syrino.android.features.chat.compose.models.ChatMessageModel;
import com.syrino.android.features.customfields.models.CustomFieldErrorState;
import com.syrino.android.features.customfields.models.CustomFieldScrollTargetState;
import com.syrino.android.features.feed.compose.screens.pinnedfeed.PinnedFeedScreenKt;
import com.syrino.android.features.feed.compose.screens.shared.FeedCardActions;
import com.syrino.android.features.feed.compose.screens.shared.FeedCardListKt;
import com.syrino.android.features.feed.compose.screens.shared.FeedUiState;
import com.syrino.android.features.memberclusters.screens.ClusterScreenKt;
import com.syrino.android.features.memberclusters.viewmodels.ClusterViewModel;
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsHooks;
import com.syrino.android.features.networkdiscovery.screens.compose.DiscoveryWebViewKt;
import com.syrino.android.features.networkdiscovery.screens.compose.NetworkDiscoveryScreenKt;
import com.syrino.android.features.networkdiscovery.screens.compose.WebViewHolder;
import com.syrino.android.features.profile.models.CustomFieldsPageableModel;
import com.syrino.android.features.settings.screens.PrivateResponsesScreenKt;
import com.syrino.android.ui.compose.components.attachments.VideoPlayerComponentKt;
import com.syrino.android.ui.compose.components.attachments.VideoPlayerModel;
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingModel;
import com.syrino.android.ui.dialogs.compose.ImageViewerComponentsKt;
import com.syrino.android.ui.dialogs.compose.ImageViewerState;
import com.syrino.android.ui.dialogs.compose.ViewImageGalleryDialogModel;

import io.intercom.android.sdk.survey.SurveyUiColors;
import io.intercom.android.sdk.survey.ValidationError;
import io.intercom.android.sdk.survey.model.SurveyData;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.text.LongTextQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.text.ShortTextQuestionKt;

import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A single Function2 type serves many call sites; the selector, not the class, decides which
 * composable runs. The objects are immutable, so re-running the same instance always repeats the
 * same call with the same captured arguments.
 */
public final class ComposableScreenInvoker implements Function2 {
    /**
     * Cases 0 to 11 each pick one target; any other value, including negatives and 12 and above,
     * falls through to the navigation-rail default branch.
     */
    public final byte selector;
    /**
     * Typed Object rather than Modifier because case 9 stores an InfiniteLoadingModel here and
     * never reads a Modifier.
     */
    public final Object modifier;
    /**
     * The seven generic slots carry a different type in each case; their names give only their
     * position, not their meaning.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    public final Object seventhArg;
    /**
     * The caller's changed bitmask; in case 2 it instead carries a plain int argument for
     * DiscoveryWebView.
     */
    public final int changedFlags;
    /**
     * The default-parameter bitmask passed unchanged to the callee; in case 2 it carries the
     * changed bitmask instead.
     */
    public final int defaultFlags;

    /**
     * Selector 3 (FeedCardList). The slot order differs from the parameter order: callback goes to
     * thirdArg and lazyListState to fourthArg, matching where case 3 reads them.
     */
    public ComposableScreenInvoker(FeedUiState feedUiState, FeedCardActions feedCardActions, LazyListState lazyListState, String firstText, String secondText, Modifier modifier, Function0 callback, Function2 content, int changedFlags, int defaultFlags) {
        super();
        this.selector = (byte) 3;
        this.firstArg = feedUiState;
        this.secondArg = feedCardActions;
        this.fourthArg = lazyListState;
        this.fifthArg = firstText;
        this.sixthArg = secondText;
        this.modifier = modifier;
        this.thirdArg = callback;
        this.seventhArg = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General form for cases whose modifier is a real Modifier, such as the two text-question
     * cases (5 and 10) and the navigation-rail default. The seventh slot is typed Function2
     * because each of those cases reads a Function2 there.
     */
    public ComposableScreenInvoker(Modifier modifier, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object fifthArg, Object sixthArg, Function2 seventhArg, int changedFlags, int defaultFlags, byte selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General form where the modifier slot may hold a non-Modifier and slots three to five are
     * Function values. Case 0 (three Function0 callbacks) and case 9 (two Function1 and a
     * Function2) match this shape.
     */
    public ComposableScreenInvoker(Object firstArg, Object modifier, Object secondArg, Function thirdArg, Function fourthArg, Function fifthArg, Object sixthArg, Object seventhArg, int changedFlags, int defaultFlags, byte selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.modifier = modifier;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhArg = seventhArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Selector 1 (ClusterScreen). The view model goes in firstArg and the six Function1 callbacks
     * fill the remaining slots in order, except the modifier, which sits between the second and
     * third callbacks.
     */
    public ComposableScreenInvoker(ClusterViewModel clusterViewModel, Function1 firstCallback, Function1 secondCallback, Modifier modifier, Function1 thirdCallback, Function1 fourthCallback, Function1 fifthCallback, Function1 sixthCallback, int changedFlags, int defaultFlags) {
        super();
        this.selector = (byte) 1;
        this.firstArg = clusterViewModel;
        this.secondArg = firstCallback;
        this.thirdArg = secondCallback;
        this.modifier = modifier;
        this.fourthArg = thirdCallback;
        this.fifthArg = fourthCallback;
        this.sixthArg = fifthCallback;
        this.seventhArg = sixthCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Selector 8 (PinnedFeedScreen). The three Function0 callbacks occupy slots three to five, and
     * the text goes in sixthArg.
     */
    public ComposableScreenInvoker(FeedUiState feedUiState, FeedCardActions feedCardActions, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, String text, Modifier modifier, Function2 content, int changedFlags, int defaultFlags) {
        super();
        this.selector = (byte) 8;
        this.firstArg = feedUiState;
        this.secondArg = feedCardActions;
        this.thirdArg = firstCallback;
        this.fourthArg = secondCallback;
        this.fifthArg = thirdCallback;
        this.sixthArg = text;
        this.modifier = modifier;
        this.seventhArg = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Selector 11 (VideoPlayerTransport). valueCallback is stored in sixthArg and fourthCallback
     * in seventhArg, so the slot order is not the parameter order; case 11 reads them back from
     * those same slots.
     */
    public ComposableScreenInvoker(VideoPlayerModel videoPlayerModel, Float value, Function1 valueCallback, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, Function0 fourthCallback, Modifier modifier, int changedFlags, int defaultFlags) {
        super();
        this.selector = (byte) 11;
        this.firstArg = videoPlayerModel;
        this.secondArg = value;
        this.sixthArg = valueCallback;
        this.thirdArg = firstCallback;
        this.fourthArg = secondCallback;
        this.fifthArg = thirdCallback;
        this.seventhArg = fourthCallback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Selector 4 (ImageGalleryPager). The slots follow the parameter order, and the modifier goes
     * last.
     */
    public ComposableScreenInvoker(ImageViewerState imageViewerState, ViewImageGalleryDialogModel viewImageGalleryDialogModel, PagerState pagerState, Function1 firstCallback, Function1 secondCallback, Function2 content, Function1 thirdCallback, Modifier modifier, int changedFlags, int defaultFlags) {
        super();
        this.selector = (byte) 4;
        this.firstArg = imageViewerState;
        this.secondArg = viewImageGalleryDialogModel;
        this.thirdArg = pagerState;
        this.fourthArg = firstCallback;
        this.fifthArg = secondCallback;
        this.sixthArg = content;
        this.seventhArg = thirdCallback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Selector 6 (NavHost). The controller and graph take the first two slots, and alignment is
     * stored in thirdArg ahead of the four Function1 callbacks.
     */
    public ComposableScreenInvoker(NavHostController navHostController, NavGraph navGraph, Modifier modifier, Alignment alignment, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, int changedFlags, int defaultFlags) {
        super();
        this.selector = (byte) 6;
        this.firstArg = navHostController;
        this.secondArg = navGraph;
        this.modifier = modifier;
        this.thirdArg = alignment;
        this.fourthArg = firstCallback;
        this.fifthArg = secondCallback;
        this.sixthArg = thirdCallback;
        this.seventhArg = fourthCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Selector 7 (NetworkDiscoveryScreen). textFieldState is stored in fourthArg and paddingValues
     * in secondArg, which is the reverse of the parameter order.
     */
    public ComposableScreenInvoker(String text, TextFieldState textFieldState, PaddingValues paddingValues, Function0 callback, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Modifier modifier, int changedFlags, int defaultFlags) {
        super();
        this.selector = (byte) 7;
        this.firstArg = text;
        this.fourthArg = textFieldState;
        this.secondArg = paddingValues;
        this.thirdArg = callback;
        this.fifthArg = firstCallback;
        this.sixthArg = secondCallback;
        this.seventhArg = thirdCallback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Selector 2 (DiscoveryWebView). Note the parameter order int, Modifier, int: the first int
     * reaches the callee as an ordinary argument, and the last int serves as its changed flags.
     */
    public ComposableScreenInvoker(String text, NetworkDiscoveryJsHooks networkDiscoveryJsHooks, WebViewHolder webViewHolder, Function1 valueCallback, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, int changedFlags, Modifier modifier, int defaultFlags) {
        super();
        this.selector = (byte) 2;
        this.firstArg = text;
        this.secondArg = networkDiscoveryJsHooks;
        this.sixthArg = webViewHolder;
        this.seventhArg = valueCallback;
        this.thirdArg = firstCallback;
        this.fourthArg = secondCallback;
        this.fifthArg = thirdCallback;
        this.changedFlags = changedFlags;
        this.modifier = modifier;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Compose calls this with a Composer and a boxed changed Integer. The Integer is unboxed but
     * not used; the flags forwarded come from the stored fields. A null changedArg therefore
     * throws NullPointerException at the unboxing. Most cases return Unit; cases 5 and 10 return
     * whatever their callee returns.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every field is read into a local up front, so each case only has to cast; fifthArg is
        // read straight from the field inside each case.
        byte selector = this.selector;
        Unit unit = Unit.INSTANCE;
        Object fourthArg = this.fourthArg;
        Object modifierArg = this.modifier;
        Object firstArg = this.firstArg;
        Object thirdArg = this.thirdArg;
        Object sixthArg = this.sixthArg;
        Object secondArg = this.secondArg;
        Object seventhArg = this.seventhArg;
        int defaultFlags = this.defaultFlags;
        int changedFlags = this.changedFlags;
        // A cast that does not match what the constructor stored throws ClassCastException, so a
        // generic constructor must be given the exact types its selector's case expects.
        switch (selector) {
            // Case 0 is built only through a generic constructor, because no typed constructor
            // sets selector 0.
            case 0: {
                ChatMessageModel chatMessageModel = (ChatMessageModel) firstArg;
                Modifier modifier = (Modifier) modifierArg;
                PaddingValues paddingValues = (PaddingValues) secondArg;
                Function0 firstCallback = (Function0) thirdArg;
                Function0 secondCallback = (Function0) fourthArg;
                Function0 thirdCallback = (Function0) this.fifthArg;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) sixthArg;
                ChatRenderStyle chatRenderStyle = (ChatRenderStyle) seventhArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int componentValue = ChatMessageComponentKt.componentValue;
                // Setting bit 0 before updateChangedFlags forces the callee to run rather than
                // skip. For example, stored changedFlags 6 becomes 6 | 1 = 7; a value that is
                // already odd, such as 7, stays 7.
                ChatMessageComponentKt.ChatMessageComponent(chatMessageModel, modifier, paddingValues, firstCallback, secondCallback, thirdCallback, mutableInteractionSource, chatRenderStyle, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // Reads the slots exactly as the selector-1 constructor filled them, with the modifier
            // passed fourth.
            case 1: {
                ClusterViewModel clusterViewModel = (ClusterViewModel) firstArg;
                Function1 firstCallback = (Function1) secondArg;
                Function1 secondCallback = (Function1) thirdArg;
                Modifier modifier = (Modifier) modifierArg;
                Function1 thirdCallback = (Function1) fourthArg;
                Function1 fourthCallback = (Function1) this.fifthArg;
                Function1 fifthCallback = (Function1) sixthArg;
                Function1 sixthCallback = (Function1) seventhArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ClusterScreenKt.ClusterScreen(clusterViewModel, firstCallback, secondCallback, modifier, thirdCallback, fourthCallback, fifthCallback, sixthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // Slot mapping mirrors the selector-2 constructor: webViewHolder comes from sixthArg
            // and valueCallback from seventhArg.
            case 2: {
                String text = (String) firstArg;
                NetworkDiscoveryJsHooks networkDiscoveryJsHooks = (NetworkDiscoveryJsHooks) secondArg;
                WebViewHolder webViewHolder = (WebViewHolder) sixthArg;
                Function1 valueCallback = (Function1) seventhArg;
                Function0 firstCallback = (Function0) thirdArg;
                Function0 secondCallback = (Function0) fourthArg;
                Function0 thirdCallback = (Function0) this.fifthArg;
                Modifier modifier = (Modifier) modifierArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Set defaultSet = DiscoveryWebViewKt.defaultSet;
                // In this form changedFlags holds a plain argument and defaultFlags the changed flags.
                DiscoveryWebViewKt.DiscoveryWebView(text, networkDiscoveryJsHooks, webViewHolder, valueCallback, firstCallback, secondCallback, thirdCallback, changedFlags, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(defaultFlags | 1));
                return unit;
            }
            // callback is read from thirdArg but passed seventh, after the modifier, matching
            // FeedCardList's parameter order rather than the slot order.
            case 3: {
                FeedUiState feedUiState = (FeedUiState) firstArg;
                FeedCardActions feedCardActions = (FeedCardActions) secondArg;
                Function0 callback = (Function0) this.thirdArg;
                LazyListState lazyListState = (LazyListState) fourthArg;
                String firstText = (String) this.fifthArg;
                String secondText = (String) sixthArg;
                Modifier modifier = (Modifier) modifierArg;
                Function2 content = (Function2) seventhArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                FeedCardListKt.FeedCardList(feedUiState, feedCardActions, lazyListState, firstText, secondText, modifier, callback, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // The content Function2 is read from sixthArg and the third callback from seventhArg,
            // as stored by the selector-4 constructor.
            case 4: {
                ImageViewerState imageViewerState = (ImageViewerState) firstArg;
                ViewImageGalleryDialogModel viewImageGalleryDialogModel = (ViewImageGalleryDialogModel) secondArg;
                PagerState pagerState = (PagerState) thirdArg;
                Function1 firstCallback = (Function1) fourthArg;
                Function1 secondCallback = (Function1) this.fifthArg;
                Function2 content = (Function2) sixthArg;
                Function1 thirdCallback = (Function1) seventhArg;
                Modifier modifier = (Modifier) modifierArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ImageViewerComponentsKt.ImageGalleryPager(imageViewerState, viewImageGalleryDialogModel, pagerState, firstCallback, secondCallback, content, thirdCallback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // Delegates with all eight slots, both flag ints, the Composer and the unboxed changed
            // value. No bit is ORed in here, and the callee's own return value is returned instead
            // of Unit.
            case 5:
                return LongTextQuestionKt.e((Modifier) modifierArg, (SurveyData.Step.Question.LongTextQuestionModel) firstArg, (Answer) secondArg, (Function1) thirdArg, (SurveyUiColors) fourthArg, (ValidationError) this.fifthArg, (Function1) sixthArg, (Function2) seventhArg, changedFlags, defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            // The alignment in thirdArg is passed fourth, after the modifier, as NavHost's
            // parameter list requires.
            case 6: {
                NavHostController navHostController = (NavHostController) firstArg;
                NavGraph navGraph = (NavGraph) secondArg;
                Modifier modifier = (Modifier) modifierArg;
                Alignment alignment = (Alignment) thirdArg;
                Function1 firstCallback = (Function1) fourthArg;
                Function1 secondCallback = (Function1) this.fifthArg;
                Function1 thirdCallback = (Function1) sixthArg;
                Function1 fourthCallback = (Function1) seventhArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NavHostKt.NavHost(navHostController, navGraph, modifier, alignment, firstCallback, secondCallback, thirdCallback, fourthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // textFieldState is read from fourthArg but passed second, which undoes the swap made
            // by the selector-7 constructor.
            case 7: {
                String text = (String) firstArg;
                TextFieldState textFieldState = (TextFieldState) fourthArg;
                PaddingValues paddingValues = (PaddingValues) secondArg;
                Function0 callback = (Function0) thirdArg;
                Function1 firstCallback = (Function1) this.fifthArg;
                Function1 secondCallback = (Function1) sixthArg;
                Function1 thirdCallback = (Function1) seventhArg;
                Modifier modifier = (Modifier) modifierArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float screenPadding = NetworkDiscoveryScreenKt.screenPadding;
                NetworkDiscoveryScreenKt.NetworkDiscoveryScreen(text, textFieldState, paddingValues, callback, firstCallback, secondCallback, thirdCallback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // The three Function0 callbacks come from slots three to five and are passed in that
            // order before the text.
            case 8: {
                FeedUiState feedUiState = (FeedUiState) firstArg;
                FeedCardActions feedCardActions = (FeedCardActions) secondArg;
                Function0 firstCallback = (Function0) thirdArg;
                Function0 secondCallback = (Function0) fourthArg;
                Function0 thirdCallback = (Function0) this.fifthArg;
                String text = (String) sixthArg;
                Modifier modifier = (Modifier) modifierArg;
                Function2 content = (Function2) seventhArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PinnedFeedScreenKt.PinnedFeedScreen(feedUiState, feedCardActions, firstCallback, secondCallback, thirdCallback, text, modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // Case 9 uses the modifier slot for another purpose; no Modifier is passed to
            // PrivateResponsesScreen.
            case 9: {
                LazyListState lazyListState = (LazyListState) firstArg;
                // The cast fails unless the generic Object-modifier constructor was given an
                // InfiniteLoadingModel in that position.
                InfiniteLoadingModel infiniteLoadingModel = (InfiniteLoadingModel) modifierArg;
                CustomFieldsPageableModel customFieldsPageableModel = (CustomFieldsPageableModel) secondArg;
                Function1 firstCallback = (Function1) thirdArg;
                Function1 secondCallback = (Function1) fourthArg;
                Function2 content = (Function2) this.fifthArg;
                CustomFieldErrorState customFieldErrorState = (CustomFieldErrorState) sixthArg;
                CustomFieldScrollTargetState customFieldScrollTargetState = (CustomFieldScrollTargetState) seventhArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CustomFieldsPageableModel previewModel = PrivateResponsesScreenKt.previewModel;
                PrivateResponsesScreenKt.PrivateResponsesScreen(lazyListState, infiniteLoadingModel, customFieldsPageableModel, firstCallback, secondCallback, content, customFieldErrorState, customFieldScrollTargetState, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // Same shape as case 5, but it takes a short-text question model and delegates to
            // ShortTextQuestionKt.a, returning its result directly.
            case 10:
                return ShortTextQuestionKt.a((Modifier) modifierArg, (SurveyData.Step.Question.ShortTextQuestionModel) firstArg, (Answer) secondArg, (Function1) thirdArg, (SurveyUiColors) fourthArg, (ValidationError) this.fifthArg, (Function1) sixthArg, (Function2) seventhArg, changedFlags, defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            // value stays a boxed Float and is passed as-is; valueCallback comes from sixthArg and
            // fourthCallback from seventhArg.
            case 11: {
                VideoPlayerModel videoPlayerModel = (VideoPlayerModel) firstArg;
                Float value = (Float) secondArg;
                Function1 valueCallback = (Function1) sixthArg;
                Function0 firstCallback = (Function0) thirdArg;
                Function0 secondCallback = (Function0) fourthArg;
                Function0 thirdCallback = (Function0) this.fifthArg;
                Function0 fourthCallback = (Function0) seventhArg;
                Modifier modifier = (Modifier) modifierArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float backdropBlurRadius = VideoPlayerComponentKt.BackdropBlurRadius;
                VideoPlayerComponentKt.VideoPlayerTransport(videoPlayerModel, value, valueCallback, firstCallback, secondCallback, thirdCallback, fourthCallback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // Catches every selector outside 0 to 11, so a mistyped selector silently reaches this
            // branch and usually fails on the first cast.
            default: {
                Modifier modifier = (Modifier) modifierArg;
                WideNavigationRailState wideNavigationRailState = (WideNavigationRailState) firstArg;
                Shape shape = (Shape) secondArg;
                WideNavigationRailColors wideNavigationRailColors = (WideNavigationRailColors) thirdArg;
                Function2 firstContent = (Function2) fourthArg;
                WindowInsets windowInsets = (WindowInsets) this.fifthArg;
                Arrangement.Vertical vertical = (Arrangement.Vertical) sixthArg;
                Function2 secondContent = (Function2) seventhArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float railValue = WideNavigationRailKt.a;
                // The modifier is passed first here, unlike most other targets, and the two
                // Function2 slots (fourth and seventh) supply the rail's two content lambdas.
                WideNavigationRailKt.WideNavigationRail(modifier, wideNavigationRailState, shape, wideNavigationRailColors, firstContent, windowInsets, vertical, secondContent, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
        }
    }
}
