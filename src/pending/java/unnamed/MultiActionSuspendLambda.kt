/*
 * Runs one of fifteen coroutine bodies: cases 0 through 13, plus a fallback for every other
 * actionCase value. Each body captures up to three values, and all but case 13 make one suspending
 * call, such as a scroll, a seek, a drag mutation, a flow collection or a request. A caller builds
 * an instance with a constructor and then calls invoke, which uses create to copy the captured
 * fields into a fresh instance and runs that copy's invokeSuspend with a successful Unit result.
 * invokeSuspend uses resumeFlag as its only progress marker, and any value the body needs after
 * suspending is parked in first or second beforehand.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.net.Uri
import android.view.InputEvent
import androidx.activity.FullyDrawnReporter
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.SliderState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHostKt
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.network.websocket.ClientMessage
import com.apollographql.apollo.network.websocket.WebSocket
import com.apollographql.apollo.network.websocket.WsProtocol
import com.apollographql.apollo.network.websocket.internal.SubscribableWebSocket
import com.apollographql.apollo.network.websocket.internal.SubscribableWebSocketKt
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.composer.data.SuggestionsPageableModel
import com.syrino.android.features.debug.bugreporter.screens.LogsFragment
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.feed.screens.PostDetailFragmentModel
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.quiz.services.AttemptsService
import com.syrino.android.ui.compose.components.attachments.VideoPlayerComponentKt
import com.syrino.android.ui.compose.components.attachments.VideoPlayerModel
import com.syrino.android.ui.compose.components.audio.AudioControlsVisibilityState
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex

/**
 * Suspend lambda shared by several coroutine bodies; [actionCase] selects the body that runs.
 */
class MultiActionSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * First captured value. Cases 6, 9 and 12 also write it before suspending, so the resumed call
     * can read back the reporter, web socket or mutex from here.
     */
    @JvmField
    var first: Any? = null
    /**
     * Chooses both the constructor shape that create rebuilds and the branch invokeSuspend runs.
     * It is fixed at construction, so a copy made by create keeps its parent's case.
     */
    @JvmField
    val actionCase: Byte
    /**
     * For every case except 13, this is false on first entry and set to true just before the
     * suspending call, so a re-entry with it true skips straight to reading the result. Case 13
     * never suspends and instead stores the Boolean given to its constructor, which decides
     * whether the audio controls are revealed.
     */
    @JvmField
    var resumeFlag: Boolean = false
    /**
     * Second captured value. Case 12 writes the transition state here before suspending and reads
     * it back on resumption.
     */
    @JvmField
    var second: Any? = null
    /**
     * Third captured value. It is a val, so the same object is seen before and after any
     * suspension.
     */
    @JvmField
    val extra: Any?

    constructor(
        first: VideoPlayerModel,
        second: Boolean,
        extra: AudioControlsVisibilityState,
        expandedState: MutableState<Boolean>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // Parameters land in shifted fields: the Boolean goes to resumeFlag, the visibility state
        // to second and the MutableState to extra. This is the layout that case 13 of create and
        // of invokeSuspend reads back.
        this.actionCase = 13
        this.first = first
        this.resumeFlag = second
        this.second = extra
        this.extra = expandedState
    }

    /**
     * Builds a fresh instance with the same case and captured fields, bound to the new completion;
     * value is not stored by any branch. Each branch casts the fields back to the types its
     * constructor expects, so a field holding an object of another class makes the cast throw
     * here. Any actionCase outside 0 to 13 is rebuilt as case 14.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (this.actionCase.toInt()) {
            0 -> MultiActionSuspendLambda(
                first as LiveBroadcastFragment?,
                second as MNConsumer<*>?,
                extra as MNAction?,
                continuation,
                0
            )

            1 -> MultiActionSuspendLambda(
                first as LazyListState?,
                second as State<*>?,
                extra as MutableState<Boolean>?,
                continuation,
                1
            )

            2 -> MultiActionSuspendLambda(
                first as MeasurementHolder?,
                second as Uri?,
                extra as InputEvent?,
                continuation,
                2
            )

            3 -> MultiActionSuspendLambda(
                first as SeekableTransitionState<*>?,
                second as State<*>?,
                extra as MutableFloatState?,
                continuation,
                3
            )

            4 -> MultiActionSuspendLambda(
                first as PointerInputScope?,
                second as PointerEventPass?,
                extra as Function1<*, *>?,
                continuation,
                4
            )

            5 -> MultiActionSuspendLambda(
                first as PostDetailFragmentModel?,
                second as CourseItemCard?,
                extra as AttemptsService?,
                continuation,
                5
            )

            // Cases 6 and 9 use the constructor without first, because their bodies fill first
            // themselves before suspending.
            6 -> MultiActionSuspendLambda(
                second as FullyDrawnReporter?,
                extra as Function1<*, *>?,
                continuation,
                6
            )

            // Cases 7 and 8 have the same drag body shape but get the mutex and drag scope from
            // different owners.
            7 -> MultiActionSuspendLambda(
                first as SliderDragHolder?,
                second as MutatePriority?,
                extra as Function2<*, *, *>?,
                continuation,
                7
            )

            8 -> MultiActionSuspendLambda(
                first as SliderState?,
                second as MutatePriority?,
                extra as Function2<*, *, *>?,
                continuation,
                8
            )

            9 -> MultiActionSuspendLambda(
                second as SubscribableWebSocket?,
                extra as ApolloRequest<*>?,
                continuation,
                9
            )

            10 -> MultiActionSuspendLambda(
                first as SuggestionsPageableModel?,
                second as String?,
                extra as String?,
                continuation,
                10
            )

            11 -> MultiActionSuspendLambda(
                first as TextFieldSelectionState?,
                second as PointerInputScope?,
                extra as SelectionGestureCallback?,
                continuation,
                11
            )

            // Case 12 carries only the transition state, so first and second start out null in the
            // copy.
            12 -> MultiActionSuspendLambda(
                extra as SeekableTransitionState<*>,
                continuation
            )

            // Passes resumeFlag on as the Boolean, so the copy keeps the reveal choice made at
            // construction.
            13 -> MultiActionSuspendLambda(
                first as VideoPlayerModel,
                resumeFlag,
                second as AudioControlsVisibilityState,
                extra as MutableState<Boolean>,
                continuation
            )

            else -> MultiActionSuspendLambda(
                first as WorkConstraintsTracker?,
                second as WorkSpec?,
                extra as OnConstraintsStateChangedListener?,
                continuation,
                14
            )
        } as Continuation<Unit>
    }

    /**
     * The returned object is either the body's Unit result or COROUTINE_SUSPENDED while the body
     * waits on its suspending call.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as CoroutineScope?
        return (create(scope, completion as Continuation<*>) as MultiActionSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
    }

    /**
     * On resumption, result holds the outcome of the awaited call; getOrThrow rethrows a failure
     * from it, so an exception from the suspending call surfaces in the branch that made it.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.actionCase.toInt()) {
            0 -> {
                val fragment = first as LiveBroadcastFragment?
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Case 0 fetches the live space's conversation, passing a callback built from
                    // the fragment and action, the error consumer, and this instance as
                    // continuation. A null fragment makes the !! throw before anything is fetched.
                    val conversationId = fragment!!.getBroadcastState().liveSpace.id
                    val action = extra as MNAction?
                    val onSuccess = ButtonActionCallback(fragment, action, 0x1b)
                    val onError = second as MNConsumer<*>?
                    resumeFlag = true
                    // If the lookup suspends, the sentinel is passed up; if it finishes at once,
                    // the branch falls through to Unit with no further work.
                    if (Conversations.`getOrFetch$default`(
                            fragment,
                            conversationId,
                            null,
                            onSuccess,
                            onError,
                            null,
                            this,
                            0x24,
                            null
                        ) === suspended
                    ) {
                        return suspended
                    }
                }
                return Unit
            }

            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val listState = first as LazyListState?
                    val size = LogsFragment.`_access$LogsScreen$lambda$0`(second as State<*>?).size
                    resumeFlag = true
                    if (LazyListState.`scrollToItem$default`(listState, size, 0, this, 2, null) === suspended) {
                        return suspended
                    }
                }
                // Reached from both the direct and the resumed path, so the flag is set to true
                // once per run, only after the scroll has returned.
                LogsFragment.`_access$LogsScreen$lambda$3`(extra as MutableState<Boolean>?, true)
                return Unit
            }

            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Case 2 registers an attribution source with the measurement manager held by
                    // first. first is cast without a null allowance, so a null there throws.
                    val measurementManager: MeasurementManager = (first as MeasurementHolder).measurementManager
                    val uri = second as Uri?
                    val event = extra as InputEvent?
                    resumeFlag = true
                    if (measurementManager.registerSource(uri, event, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            3 -> {
                val backStack = second as State<List<NavBackStackEntry>>?
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Case 3 seeks only when the back stack has at least two entries. It targets
                    // the entry just below the top, so with 3 entries index 1 is used, and a stack
                    // of 0 or 1 entries returns Unit without seeking.
                    if (NavHostKt.`_access$NavHost$lambda$38`(backStack).size > 1) {
                        val entry = NavHostKt.`_access$NavHost$lambda$38`(backStack)
                            .get(NavHostKt.`_access$NavHost$lambda$38`(backStack).size - 2) as NavBackStackEntry?
                        val transitionState = first as SeekableTransitionState<Any?>
                        // The seek fraction is read from the float state at the moment of the
                        // call, not on resumption.
                        val fraction = NavHostKt.`_access$NavHost$lambda$40`(extra as MutableFloatState?)
                        resumeFlag = true
                        if (transitionState.seekTo(fraction, entry, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }

            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val callContext: CoroutineContext = context
                    val inputScope = first as PointerInputScope
                    // Case 4 wraps this coroutine's own context, the event pass and the handler
                    // into a block that awaitPointerEventScope runs. The body completes once that
                    // call returns.
                    val block = PointerEventScopeBlock(
                        callContext,
                        second as PointerEventPass?,
                        extra as Function1<*, *>?,
                        null
                    )
                    resumeFlag = true
                    if (inputScope.awaitPointerEventScope(block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val model = first as PostDetailFragmentModel?
                    val courseCard = second as CourseItemCard?
                    val attemptService = extra as AttemptsService?
                    resumeFlag = true
                    // Case 5 hands the course card and attempts service to the model's
                    // quiz-attempt fetch, with this instance as continuation.
                    if (PostDetailFragmentModel.`_access$fetchQuizAttempt`(
                            model,
                            courseCard,
                            attemptService,
                            this
                        ) === suspended
                    ) {
                        return suspended
                    }
                }
                return Unit
            }

            // Case 6 registers with the FullyDrawnReporter before running the block, which holds
            // back the fully drawn report, and removes that registration once the block is done.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                val reporter: FullyDrawnReporter
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption, a failure from the block is rethrown only after the
                    // registration is removed, matching the catch on the first-entry path.
                    reporter = first as FullyDrawnReporter
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        reporter.removeReporter()
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    reporter = second as FullyDrawnReporter
                    val block = extra as (Continuation<Any?>) -> Any?
                    reporter.addReporter()
                    // If the report has already happened, the block is never run and the body
                    // returns straight away.
                    if (reporter.isFullyDrawnReported) {
                        return Unit
                    }
                    try {
                        // The reporter is saved in first because the resumed path takes it from
                        // there rather than from second.
                        first = reporter
                        resumeFlag = true
                        if (block.invoke(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        reporter.removeReporter()
                        throw e
                    }
                }
                // Reached after the block completes on either path, releasing the registration
                // added above.
                reporter.removeReporter()
                return Unit
            }

            7 -> {
                // Case 7 reads draggingState from the holder on every entry, so the resumed path
                // can reset it after the mutation.
                val holder = first as SliderDragHolder
                val draggingState = holder.draggingState
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    draggingState.value = true
                    val mutex: MutatorMutex = holder.dragMutex
                    val dragScope = holder.dragScope
                    val priority = second as MutatePriority?
                    val block = extra as Function2<*, *, *>?
                    resumeFlag = true
                    // mutateWith runs the block with the drag scope as receiver, and the given
                    // priority decides whether a mutation already holding the mutex is cancelled.
                    if (mutex.mutateWith(dragScope, priority, block, this) === suspended) {
                        return suspended
                    }
                }
                // Cleared only after mutateWith returns normally, directly or on resumption.
                draggingState.value = false
                return Unit
            }

            8 -> {
                // Case 8 recasts the slider state from first on every entry, so the dragging flag
                // can be cleared after resumption.
                val sliderState = first as SliderState?
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Dragging is marked before the mutex is taken, so observers see it for the
                    // whole mutation.
                    SliderState.`_access$setDragging`(sliderState, true)
                    val mutex: MutatorMutex = sliderState!!.t
                    val dragScope: DragScope = SliderState.`access$getDragScope$p`(sliderState)
                    val priority = second as MutatePriority?
                    val block = extra as Function2<*, *, *>?
                    resumeFlag = true
                    if (mutex.mutateWith(dragScope, priority, block, this) === suspended) {
                        return suspended
                    }
                }
                SliderState.`_access$setDragging`(sliderState, false)
                return Unit
            }

            9 -> {
                // Case 9 asks the protocol for the start message of the request, which may
                // suspend, and then sends that message on the socket captured before suspending.
                val subscribable = second as SubscribableWebSocket?
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                val webSocket: WebSocket
                val message: Any?
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the socket comes from first, and the message is the value
                    // delivered in result.
                    webSocket = first as WebSocket
                    message = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    webSocket = subscribable!!.m
                    val protocol: WsProtocol = subscribable.a
                    val request = extra as ApolloRequest<*>?
                    first = webSocket
                    resumeFlag = true
                    message = protocol.operationStart(request, this)
                    if (message === suspended) {
                        return suspended
                    }
                }
                SubscribableWebSocketKt.`_access$send`(webSocket, message as ClientMessage)
                return Unit
            }

            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Case 10 forwards both strings to updateQuery; the casts allow either to be
                    // null.
                    val pageableModel = first as SuggestionsPageableModel
                    val query = second as String?
                    val extraQuery = extra as String?
                    resumeFlag = true
                    if (pageableModel.updateQuery(query, extraQuery, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            11 -> {
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Case 11 runs the text field's selection gesture handling on the pointer
                    // scope and completes when that call returns.
                    val textFieldSelectionState = first as TextFieldSelectionState
                    val inputScope = second as PointerInputScope?
                    val gestureCallback = extra as SelectionGestureCallback?
                    resumeFlag = true
                    if (textFieldSelectionState.textFieldSelectionGestures(
                            inputScope,
                            gestureCallback,
                            this
                        ) === suspended
                    ) {
                        return suspended
                    }
                }
                return Unit
            }

            12 -> {
                // Case 12 hands the current target state to a waiting composition continuation. It
                // takes the state's composition mutex, records the target as composed, resumes the
                // pending continuation with that target and then clears it.
                var transitionState = extra as SeekableTransitionState<Any?>
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                val lock: Mutex
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    transitionState = second as SeekableTransitionState<Any?>
                    lock = first as Mutex
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Runs before locking, on first entry only.
                    transitionState.observeTotalDuration()
                    lock = transitionState.compositionContinuationMutex
                    // Both the mutex and the state are saved, so the resumed path can finish the
                    // update and release the same lock.
                    first = lock
                    second = transitionState
                    resumeFlag = true
                    // The mutex is taken with a null owner, matching unlock(null) in the finally
                    // block.
                    if (lock.lock(null, this) === suspended) {
                        return suspended
                    }
                }
                // The finally block releases the mutex even if resuming the continuation throws,
                // so later lock calls are not blocked.
                try {
                    transitionState.composedTargetState = transitionState.targetState
                    val compositionContinuation = transitionState.compositionContinuation
                    if (compositionContinuation != null) {
                        compositionContinuation.resumeWith(Result.success(transitionState.targetState))
                    }
                    // Clearing the field keeps a later run from resuming the same continuation a
                    // second time.
                    transitionState.compositionContinuation = null
                } finally {
                    lock.unlock(null)
                }
                return Unit
            }

            13 -> {
                result.getOrThrow()
                // Case 13 never suspends. While playback is loading, it sets the state behind
                // extra to true. Otherwise, if that state reads true, it sets it to false and
                // reveals the audio controls only when resumeFlag is true. With loading false, the
                // state true and the flag false, only the reset to false happens.
                val loadingPlayback = (first as VideoPlayerModel).isLoadingPlayback()
                val expandedState = extra as MutableState<Boolean>?
                if (loadingPlayback) {
                    VideoPlayerComponentKt.`_access$VideoPlayerComponent$lambda$5`(expandedState, true)
                } else if (VideoPlayerComponentKt.`_access$VideoPlayerComponent$lambda$4`(expandedState)) {
                    VideoPlayerComponentKt.`_access$VideoPlayerComponent$lambda$5`(expandedState, false)
                    if (resumeFlag) {
                        (second as AudioControlsVisibilityState).reveal()
                    }
                }
                return Unit
            }

            else -> {
                // The fallback case, reached for 14 and any other value, collects the tracker's
                // constraint flow for the work spec. Each emission goes to a collector built from
                // the listener and the spec.
                val workSpec = second as WorkSpec
                val suspended = COROUTINE_SUSPENDED
                val resumed = resumeFlag
                if (resumed) {
                    if (!resumed) {
                        ClosedStateThrower.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The flow is obtained only on first entry; on resumption collection has
                    // already ended and only Unit remains.
                    val constraintsFlow: Flow<*> = (first as WorkConstraintsTracker).track(workSpec)
                    val collector = ConstraintsFlowCollector(
                        extra as OnConstraintsStateChangedListener?,
                        workSpec,
                        9
                    )
                    resumeFlag = true
                    if (constraintsFlow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Builds case 12, which needs only the transition state; the body later stores the mutex and
     * state in first and second.
     */
    constructor(
        first: SeekableTransitionState<*>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.actionCase = 0x0c
        this.extra = first
    }

    /**
     * General form used by create for most cases. actionCase is taken as given, and any value
     * without its own branch runs the fallback body.
     */
    constructor(first: Any?, second: Any?, extra: Any?, completion: Continuation<Any?>?, actionCase: Byte) : super(
        2,
        completion
    ) {
        this.actionCase = actionCase
        this.first = first
        this.second = second
        this.extra = extra
    }

    /**
     * Leaves first null; cases 6 and 9 use it only to hold a value across their suspension.
     */
    constructor(second: Any?, extra: Any?, completion: Continuation<Any?>?, actionCase: Byte) : super(
        2,
        completion
    ) {
        this.actionCase = actionCase
        this.second = second
        this.extra = extra
    }
}
