/*
 * Runs the bodies of many small coroutine blocks from one class: joining and leaving custom
 * audiences, driving elevation animations, following onboarding screen flows, debouncing a search
 * term, showing tooltips on interactions, keeping pagers in step with state, feeding paging and
 * LiveData targets, and sending periodic websocket pings. A caller invokes an instance with a
 * value and a continuation. invoke casts the value by kind, create copies the captured receiver
 * and argument into a fresh instance, and invokeSuspend then runs the body for that kind. Each
 * body sets resumed to true just before its suspending call, so a resumed instance skips to the
 * code after that call; kind 14 also keeps its ping map in receiver across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.platform.establishTextInputSession
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.PlatformFontLoader
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScopeImpl
import androidx.paging.PagingData
import androidx.paging.PagingDataPresenter
import androidx.paging.compose.LazyPagingItems
import androidx.privacysandbox.ads.adservices.customaudience.CustomAudienceManager
import androidx.privacysandbox.ads.adservices.customaudience.JoinCustomAudienceRequest
import androidx.privacysandbox.ads.adservices.customaudience.LeaveCustomAudienceRequest
import androidx.slidingpanelayout.widget.FoldingFeatureObserver
import androidx.slidingpanelayout.widget.`FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$collect$1`
import androidx.slidingpanelayout.widget.`FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1`
import androidx.window.layout.WindowLayoutInfo
import coil.ImageLoader
import coil.request.ImageRequest
import com.apollographql.apollo.network.ws.GraphQLWsProtocol
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.feed.compose.cards.components.pollcontent.HotColdPollContentKt
import com.syrino.android.features.leaderboard.models.LeaderboardState
import com.syrino.android.features.onboarding.external.screens.ExternalOnboardingContainerFragment
import com.syrino.android.features.onboarding.external.strategy.BaseExternalStrategy
import com.syrino.android.features.onboarding.internal.screens.InternalOnboardingContainerFragment
import com.syrino.android.features.onboarding.internal.strategy.BaseInternalStrategy
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import com.syrino.android.ui.compose.components.popups.expandable.ExpandablePopupState
import com.syrino.android.ui.dialogs.compose.ImageViewerState
import com.syrino.android.ui.screens.PlaceholderFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Several suspend lambdas sharing one class; [kind] selects the body that runs. [resumed] marks a
 * resumption after suspending, and for kinds 15 and 29 holds the captured flag instead.
 */
