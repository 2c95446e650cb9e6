/*
 * Runs one of many small suspend bodies, selected by point, that react to events, UI state,
 * LiveData, paging hints or channel elements. A caller invokes an instance as a two-argument
 * function: invoke calls create to build a fresh instance carrying the argument, then runs
 * invokeSuspend on that new instance at once. create keeps the point and the captured value.
 * Depending on the branch, it either stores the new argument in v or copies v over from the
 * template instance. No body suspends, so each call finishes in one invokeSuspend pass and returns
 * Unit or a branch-specific value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.view.View
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.DrawerPredictiveBackState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.EmittedSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PageFetcherSnapshot
import androidx.paging.ViewportHint
import com.syrino.android.app.events.Event
import com.syrino.android.app.managers.App
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.BasePipActivity
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.audio.AudioAttachment
import com.syrino.android.features.audio.AudioPlaybackManager
import com.syrino.android.features.audio.session.AudioSessionService
import com.syrino.android.features.carousel.screens.DiscoveryFragment
import com.syrino.android.features.cohost.screens.CohostFeedbackDialog
import com.syrino.android.features.detail.comments.compose.CommentThreadFragment
import com.syrino.android.features.emailverification.models.EmailVerificationViewModel
import com.syrino.android.features.events.components.eventlistcard.EventListCardComponent
import com.syrino.android.features.events.screens.EventsFragment
import com.syrino.android.features.flexspaces.api.OwnableSpaceFeaturesReorganizedEvent
import com.syrino.android.features.flexspaces.api.SpaceDeletedEvent
import com.syrino.android.features.flexspaces.api.SpaceUpdatedEvent
import com.syrino.android.features.flexspaces.api.UserLeftSpaceEvent
import com.syrino.android.features.flexspaces.data.pusher.UserJoinedSpaceEventData
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.flexspaces.presenters.network.pusher.events.FlexSpacePusherEventListener
import com.syrino.android.features.live.api.GlobalLiveSpacesEvent
import com.syrino.android.features.live.api.LiveSpacePresenceEvent
import com.syrino.android.features.live.api.LiveSpacePresenceItemRemovedEvent
import com.syrino.android.features.live.api.LiveSpacePresenceItemsAddedEvent
import com.syrino.android.features.live.api.LiveSpacePresenceRefreshedEvent
import com.syrino.android.features.live.api.LiveSpacePresenceSearchTermUpdatedEvent
import com.syrino.android.features.live.api.PipWindowForceCloseEvent
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.media.autoplay.QueueControls
import com.syrino.android.features.members.compose.models.MembersFilterState
import com.syrino.android.features.mfa.viewmodels.MFASetupRequiredFragmentModel
import com.syrino.android.features.network.events.NetworkUpdatedEvent
import com.syrino.android.features.networkdiscovery.bridge.NetworkDiscoveryJsFunctions
import com.syrino.android.features.networkdiscovery.screens.compose.WebViewHolder
import com.syrino.android.features.quiz.realtime.QuizUpdatedEvent
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.features.user.api.UserUpdatedEvent
import com.syrino.android.ui.compose.components.textfield.CodeInputModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * Several suspend lambda bodies merged into one class. [point] selects the body, [v] holds the
 * lambda's argument or its first captured value, and [captured] holds the other captured value.
 */
