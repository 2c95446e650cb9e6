/*
 * Runs one of 29 suspend actions chosen by a byte kind, each using a receiver and argument
 * captured when the object is built. A caller invokes the object with a coroutine scope, or with
 * the text for kind 6. The body casts receiver and argument to the types that kind expects and
 * then calls into UI fragments, measurement, paging, text, session, snackbar and animation
 * objects. Kind 14 returns its block's result; every other kind returns Unit. No state is shared
 * between kinds beyond the two captured values.
 */
package unnamed

import android.net.Uri
import android.os.Message
import android.util.Log
import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.NonTouchScrollingLogic
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.internal.toClipEntry
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.toMillis
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.toMillis
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.paging.PageFetcherSnapshot
import androidx.paging.SimpleProducerScope
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import com.google.firebase.sessions.SessionDatastoreImpl
import com.google.firebase.sessions.SessionLifecycleClient
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber
import com.google.firebase.sessions.settings.SettingsCache
import com.syrino.android.app.navigation.bottom.BottomNavigationTab
import com.syrino.android.app.navigation.bottom.MainFragment
import com.syrino.android.data.models.Person
import com.syrino.android.features.content.posts.global.components.SpaceSelectionModel
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import com.syrino.android.features.feed.screens.PostDetailFragmentModel
import com.syrino.android.features.feed.screens.`PostDetailFragmentModel$observeInlineCourseCompletions$1$invokeSuspend$$inlined$filter$1`
import com.syrino.android.features.gamification.data.GiftDefinitionData
import com.syrino.android.features.gamification.screens.SendGiftDialog
import com.syrino.android.features.members.compose.models.OnlineNowMember
import com.syrino.android.features.members.compose.sources.OnlineNowSource
import com.syrino.android.features.networkdiscovery.screens.compose.WebViewHolder
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import java.io.IOException

// Suspend blocks shared by many call sites; [kind] selects the block that runs
// with the captured [receiver] and [argument].
class ActionSuspendLambda(private val receiver: Any?, private val argument: Any?, private val kind: Byte) {

    /**
     * With a null receiver, kinds 6, 11 and 23 still work because they read only argument or
     * input. Kinds 14, 25 and 26 treat a null receiver as nothing to do, and kind 14 then returns
     * null.
     */
    constructor(argument: Any?, kind: Byte) : this(null, argument, kind)