class MultiCaseSuspendLambda private constructor(
    val kind: Byte,
    var receiver: Any?,
    val argument: Any?,
    completion: Continuation<*>?,
    var resumed: Boolean,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Builds a kind-15 lambda. The flag goes straight into resumed, which kind 15 reads as a
     * captured value rather than a suspension marker, and create passes it on unchanged to each
     * new copy.
     */
    constructor(resumed: Boolean, state: MutableState<*>, floatState: MutableFloatState, completion: Continuation<*>?) :
        this(15, state, floatState, completion, resumed)

    /**
     * Leaves receiver null; kinds 14, 19 and 22 use this form. For 19 and 22, create later fills
     * receiver with the invoked value, while the kind 14 body stores its ping map there itself.
     */
    constructor(argument: Any?, completion: Continuation<*>?, kind: Byte) :
        this(kind, null, argument, completion, false)

    /**
     * General form for kinds whose body needs a receiver and an argument captured up front.
     * resumed starts false, so the first invokeSuspend runs the body from its start.
     */
    constructor(receiver: Any?, argument: Any?, completion: Continuation<*>?, kind: Byte) :
        this(kind, receiver, argument, completion, false)

    /**
     * Makes a fresh instance for each start, casting receiver and argument to the types the body
     * for that kind expects, so a wrongly typed capture fails here before any body code runs. The
     * value parameter is ignored for every kind except 19, 22 and 29. Example: kind 16 holding an
     * ImageLoader and an ImageRequest yields a new kind-16 instance with resumed false, ready for
     * its first run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind.toInt()) {
        0 -> MultiCaseSuspendLambda(this.receiver as CustomAudienceManagerWrapper, this.argument as JoinCustomAudienceRequest, completion, 0)
        1 -> MultiCaseSuspendLambda(this.receiver as CustomAudienceManagerWrapper, this.argument as LeaveCustomAudienceRequest, completion, 1)
        2 -> MultiCaseSuspendLambda(this.receiver as ElevationAnimatable, this.argument as ElevationValues, completion, 2)
        3 -> MultiCaseSuspendLambda(this.receiver as ElevationAnimatable, this.argument as Interaction, completion, 3)
        4 -> MultiCaseSuspendLambda(this.receiver as Conversation, this.argument as SubscriptionHandler, completion, 4)
        5 -> MultiCaseSuspendLambda(this.receiver as CharSequence, this.argument as DrilldownSelectionModel, completion, 5)
        6 -> MultiCaseSuspendLambda(this.receiver as ExpandablePopupState, this.argument as Function0<*>, completion, 6)
        7 -> MultiCaseSuspendLambda(this.receiver as BaseExternalStrategy, this.argument as ExternalOnboardingContainerFragment, completion, 7)
        8 -> MultiCaseSuspendLambda(this.receiver as FabElevationAnimatable, this.argument as FloatingActionButtonElevation, completion, 8)
        9 -> MultiCaseSuspendLambda(this.receiver as FabElevationAnimatable, this.argument as Interaction, completion, 9)
        10 -> MultiCaseSuspendLambda(this.receiver as Flow<*>, this.argument as ProducerScope<*>, completion, 10)
        11 -> MultiCaseSuspendLambda(this.receiver as FoldingFeatureObserver, this.argument as Activity, completion, 11)
        12 -> MultiCaseSuspendLambda(this.receiver as PlatformFontLoader, this.argument as Font, completion, 12)
        13 -> MultiCaseSuspendLambda(this.receiver as Flow<*>, this.argument as LazyListState, completion, 13)
        // Kind 14 captures only the protocol. Its receiver starts null and is filled with the ping
        // map by the body itself before it first suspends.
        14 -> MultiCaseSuspendLambda(this.argument as GraphQLWsProtocol, completion, 14)
        // Copies the captured flag rather than resetting it, because for kind 15 resumed is data,
        // not a step marker.
        15 -> MultiCaseSuspendLambda(this.resumed, this.receiver as MutableState<*>, this.argument as MutableFloatState, completion)
        16 -> MultiCaseSuspendLambda(this.receiver as ImageLoader, this.argument as ImageRequest, completion, 16)
        17 -> MultiCaseSuspendLambda(this.receiver as PagerState, this.argument as ImageViewerState, completion, 17)
        18 -> MultiCaseSuspendLambda(this.receiver as BaseInternalStrategy, this.argument as InternalOnboardingContainerFragment, completion, 18)
        19 -> {
            // The new instance takes the invoked Interaction as its receiver, so each interaction
            // handed over by kind 20's collectLatest gets its own copy carrying that interaction.
            val lambda = MultiCaseSuspendLambda(this.argument as TooltipState, completion, 19)
            lambda.receiver = value
            lambda
        }
        20 -> MultiCaseSuspendLambda(this.receiver as MutableInteractionSource, this.argument as TooltipState, completion, 20)
        21 -> MultiCaseSuspendLambda(this.receiver as PointerInputScope, this.argument as PagerState, completion, 21)
        22 -> {
            // Same pattern as kind 19: the PagingData passed to invoke becomes the receiver of the
            // fresh kind-22 instance.
            val lambda = MultiCaseSuspendLambda(this.argument as LazyPagingItems<*>, completion, 22)
            lambda.receiver = value
            lambda
        }
        23 -> MultiCaseSuspendLambda(this.receiver as LeaderboardState, this.argument as PagerState, completion, 23)
        24 -> MultiCaseSuspendLambda(this.receiver as LegacyAdaptingPlatformTextInputModifierNode, this.argument as Function2<*, *, *>, completion, 24)
        25 -> MultiCaseSuspendLambda(this.receiver as LiveDataScopeImpl<*>, this.argument, completion, 25)
        26 -> MultiCaseSuspendLambda(this.receiver as LiveDataScopeImpl<*>, this.argument as LiveData<*>, completion, 26)
        27 -> MultiCaseSuspendLambda(this.receiver as MutableState<*>, this.argument as CustomField, completion, 27)
        28 -> MultiCaseSuspendLambda(this.receiver as Conversation, this.argument as RefreshCallback, completion, 28)
        else -> {
            // Any kind outside 0 to 28 falls here and is rebuilt as kind 29. The Boolean passed to
            // invoke is stored in resumed, and the body reads it to decide whether to navigate.
            val lambda = MultiCaseSuspendLambda(this.receiver as MainContainerFragment, this.argument as PlaceholderFragment, completion, 29)
            lambda.resumed = value as Boolean
            lambda
        }
    } as Continuation<Unit>

    /**
     * Casts the first argument to the type the kind expects, builds a copy through create and
     * starts it at once with a successful Unit result. It returns either the body's value or
     * COROUTINE_SUSPENDED. For kinds 0 to 28 other than 19 and 22, the value is cast to
     * CoroutineScope and create then discards it; kind 29 takes a Boolean.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? = when (kind.toInt()) {
        // Kinds 19 and 22 are matched before the 0..28 range, so their values are cast to
        // Interaction and PagingData rather than CoroutineScope.
        19 -> (create(value as Interaction, continuation as Continuation<*>) as MultiCaseSuspendLambda).invokeSuspend(Result.success(Unit))
        22 -> (create(value as PagingData<*>, continuation as Continuation<*>) as MultiCaseSuspendLambda).invokeSuspend(Result.success(Unit))
        in 0..28 -> (create(value as CoroutineScope, continuation as Continuation<*>) as MultiCaseSuspendLambda).invokeSuspend(Result.success(Unit))
        else -> (create(value as Boolean, continuation as Continuation<*>) as MultiCaseSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    // Runs a suspending call with this lambda as its continuation; returns COROUTINE_SUSPENDED when it suspends.
    private fun suspendCall(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Runs the body for kind on a first call (resumed false) or continues it after a suspension
     * (resumed true). When an awaited call suspends, the body returns COROUTINE_SUSPENDED, and the
     * coroutine machinery later calls this again with that call's outcome in result.
     * throwOnFailure rethrows a failed outcome so it reaches the awaiting caller; otherwise a body
     * returns Unit or the awaited call's value.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind.toInt()) {
            // Joins a custom audience through the wrapper's manager. The join yields no value, so
            // Unit is returned whether it completed at once or after resumption.
            0 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                // True on the second entry, after joinCustomAudience suspended; the only work left
                // is to surface a failure.
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val manager: CustomAudienceManager = (this.receiver as CustomAudienceManagerWrapper).manager
                    val request = argument as JoinCustomAudienceRequest
                    // Must be set before the call. If the call suspends, the next invokeSuspend
                    // has to take the branch above instead of joining the audience a second time.
                    this.resumed = true
                    // A returned COROUTINE_SUSPENDED is passed up unchanged. Any other value means
                    // the join finished without suspending, and the body falls through to return
                    // Unit.
                    if (suspendCall { manager.joinCustomAudience(request) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            // Mirrors kind 0 for leaving a custom audience, with the same resume step and Unit
            // result.
            1 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val manager: CustomAudienceManager = (this.receiver as CustomAudienceManagerWrapper).manager
                    val request = argument as LeaveCustomAudienceRequest
                    this.resumed = true
                    if (suspendCall { manager.leaveCustomAudience(request) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            2 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Assigns the four elevation fields of the animatable from the captured
                    // values, then awaits updateElevation. All four are written before the call
                    // starts.
                    val animatable = this.receiver as ElevationAnimatable
                    val value = argument as ElevationValues
                    val first = value.firstElevation
                    val second = value.secondElevation
                    val third = value.thirdElevation
                    val fourth = value.fourthElevation
                    this.resumed = true
                    animatable.firstElevation = first
                    animatable.secondElevation = second
                    animatable.thirdElevation = third
                    animatable.fourthElevation = fourth
                    val updateResult = suspendCall { animatable.updateElevation() }
                    // Any return from updateElevation other than COROUTINE_SUSPENDED is treated as
                    // Unit, so only an actual suspension leaves early.
                    if ((if (updateResult != CoroutineIntrinsics.COROUTINE_SUSPENDED) Unit else updateResult) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            3 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val animatable = this.receiver as ElevationAnimatable
                    val interaction = argument as Interaction
                    this.resumed = true
                    // Awaits animateElevation for the single captured interaction. A suspension is
                    // passed up, and resumption only rethrows a failure.
                    if (suspendCall { animatable.animateElevation(interaction) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            4 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val conversation = this.receiver as Conversation
                    val handler = argument as SubscriptionHandler
                    this.resumed = true
                    // Awaits markLatestMessageAsUnread on the conversation with the captured
                    // handler, and returns Unit once that finishes.
                    if (suspendCall { conversation.markLatestMessageAsUnread(handler) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            5 -> {
                // Debounces a search. The captured text replaces the model's search term after a
                // 500 ms wait, except in one case: clearing the text while selected items are
                // shown takes effect at once.
                val charSequence = receiver as CharSequence
                val drilldownSelectionModel = argument as DrilldownSelectionModel
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                // Reached after the delay has finished. It applies the text the same way as the
                // non-suspended path below: it hides selected items, stores the term and clears
                // the pageable model.
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                    drilldownSelectionModel.showingSelectedItems.value = false
                    drilldownSelectionModel.pageableModel.searchTerm = charSequence.toString()
                    drilldownSelectionModel.pageableModel.clear()
                } else {
                    result.throwOnFailure()
                    // Immediate path: blank text, a non-blank current term and selected items
                    // showing. Example: text of two spaces, term "cat" and showing true, so the
                    // term becomes empty and the model is cleared with no wait;
                    // showingSelectedItems is left as it is.
                    if (charSequence.isBlank()
                        && !drilldownSelectionModel.pageableModel.searchTerm.isBlank()
                        && drilldownSelectionModel.showingSelectedItems.value as Boolean
                    ) {
                        drilldownSelectionModel.pageableModel.searchTerm = ""
                        drilldownSelectionModel.pageableModel.clear()
                        return Unit
                    }
                    // Equal terms need no work. Example: text "ab" against term "a" differs, so
                    // the body waits 500 ms and then stores "ab". Text "a" against term "a"
                    // returns Unit at once. Two spaces against "cat" with showing false also waits
                    // and then stores the spaces.
                    if (drilldownSelectionModel.pageableModel.searchTerm != charSequence.toString()) {
                        this.resumed = true
                        // resumed is set before the delay so that, if the delay suspends, the next
                        // entry applies the term through the branch above instead of rerunning
                        // these checks.
                        if (suspendCall { delay(500L) } == coroutineSuspended) {
                            return coroutineSuspended
                        }
                        // Runs only when the delay finished without suspending. It hides the
                        // selected items before changing the term and clearing the pageable model.
                        drilldownSelectionModel.showingSelectedItems.value = false
                        drilldownSelectionModel.pageableModel.searchTerm = charSequence.toString()
                        drilldownSelectionModel.pageableModel.clear()
                    }
                }
                return Unit
            }
            // Awaits dismissal of the popup and only then calls the captured callback. The
            // callback therefore runs after dismiss has finished, whether at once or on a resumed
            // entry; a failed dismissal rethrows before the callback.
            6 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val popupState = this.receiver as ExpandablePopupState
                    this.resumed = true
                    if (suspendCall { popupState.dismiss() } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                (argument as Function0<*>).invoke()
                return Unit
            }
            7 -> {
                val strategy = this.receiver as BaseExternalStrategy
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Collects the strategy's current screen flow into a collector bound to the
                    // container fragment. Collecting a SharedFlow does not complete normally, so
                    // this body ends by suspension, cancellation or an exception.
                    val currentScreen: SharedFlow<*> = strategy.currentScreen
                    val collector = ExternalScreenCollector(strategy, this.argument as ExternalOnboardingContainerFragment)
                    this.resumed = true
                    if (suspendCall { currentScreen.collect(collector) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // Reaching here would mean the shared flow collection returned;
                // UnreachableCode.reached is called and null is returned.
                UnreachableCode.reached()
                return null
            }
            8 -> {
                val elevation = argument as FloatingActionButtonElevation
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Same steps as kind 2, for a floating action button. Four values read from
                    // the captured FloatingActionButtonElevation are assigned to the animatable,
                    // then updateElevation is awaited.
                    val animatable = this.receiver as FabElevationAnimatable
                    val first = elevation.a
                    val second = elevation.b
                    val third = elevation.d
                    val fourth = elevation.c
                    this.resumed = true
                    animatable.firstElevation = first
                    animatable.secondElevation = second
                    animatable.thirdElevation = third
                    animatable.fourthElevation = fourth
                    val updateResult = suspendCall { animatable.updateElevation() }
                    if ((if (updateResult != CoroutineIntrinsics.COROUTINE_SUSPENDED) Unit else updateResult) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            9 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val animatable = this.receiver as FabElevationAnimatable
                    val interaction = argument as Interaction
                    this.resumed = true
                    // Same as kind 3, but on the floating action button animatable.
                    if (suspendCall { animatable.animateElevation(interaction) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            10 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val flow = this.receiver as Flow<*>
                    // Collects the captured flow into a MultiCaseFlowCollector built with the
                    // producer scope and case 2. When the collection completes, the body returns
                    // Unit.
                    val collector = MultiCaseFlowCollector(argument as ProducerScope<*>, 2)
                    this.resumed = true
                    if (suspendCall { flow.collect(collector) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            11 -> {
                val observer = this.receiver as FoldingFeatureObserver
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val layoutInfo: Flow<WindowLayoutInfo> = observer.a.windowLayoutInfo(argument as Activity)
                    // Passes the activity's window layout flow through the observer's mapNotNull
                    // stage. distinctUntilChanged then drops each value equal to the one before
                    // it, so the collector sees only changes.
                    val foldingFeatures: Flow<*> = `FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1`(
                        layoutInfo,
                        observer,
                    ).distinctUntilChanged()
                    // The collector is tied to the observer. Collecting lasts until the layout
                    // flow completes or the coroutine is cancelled.
                    val collector = `FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$collect$1`(observer)
                    this.resumed = true
                    if (suspendCall { foldingFeatures.collect(collector) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            12 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                // Loads a font and returns the loader's result. value holds that result,
                // COROUTINE_SUSPENDED, or, on resumption, the value delivered in result.
                var value: Any?
                if (resumed) {
                    if (resumed) {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    } else {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val fontLoader = this.receiver as PlatformFontLoader
                    val font = argument as Font
                    this.resumed = true
                    // The call's return is passed through as is: COROUTINE_SUSPENDED propagates
                    // suspension, and anything else is the load result handed back to the caller.
                    value = suspendCall { fontLoader.awaitLoad(font) }
                    if (value == coroutineSuspended) {
                        value = coroutineSuspended
                    }
                }
                return value
            }
            13 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val flow = this.receiver as Flow<*>
                    // Collects the captured flow into a MultiCaseStateCollector built with the
                    // list state and case 1, returning Unit once collection completes.
                    val collector = MultiCaseStateCollector(this.argument as LazyListState, 1)
                    this.resumed = true
                    if (suspendCall { flow.collect(collector) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            14 -> {
                val graphQLWsProtocol = argument as GraphQLWsProtocol
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                // Sends pings on a websocket protocol in an endless loop. The message map is built
                // once, kept in receiver across suspensions, and sent again after each delay.
                val map: MutableMap<String, Any?>
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // After a delay suspended, the map is recovered from receiver, where it was
                    // put before suspending. The ping that the delay was waiting for is sent now,
                    // before the loop starts its next wait.
                    map = receiver as MutableMap<String, Any?>
                    result.throwOnFailure()
                    graphQLWsProtocol.sendMessageMap(map, graphQLWsProtocol.h)
                } else {
                    result.throwOnFailure()
                    // First entry: the message has type "ping", plus a payload entry only when d
                    // is not null.
                    map = Collections.mutableMapOf<String, Any?>("type" to "ping")
                    if (graphQLWsProtocol.d != null) {
                        map["payload"] = graphQLWsProtocol.d
                    }
                }
                // Sends a ping after every interval until the coroutine is cancelled.
                while (true) {
                    // The delay length is read from g on each pass, so a new value applies from
                    // the next wait. The first ping goes out only after the first wait, not at
                    // once.
                    val interval = graphQLWsProtocol.g
                    // Storing the map before suspending lets the resumed entry at the top find it,
                    // since locals are lost when invokeSuspend returns.
                    receiver = map
                    this.resumed = true
                    if (suspendCall { delay(interval) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                    // Reached when the delay returned without suspending. The loop then waits
                    // again, and only cancellation or an exception ends it.
                    graphQLWsProtocol.sendMessageMap(map, graphQLWsProtocol.h)
                }
            }
            15 -> {
                // Kind 15 never suspends. result is still checked, so a failed start rethrows.
                // When the captured flag is false, the body passes false to one HotColdVotingBar
                // accessor and -1.0f to another; in every case it returns Unit.
                CoroutineIntrinsics.COROUTINE_SUSPENDED
                result.throwOnFailure()
                if (!resumed) {
                    HotColdPollContentKt.`_access$HotColdVotingBar$lambda$8`(receiver as MutableState<Boolean>, false)
                    HotColdPollContentKt.`_access$HotColdVotingBar$lambda$5`(argument as MutableFloatState, -1.0f)
                }
                return Unit
            }
            16 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                var value: Any?
                if (resumed) {
                    if (resumed) {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    } else {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    val imageLoader = this.receiver as ImageLoader
                    val request = argument as ImageRequest
                    this.resumed = true
                    // Executes the image request on the captured loader and returns its result
                    // directly, or COROUTINE_SUSPENDED if execution suspends.
                    value = suspendCall { imageLoader.execute(request) }
                    if (value == coroutineSuspended) {
                        value = coroutineSuspended
                    }
                }
                return value
            }
            17 -> {
                val pagerState = receiver as PagerState
                val imageViewerState = argument as ImageViewerState
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Animates the pager only when its page differs from the viewer's index.
                    // Example: page 2 with index 5 animates to 5, while page 5 with index 5
                    // returns Unit at once.
                    if (pagerState.currentPage != imageViewerState.currentIndex) {
                        val currentIndex = imageViewerState.currentIndex
                        this.resumed = true
                        if (suspendCall { pagerState.animateScrollToPage(currentIndex) } == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                }
                return Unit
            }
            18 -> {
                val strategy = this.receiver as BaseInternalStrategy
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val currentScreen: SharedFlow<*> = strategy.currentScreen
                    val collector = InternalScreenCollector(strategy, argument as InternalOnboardingContainerFragment)
                    this.resumed = true
                    if (suspendCall { currentScreen.collect(collector) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                UnreachableCode.reached()
                return null
            }
            19 -> {
                val tooltipState = argument as TooltipState
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val interaction = receiver as Interaction
                    // Start interactions (press, drag start, hover enter) show the tooltip, and
                    // end interactions (release, drag stop, hover exit) dismiss it. Any other
                    // interaction, such as a press cancel, does nothing.
                    if (interaction !is PressInteraction.Press && interaction !is DragInteraction.Start
                        && interaction !is HoverInteraction.Enter
                    ) {
                        if (interaction is PressInteraction.Release || interaction is DragInteraction.Stop
                            || interaction is HoverInteraction.Exit
                        ) {
                            // dismiss is called directly, not through suspendCall, so this path
                            // does not suspend and returns Unit right after.
                            tooltipState.dismiss()
                        }
                    } else {
                        // Shows the tooltip with user-input priority. The show call may suspend,
                        // and resumption only rethrows a failure.
                        val priority = MutatePriority.UserInput
                        this.resumed = true
                        if (suspendCall { tooltipState.show(priority) } == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                }
                return Unit
            }
            20 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val interactions: Flow<Interaction> = (receiver as MutableInteractionSource).interactions
                    // A fresh kind-19 lambda with no completion serves as the collectLatest
                    // action. collectLatest cancels a running action when a newer interaction
                    // arrives, so a release can cut short a show that is still suspended.
                    val showTooltip = MultiCaseSuspendLambda(argument as TooltipState, null, 19)
                    this.resumed = true
                    if (suspendCall { interactions.collectLatest(showTooltip as suspend (Interaction) -> Unit) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            21 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val pointerInputScope = this.receiver as PointerInputScope
                    // Runs a PagerGestureLambda for the captured pager through awaitEachGesture,
                    // which repeats the block for each gesture; the body returns when that call
                    // returns.
                    val gesture = PagerGestureLambda(argument as PagerState, null)
                    this.resumed = true
                    if (suspendCall { pointerInputScope.awaitEachGesture(gesture as suspend AwaitPointerEventScope.() -> Unit) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            22 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Receiver holds the PagingData that create stored there. It is collected into
                    // the presenter taken from the paging items' c property until collectFrom
                    // returns.
                    val pagingData = receiver as PagingData<Any>
                    val presenter: PagingDataPresenter<Any> = (argument as LazyPagingItems<Any>).c
                    this.resumed = true
                    if (suspendCall { presenter.collectFrom(pagingData) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            23 -> {
                val leaderboardState = receiver as LeaderboardState
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Clamps the leaderboard's page into the valid index range, with 0 as the
                    // upper bound for an empty list. Example: currentPage 5 with 3 leaderboards
                    // gives page 2, currentPage -1 gives 0, and no leaderboards gives 0.
                    val page = leaderboardState.currentPage.coerceIn(
                        0,
                        (leaderboardState.giftLeaderboards.size - 1).coerceAtLeast(0),
                    )
                    // The pager jumps without animation, and only when its current page differs
                    // from the clamped one.
                    if ((argument as PagerState).currentPage != page) {
                        val pagerState = argument as PagerState
                        this.resumed = true
                        if (suspendCall { pagerState.scrollToPage(page) } == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                }
                return Unit
            }
            24 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Opens a text input session on the node with the captured block. The block's
                    // return type is Nothing, so the call ends only by suspension, cancellation or
                    // an exception.
                    val legacyAdaptingPlatformTextInputModifierNode = receiver as LegacyAdaptingPlatformTextInputModifierNode
                    val function2 = argument as Function2<*, *, *>
                    this.resumed = true
                    if (suspendCall {
                            legacyAdaptingPlatformTextInputModifierNode.establishTextInputSession(
                                function2 as suspend PlatformTextInputSessionScope.() -> Nothing,
                            )
                        } == coroutineSuspended
                    ) {
                        return coroutineSuspended
                    }
                }
                // Reaching here would mean the session call returned normally;
                // UnreachableCode.reached is called and null is returned.
                UnreachableCode.reached()
                return null
            }
            25 -> {
                val scope = this.receiver as LiveDataScopeImpl<Any?>
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Clears the LiveData target's current source before setting its value, so the
                    // value is applied only after the source is removed. A failed clear rethrows,
                    // and the value is not set.
                    val target: CoroutineLiveData<Any?> = scope.target
                    this.resumed = true
                    if (suspendCall { target.clearSource() } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // Runs on both paths: after clearSource finished directly, or on the resumed
                // entry.
                scope.target.value = argument
                return Unit
            }
            26 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                var value: Any?
                if (resumed) {
                    if (resumed) {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    } else {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    result.throwOnFailure()
                    // Hands the captured LiveData to the target as its source. The body returns
                    // emitSource's result, or, on resumption, the value carried by result.
                    val target: CoroutineLiveData<Any?> = (this.receiver as LiveDataScopeImpl<Any?>).target
                    val source = argument as LiveData<Any?>
                    this.resumed = true
                    value = suspendCall { target.emitSource(source) }
                    if (value == coroutineSuspended) {
                        value = coroutineSuspended
                    }
                }
                return value
            }
            27 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val state = receiver as MutableState<*>
                    // Builds a snapshotFlow from a StateSnapshotBlock over the captured state with
                    // case 14, and runs a CustomFieldCollectLambda for the custom field on each
                    // value. collectLatest cancels an unfinished run when a newer value arrives.
                    val flow = snapshotFlow(StateSnapshotBlock(state, 14))
                    val action = CustomFieldCollectLambda(argument as CustomField, null)
                    this.resumed = true
                    if (suspendCall { flow.collectLatest(action as suspend (Any?) -> Unit) } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            28 -> {
                val coroutineSuspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        ErrorLogger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Refreshes the conversation and then runs the callback. A failed refresh
                    // rethrows before the callback; after a suspension, the callback runs on the
                    // resumed entry.
                    val conversation = receiver as Conversation
                    this.resumed = true
                    if (suspendCall { conversation.refresh() } == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                (argument as RefreshCallback).invoke()
                return Unit
            }
            else -> {
                // Here resumed is the Boolean given to invoke, not a step marker. true navigates
                // the container to its initial destination with the placeholder fragment and a
                // MultiCaseCallback with case 12; false does nothing but return Unit.
                val shouldNavigate = resumed
                CoroutineIntrinsics.COROUTINE_SUSPENDED
                result.throwOnFailure()
                if (shouldNavigate) {
                    MainContainerFragment.`_access$navigateToInitialDestination`(
                        receiver as MainContainerFragment,
                        argument as PlaceholderFragment,
                        MultiCaseCallback(12),
                    )
                }
                return Unit
            }
        }
    }
}