class TaggedCoroutineLambda(
    @JvmField var v: Any?,
    @JvmField val captured: Any?,
    completion: Continuation<*>?,
    @JvmField val point: Byte,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Casts p1 to the type the selected body expects, so a wrong argument type fails with
     * ClassCastException before any body runs; p2 is the caller's continuation. The template
     * instance never runs a body itself: the work happens on the instance that create returns, and
     * the template's fields are left as they were.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (point.toInt()) {
            28 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            27 -> (create((p1 as Event), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            26 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            25 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            24 -> (create((p1 as ViewportHint), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            23 -> (create((p1 as CharSequence), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            22 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            21 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            20 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            19 -> (create((p1 as Event), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            18 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            17 -> (create((p1 as Event), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            16 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            15 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            14 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            13 -> (create((p1 as Event), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            12 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            11 -> (create((p1 as Event), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            10 -> (create((p1 as Event), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            9 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            8 -> (create((p1 as Event), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            7 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            6 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            5 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            4 -> (create((p1 as CharSequence), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            3 -> (create((p1 as CoroutineScope), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            // Point 2 takes any argument, including null, without a cast; the null check happens
            // later in its body.
            2 -> (create(p1, p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            1 -> (create((p1 as Event), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            0 -> (create((p1 as QueueControls), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
            else -> (create((p1 as PageLoadResult<*>), p2 as Continuation<*>) as TaggedCoroutineLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows the failure if the continuation was resumed with one; invoke always passes
        // success(Unit), so on that path this line never throws.
        result.getOrThrow()
        // Branches that need no specific result fall through to the shared return of Unit at the
        // end.
        when (point.toInt()) {
            0 -> {
                val controls = v as QueueControls
                val service = captured as AudioSessionService
                val session = service.mediaSession
                // When the service has no media session, the ?. call skips the update, and
                // mediaButtonPreferences is not evaluated.
                session?.setMediaButtonPreferences(service.mediaButtonPreferences(controls))
            }
            1 -> {
                val event = v as Event

                // Any other event type is ignored; the activity is finished before onPipClosed is
                // called on the event.
                if (event is PipWindowForceCloseEvent) {
                    (captured as BasePipActivity).finish()
                    event.onPipClosed()
                }
            }
            2 -> {
                val e = v
                // Returns the element itself as the result instead of Unit. A null element throws,
                // and the message names the captured channel.
                if (e != null) {
                    return e
                } else {
                    throw IllegalArgumentException(
                        "null element found in ${captured as ReceiveChannel<*>}."
                    )
                }
            }
            3 -> {
                val state = v as Transition<*>
                // Runs the captured callback only while the transition's current state equals
                // ScreenStage.Chooser; a transition still heading toward that stage does nothing.
                if (state.currentState == ScreenStage.Chooser) {
                    (captured as () -> Unit).invoke()
                }
            }
            4 -> {
                // The model receives a String built from the text, not the CharSequence itself.
                val s = v as CharSequence
                (captured as CodeInputModel).onTextChanged(s.toString())
            }
            5 -> {
                val dialog = v as CohostFeedbackDialog
                // Passes whatever CohostFeedbackDialog.contentLambda00 derives from the captured
                // state to handleSideEffect on the dialog held in v.
                val values = CohostFeedbackDialog.contentLambda00(captured as State<*>)

                dialog.handleSideEffect(values)
            }
            6 -> {
                val fragment = v as CommentThreadFragment
                val state = captured as State<*>
                // An empty parentAuthorName leaves the hint and focus untouched. The state is read
                // again for the hint, so that read sees the value current at that moment.
                if (CommentThreadFragment.screenLambda0(state).parentAuthorName.length > 0) {
                    fragment.updateComposerHint(CommentThreadFragment.screenLambda0(state).parentAuthorName)
                    fragment.focusComposer()
                }
            }
            7 -> {
                val mediatorLiveData = v as MediatorLiveData<Any?>
                val liveData = captured as LiveData<Any?>
                // The observer wraps valueSetter so that each change of liveData is forwarded to
                // the mediator. MediatorLiveData throws IllegalArgumentException if the same
                // source is added again with a different observer, so running this body twice for
                // one pair fails.
                val valueSetter = MediatorLambda(mediatorLiveData, 0)
                mediatorLiveData.addSource(liveData, ObserverLambda(valueSetter, 1))
                return EmittedSource(liveData, mediatorLiveData)
            }
            8 -> {
                val event = v as Event
                // Only GlobalLiveSpacesEvent triggers a refresh; point 11 applies the same rule to
                // an EventsFragment.
                if (event is GlobalLiveSpacesEvent) {
                    (captured as DiscoveryFragment).refreshLiveSpaces()
                }
            }
            9 -> {
                val viewModel = v as EmailVerificationViewModel
                // Hands the captured code string to verifyCode along with two callbacks built
                // around the same view model; the tags 10 and 9 select their bodies.
                viewModel.verifyCode.invoke(
                    captured as String,
                    ViewModelLambda(viewModel, 10),
                    ViewModelResultLambda(viewModel, 9)
                )
            }
            10 -> {
                val event = v as Event
                // A UserUpdatedEvent marks the card's model dirty; other events are ignored.
                if (event is UserUpdatedEvent) {
                    val model = (captured as EventListCardComponent).model
                    model.markDirty()
                }
            }
            11 -> {
                val globalEvent = v as Event
                if (globalEvent is GlobalLiveSpacesEvent) {
                    (captured as EventsFragment).refreshLiveSpaces()
                }
            }
            12 -> {
                val composeView = v as ComposeView
                val state = captured as State<*>
                val layout = FlexSpaceFragment.onViewCreatedLambda1000(state)

                // Visibility, clickability and focusability all follow the same isVisible flag.
                // Hidden means GONE, so the view takes no layout space and also stops taking
                // clicks and focus. The state is read again for each property.
                val visibility = if (layout.isVisible()) View.VISIBLE else View.GONE
                composeView.visibility = visibility
                composeView.isClickable = FlexSpaceFragment.onViewCreatedLambda1000(state).isVisible()
                composeView.isFocusable = FlexSpaceFragment.onViewCreatedLambda1000(state).isVisible()
            }
            13 -> {
                val fragment = captured as FlexSpaceFragment
                val event = v as Event
                // Feature reorganizations and space updates are matched against
                // primarySpaceContext.id, while deletion is matched against currentSpaceId().
                // Events for other spaces are ignored.
                if (event is OwnableSpaceFeaturesReorganizedEvent) {
                    if (event.space.id == fragment.primarySpaceContext.id) {
                        fragment.refreshSpaceFeatures()
                    }
                } else if (event is SpaceUpdatedEvent) {
                    if (event.space.id == fragment.primarySpaceContext.id) {
                        fragment.repopulateSpaceDependentComponents()
                    }
                } else if (event is SpaceDeletedEvent) {
                    if (event.spaceId == fragment.currentSpaceId()) {
                        // The follow-up runs in the fragment's lifecycleScope, so it is cancelled
                        // if that lifecycle is destroyed first; this body returns without waiting
                        // for it.
                        fragment.lifecycleScope.launch(
                            block = SpaceDeletedLambda(fragment, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                } else if (event is UserLeftSpaceEvent) {
                    // Leaving is acted on only when the current space is the primary one;
                    // otherwise the early return ends the body with Unit.
                    if (fragment.currentSpaceId() != fragment.primarySpaceContext.id) {
                        return Unit
                    }
                    fragment.lifecycleScope.launch(
                        block = SpaceLeftLambda(fragment, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            14 -> {
                val listener = v as FlexSpacePusherEventListener
                val network = listener.network
                val handler = listener.getSubscriptionHandler()
                val data = captured as UserJoinedSpaceEventData
                // Fetches collections through the listener's network object and subscription
                // handler. It passes two callbacks: one carries the listener and the joined-space
                // data, the other captures nothing.
                network.fetchFlexSpaceCollections(
                    handler,
                    ListenerDataLambda(listener, data, 8),
                    NoCaptureLambda(5)
                )
            }
            15 -> {
                val liveData = v as LiveData<Any?>
                val observer = captured as ForeverObserver
                // observeForever keeps the observer active without any lifecycle owner, so it
                // stays registered until removeObserver is called for it, as point 16 does.
                // LiveData requires both calls to run on the main thread.
                liveData.observeForever(observer)
            }
            16 -> {
                val liveData = v as LiveData<Any?>
                val observer = captured as Observer<Any?>
                liveData.removeObserver(observer)
            }
            17 -> {
                val fragment = captured as LiveSpaceParticipantsFragment
                val event = v as Event
                if (event is LiveSpacePresenceEvent) {
                    // Item-level notifications are sent only while the search term is blank, so
                    // with an active search, add, remove and refresh events leave the adapter
                    // alone. A search-term change always triggers a full rebind. For example,
                    // startIndex 3 and count 2 insert rows 3 and 4. A null adapter skips every
                    // notification.
                    val filterEmpty = fragment.getSpace().participantPresence.searchTerm.isBlank()

                    when (event) {
                        is LiveSpacePresenceItemsAddedEvent -> {
                            if (filterEmpty) {
                                fragment.participantAdapter?.notifyItemRangeInserted(
                                    event.startIndex,
                                    event.count
                                )
                            }
                        }

                        is LiveSpacePresenceItemRemovedEvent -> {
                            if (filterEmpty) {
                                fragment.participantAdapter?.notifyItemRemoved(
                                    event.index
                                )
                            }
                        }

                        is LiveSpacePresenceRefreshedEvent -> {
                            if (filterEmpty) {
                                fragment.participantAdapter?.notifyDataSetChanged()
                            }
                        }

                        is LiveSpacePresenceSearchTermUpdatedEvent -> {
                            fragment.participantAdapter?.notifyDataSetChanged()
                        }

                        else -> {
                            // A presence event of any other subtype is reported and ends the body
                            // with null instead of Unit. Events that are not presence events fall
                            // through to Unit.
                            ErrorReporter.report()
                            return null
                        }
                    }
                }
            }
            18 -> {
                val subscriptionHandler = FragmentNavigator.subscriptionHandler
                val model = v as MFASetupRequiredFragmentModel
                val function = captured as () -> Unit
                // Signs out through the navigator's shared subscription handler; the callback
                // passed along carries the model and the captured function.
                App.signOut(subscriptionHandler, ModelFunctionLambda(model, function, 4))
            }
            19 -> {
                val activity = captured as MainActivity
                val event = v as Event

                // Both event types lead to the same drawer refresh; any other event is ignored.
                if (event is NetworkUpdatedEvent) {
                    activity.refreshDrawer()
                } else if (event is OwnableSpaceFeaturesReorganizedEvent) {
                    activity.refreshDrawer()
                }
            }
            // Registers the captured attachment with the playback manager held in v.
            20 -> {
                (v as AudioPlaybackManager).registerAudioAttachment(captured as AudioAttachment)
            }
            21 -> {
                val state = v as MembersFilterState

                // The captured flag is only ever cleared here, never set; while the bar is hidden,
                // the body does nothing.
                if (state.isBarShowing()) {
                    (captured as MutableState<Boolean>).value = false
                }
            }
            22 -> {
                val state = v as DrawerState

                // Clears the predictive back state only once the drawer is closed; an open or
                // moving drawer keeps it.
                if (state.isClosed) {
                    (captured as DrawerPredictiveBackState).clear()
                }
            }
            23 -> {
                // If the holder has no WebView, the search is skipped.
                val s = v as CharSequence
                (captured as WebViewHolder).webView?.let { webView ->
                    NetworkDiscoveryJsFunctions.search(webView, s.toString())
                }
            }
            24 -> {
                val hint = v as ViewportHint
                val config = (captured as PageFetcherSnapshot<*, *>).config

                // Returns a Boolean rather than Unit: true when either presented count, negated,
                // exceeds the paging config's jumpThreshold. For example, presentedItemsBefore =
                // -40 with jumpThreshold = 20 gives 40 > 20, so true, while presentedItemsBefore =
                // 5 gives -5 > 20, so false.
                return hint.presentedItemsBefore * -1 > config.jumpThreshold ||
                        hint.presentedItemsAfter * -1 > config.jumpThreshold
            }
            25 -> {
                val state = v as MutableTransitionState<Boolean>

                // Resets the float to 0f only when the target state is true; a false target leaves
                // it unchanged.
                if (state.targetState) {
                    (captured as MutableFloatState).floatValue = 0f
                }
            }

            // launch starts the captured function's coroutine in scope v and returns at once;
            // failures inside it are handled by that scope, not by this body.
            26 -> {
                (v as CoroutineScope).launch(
                    block = FunctionLambda(captured as () -> Unit, null, 1) as suspend CoroutineScope.() -> Unit
                )
            }

            27 -> {
                val event = v as Event
                // Goes back only for a QuizUpdatedEvent whose quizId equals the post id of the
                // fragment's quiz data. Because && short-circuits, the fragment is read only when
                // the event type matches.
                if (event is QuizUpdatedEvent &&
                    event.quizId == (captured as QuizFragment).quizModel().quizData.postId
                ) {
                    FragmentNavigator.handleBackPressed()
                }
            }

            // Starts a coroutine for the captured interaction source in scope v without waiting
            // for it.
            28 -> {
                (v as CoroutineScope).launch(
                    block = InteractionSourceLambda(captured as MutableInteractionSource, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                val data = v as PageLoadResult<*>
                // Only a Success result triggers the hashtag callback; other PageLoadResult kinds
                // are ignored.
                if (data is PageLoadResult.Success) {
                    (captured as SearchFragmentModel).onHighlightedHashtagFetch()
                }
            }
        }
        // Shared result for every branch that did not return earlier.
        return Unit
    }

    /**
     * Builds the instance that actually runs. Branches that use the argument store value in v and
     * keep captured. The other branches ignore value and copy both v and captured from this
     * instance, so they run with the values the template was built with. The else branch fixes
     * point at 29, so a template with any point outside 0..28 produces an instance that runs the
     * final else body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (point.toInt()) {
            // The scope passed through invoke is only type-checked there; the new instance
            // launches in the v of this instance.
            28 -> TaggedCoroutineLambda(v as CoroutineScope, captured as MutableInteractionSource, completion, 28)
            // The secondary constructor starts v as null, and value is assigned right after
            // construction.
            27 -> TaggedCoroutineLambda(captured as QuizFragment, completion, 27).also {
                it.v = value
            }
            26 -> TaggedCoroutineLambda(v as CoroutineScope, captured as () -> Unit, completion, 26)
            25 -> TaggedCoroutineLambda(v as MutableTransitionState<*>, captured as MutableFloatState, completion, 25)
            24 -> TaggedCoroutineLambda(captured as PageFetcherSnapshot<*, *>, completion, 24).also {
                it.v = value
            }
            23 -> TaggedCoroutineLambda(captured as WebViewHolder, completion, 23).also {
                it.v = value
            }
            22 -> TaggedCoroutineLambda(v as DrawerState, captured as DrawerPredictiveBackState, completion, 22)
            21 -> TaggedCoroutineLambda(v as MembersFilterState, captured as MutableState<*>, completion, 21)
            20 -> TaggedCoroutineLambda(v as AudioPlaybackManager, captured as AudioAttachment, completion, 20)
            19 -> TaggedCoroutineLambda(captured as MainActivity, completion, 19).also {
                it.v = value
            }
            18 -> TaggedCoroutineLambda(v as MFASetupRequiredFragmentModel, captured as () -> Unit, completion, 18)
            17 -> TaggedCoroutineLambda(captured as LiveSpaceParticipantsFragment, completion, 17).also {
                it.v = value
            }
            16 -> TaggedCoroutineLambda(v as LiveData<*>, captured as Observer<*>, completion, 16)
            15 -> TaggedCoroutineLambda(v as LiveData<*>, captured as ForeverObserver, completion, 15)
            14 -> TaggedCoroutineLambda(v as FlexSpacePusherEventListener, captured as UserJoinedSpaceEventData, completion, 14)
            13 -> TaggedCoroutineLambda(captured as FlexSpaceFragment, completion, 13).also {
                it.v = value
            }
            12 -> TaggedCoroutineLambda(v as ComposeView, captured as State<*>, completion, 12)
            11 -> TaggedCoroutineLambda(captured as EventsFragment, completion, 11).also {
                it.v = value
            }
            10 -> TaggedCoroutineLambda(captured as EventListCardComponent, completion, 10).also {
                it.v = value
            }
            9 -> TaggedCoroutineLambda(v as EmailVerificationViewModel, captured as String, completion, 9)
            8 -> TaggedCoroutineLambda(captured as DiscoveryFragment, completion, 8).also {
                it.v = value
            }
            7 -> TaggedCoroutineLambda(v as MediatorLiveData<*>, captured as LiveData<*>, completion, 7)
            6 -> TaggedCoroutineLambda(v as CommentThreadFragment, captured as State<*>, completion, 6)
            5 -> TaggedCoroutineLambda(v as CohostFeedbackDialog, captured as State<*>, completion, 5)
            4 -> TaggedCoroutineLambda(captured as CodeInputModel, completion, 4).also {
                it.v = value
            }
            3 -> TaggedCoroutineLambda(v as Transition<*>, captured as () -> Unit, completion, 3)
            // The stored value may be null here; it is the body, not create, that rejects a null
            // element.
            2 -> TaggedCoroutineLambda(captured as ReceiveChannel<*>, completion, 2).also {
                it.v = value
            }
            1 -> TaggedCoroutineLambda(captured as BasePipActivity, completion, 1).also {
                it.v = value
            }
            0 -> TaggedCoroutineLambda(captured as AudioSessionService, completion, 0).also {
                it.v = value
            }
            else -> TaggedCoroutineLambda(captured as SearchFragmentModel, completion, 29).also {
                // Stores the PageLoadResult that the else body inspects.
                it.v = value
            }
        }
    }

    /**
     * Used for lambdas whose argument is stored in [v] by [create].
     */
    constructor(captured: Any?, completion: Continuation<*>?, point: Byte) : this(null, captured, completion, point)
}