    // [input] is the value the block is invoked with: the coroutine scope, or the text for kind 6.
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(input: Any?): Any? {
        // No cast below is checked against kind, so a receiver or argument of the wrong type
        // throws ClassCastException. Any kind outside 0 to 28, including a negative byte, falls to
        // the else branch.
        when (kind.toInt()) {
            0 -> (receiver as MainFragment).viewModel.switchToTab(argument as BottomNavigationTab)
            1 -> {
                val main = receiver as MainFragment
                // The tab switch is handed the fragment's own child fragment manager, so the
                // target fragment is placed inside that fragment's children.
                main.viewModel.showFragmentInTabs(main.childFragmentManager, argument as MBFragment)
            }
            // Kinds 2 to 5 forward the argument to the holder's measurement manager, and no
            // exception from those calls is caught here.
            2 -> (receiver as MeasurementHolder).measurementManager.deleteRegistrations(argument as DeletionRequest)
            3 -> (receiver as MeasurementHolder).measurementManager.registerTrigger(argument as Uri)
            4 -> (receiver as MeasurementHolder).measurementManager.registerWebSource(argument as WebSourceRegistrationRequest)
            5 -> (receiver as MeasurementHolder).measurementManager.registerWebTrigger(argument as WebTriggerRegistrationRequest)
            // If the coroutine is cancelled during the 500 ms delay, delay throws and the callback
            // never receives the text.
            6 -> delay(500L).also { (argument as Function1<String, Unit>).invoke(input as String) }
            // After 3000 ms, element 0 of the array is written into the state, so an empty array
            // throws at that point instead of writing.
            7 -> delay(3000L).also { (receiver as MutableLongState).longValue = (argument as Array<Long>)[0] }
            // Collecting a StateFlow never completes normally, so this kind suspends until its
            // coroutine is cancelled.
            8 -> (receiver as StateFlow<Any?>).collect(KindedFlowCollector(argument as WindowMotionDurationScale, 15))
            // snapshotFlow emits again whenever the state read inside it changes, and
            // collectLatest cancels the handler still running for the previous value.
            9 -> snapshotFlow(TextFieldStateReader(receiver as TextFieldState, 4))
                .collectLatest(TaggedCoroutineLambda(argument as WebViewHolder, null, 23))
            // The block runs as a scroll at user-input priority.
            10 -> (receiver as NonTouchScrollingLogic).scrollingLogic
                .scroll(MutatePriority.UserInput, argument as suspend NestedScrollScope.() -> Unit)
            11 -> {
                val source = argument as OnlineNowSource
                // The roster is read once per invocation, and each item is kept unless its id
                // equals the current user id.
                val roster = source.roster.read() as Iterable<*>
                val members = ArrayList<OnlineNowMember>()
                for (item in roster) {
                    // The current user id is fetched again for every item and compared as a Long.
                    // For example, roster ids 1, 2 and 3 with current user 2 leave members 1 and
                    // 3.
                    if ((item as OnlineNowMember).id != (source.currentUserId.invoke() as Number).toLong()) {
                        members.add(item)
                    }
                }
                source.members = members
                // rosterRead is set before publishing and before the early arrivals are handled.
                source.rosterRead = true
                source.publishMembers()
                // Ids that arrived before the roster was read are filtered by the presence tracker
                // into a separate list. That filtering finishes before any addOnlineMember call
                // runs.
                val arrived = source.arrivedBeforeRead
                val tracker = source.presenceTracker
                val arrivedOnline = ArrayList<Long>()
                for (id in arrived) {
                    if (tracker.isOnline(id)) {
                        arrivedOnline.add(id)
                    }
                }
                for (id in arrivedOnline) {
                    source.addOnlineMember(id)
                }
                // Clearing the list means the same early arrivals are not added again on a later
                // run.
                arrived.clear()
            }
            // A flow made by consumeAsFlow can be collected only once, so a second collection from
            // the same snapshot throws IllegalStateException.
            12 -> (receiver as PageFetcherSnapshot<*, *>).j.consumeAsFlow()
                .collect(ProducerChannelCollector(argument as SimpleProducerScope<*>, 1))
            13 -> (receiver as PageFetcherSnapshot<*, *>).d.collect(KindedFlowCollector(argument as Channel<*>, 17))
            // This is the only kind whose result reaches the caller. A null classifier skips the
            // block and yields null.
            14 -> return (receiver as TextClassifier?)?.let { (argument as suspend (TextClassifier) -> Any?).invoke(it) }
            15 -> {
                val model = receiver as PostDetailFragmentModel
                // The course completion events are filtered for the given card, and the matching
                // ones are collected back into the model.
                `PostDetailFragmentModel$observeInlineCourseCompletions$1$invokeSuspend$$inlined$filter$1`(
                    model.courseCompletionEvents,
                    argument as CourseItemCard,
                ).collect(KindedFlowCollector(model, 21))
            }
            16 -> {
                val dialog = receiver as ProfilePreviewDialog
                // The popup is dismissed first, then navigation to the gift screen starts, and the
                // dialog itself closes last.
                dialog.popupState.dismiss()
                dialog.navigateToSendGift(argument as Person)
                dialog.dismiss()
            }
            17 -> (receiver as InteractionSource).interactions.collect(InteractionCallbackCollector(argument as Function0<Unit>, 2))
            18 -> (receiver as InteractionSource).interactions.collect(KindedFlowCollector(argument as MutableIntState, 24))
            // The annotated string is converted into a clip entry and written to the clipboard.
            19 -> (receiver as Clipboard).setClipEntry((argument as AnnotatedString).toClipEntry())
            20 -> (receiver as SendGiftDialog).popupState.dismiss(GiftDismissCallback(receiver, argument as GiftDefinitionData, 1))
            21 -> {
                try {
                    // Only IOException is caught and logged as a warning. Any other failure from
                    // reading or editing the store propagates to the caller.
                    val dataStore = SessionDatastoreImpl.f.getValue(
                        (receiver as SessionDatastoreImpl).a,
                        SessionPreferencesHolder.delegatedProperties[0],
                    ) as DataStore<Preferences>
                    dataStore.edit(SessionIdEditor(argument as String, null))
                } catch (e: IOException) {
                    Log.w("FirebaseSessionsRepo", "Failed to update session Id: $e")
                }
            }
            22 -> {
                val configHolder = argument as List<Message>
                val client = receiver as SessionLifecycleClient
                // Nothing is sent when no subscriber is registered. Nothing is sent either when
                // every registered subscriber has data collection disabled.
                val registered = FirebaseSessionsDependencies.getRegisteredSubscribers()
                if (registered.isEmpty()) {
                    Log.d("SessionLifecycleClient", "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent.")
                } else {
                    var anyEnabled = false
                    // The loop stops at the first subscriber with collection enabled, because one
                    // is enough to send.
                    for (subscriber in registered.values) {
                        if ((subscriber as SessionSubscriber).isDataCollectionEnabled) {
                            anyEnabled = true
                            break
                        }
                    }
                    if (!anyEnabled) {
                        Log.d("SessionLifecycleClient", "Data Collection is disabled for all subscribers. Skipping this Event")
                    } else {
                        // At most two messages are sent, the latest with code 2 and the latest
                        // with code 1. Any code with no message is skipped.
                        val code2 = client.getLatestByCode(configHolder, 2)
                        val code1 = client.getLatestByCode(configHolder, 1)
                        val messages = ArrayList<Message>()
                        if (code2 != null) {
                            messages.add(code2)
                        }
                        if (code1 != null) {
                            messages.add(code1)
                        }
                        // Sorting by when makes the send order follow the time the messages
                        // were posted, not the order they were collected in.
                        for (msg in messages.sortedBy { it.`when` }) {
                            client.sendMessageToServer(msg)
                        }
                    }
                }
            }
            23 -> {
                val settings = argument as SettingsCache
                // first() suspends until the store's data flow emits once, then takes that single
                // snapshot of preferences.
                val preferences = settings.a.data.first()
                settings.updateSessionConfigs(preferences.toPreferences())
            }
            24 -> {
                val dragState = receiver as DraggableState
                val stateReader = argument as State<*>
                // Runs a drag at user priority, then invokes the latest callback with 0.
                dragState.drag(MutatePriority.UserInput) { }
                (stateReader.value as Function1<Float, Unit>).invoke(0.0f)
            }
            25 -> {
                val snackbarData = receiver as SnackbarData?
                if (snackbarData != null) {
                    // The timeout depends on the duration, on whether an action label is present
                    // and on the accessibility manager. If the coroutine is cancelled during the
                    // delay, the snackbar is not dismissed.
                    val timeoutMs = snackbarData.visuals.duration.toMillis(
                        snackbarData.visuals.actionLabel != null,
                        (argument as AccessibilityManager?),
                    )
                    delay(timeoutMs)
                    snackbarData.dismiss()
                }
            }
            26 -> {
                // This branch does the same as kind 25, but for the other snackbar type, whose
                // duration and label sit directly on the data.
                val snackbarData = receiver as androidx.compose.material.SnackbarData?
                if (snackbarData != null) {
                    val timeoutMs = snackbarData.duration.toMillis(
                        snackbarData.actionLabel != null,
                        (argument as AccessibilityManager?),
                    )
                    delay(timeoutMs)
                    snackbarData.dismiss()
                }
            }
            27 -> {
                val query = argument as CharSequence
                val model = receiver as SpaceSelectionModel
                // When the query equals the current term, nothing waits and nothing is cleared.
                // For example, term "ab" and query "ab" do nothing, while query "abc" waits 500
                // ms, sets the term and clears the list.
                if (model.getPageableModel().getSearchTerm() != query.toString()) {
                    // Cancelling the coroutine during this wait leaves the old term and the list
                    // untouched.
                    delay(500L)
                    model.getPageableModel().setSearchTerm(query.toString())
                    model.getPageableModel().clear()
                }
            }
            // The value is animated to 0 with the given spec, and the call suspends for the
            // animation.
            28 -> (receiver as AnimatedValueHolder).animatable.animateTo(0.0f, (argument as AnimationSpec<Float>))
            else -> (receiver as StyleOuterNode).y.processInteractions(argument as InteractionSource)
        }
        // Every kind except 14 reaches this line, so each of them gives Unit to the caller.
        return Unit
    }
}
