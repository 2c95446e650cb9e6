/*
 * Packs many unrelated one-argument callbacks into one function class. The constructor fixes a
 * target and a kind byte, and each invoke casts target and input to the types that kind expects
 * and runs that case. Nothing checks the types against kind beforehand, so a wrong pairing fails
 * with ClassCastException only when the callback runs. Most cases return Unit, some return a
 * computed value, and any kind outside 0 to 28, negatives included, falls to the slider case.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.content.internal.dragAndDropRequestPermission
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.text.SecureTextFieldController
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.unit.Constraints

import com.syrino.android.app.realtime.RealtimeChannel
import com.syrino.android.app.realtime.constants.PusherSubscriptionType
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.search.components.SearchResultArticleComponent
import com.syrino.android.features.search.components.SearchResultSpacePageComponent
import com.syrino.android.features.search.models.SearchResultsPageableModel
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.search.screens.findResultType
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.models.utils.HtmlUtil
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.compose.components.pulsar.PulsarStyle
import com.syrino.android.ui.compose.components.slider.SliderModel
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.ui.views.StickyToastView
import com.pusher.client.Pusher

import kotlin.coroutines.resume
import kotlin.math.roundToInt

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptorImpl

import timber.log.Timber

/** Single-argument callbacks sharing one class; [kind] selects which one runs against [target]. */
class CallbackDispatcher(val target: Any?, val kind: Byte) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // The byte is widened to Int, so its full range of -128 to 127 reaches this when.
        return when (kind.toInt()) {
            0 -> {
                val producer = target as FloatProducer
                val receiver = input as SemanticsPropertyReceiver
                // Range info is set only for a positive progress value. The producer is invoked
                // twice, so the reported value is whatever the second call yields.
                if (producer.invoke() > 0f) {
                    // The range is fixed at 0 to 1 with 0 steps, which makes the bar continuous.
                    receiver.progressBarRangeInfo = ProgressBarRangeInfo(producer.invoke(), 0f..1f, 0)
                }
                Unit
            }
            1 -> {
                val style = target as PulsarStyle
                val scope = input as DrawScope
                with(scope) {
                    // Draws at full opacity, using the start radius converted to pixels and the
                    // draw scope's default center.
                    drawCircle(
                        color = style.pulsarColor,
                        radius = style.pulsarStartRadius.toPx(),
                        alpha = 1f
                    )
                }
                Unit
            }
            2 -> {
                val fragment = target as QuizFragment
                val canContinue = input as Boolean
                fragment.viewModel.setCanContinue(canContinue)
                Unit
            }
            3 -> {
                val channel = target as RealtimeChannel
                val pusher = input as Pusher
                try {
                    // Only PRIVATE and PRESENCE have branches. For any other type the callback
                    // subscribes to nothing and returns Unit.
                    when (channel.subscriptionType) {
                        PusherSubscriptionType.PRIVATE -> {
                            Timber.d("Subscribing PRIVATE Channel: ${channel.channelName}")
                            val privateChannel = pusher.subscribePrivate(
                                channel.channelName,
                                channel,
                                *channel.eventNames
                            )
                            // The channel instance returned by Pusher is attached back to the
                            // RealtimeChannel, which also acts as the event listener.
                            channel.attachChannelInstance(privateChannel)
                        }
                        PusherSubscriptionType.PRESENCE -> {
                            Timber.d("Subscribing PRESENCE Channel: ${channel.channelName}")
                            val presenceChannel = pusher.subscribePresence(
                                channel.channelName,
                                channel,
                                *channel.eventNames
                            )
                            channel.attachChannelInstance(presenceChannel)
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // Only IllegalArgumentException is caught and logged. Any other exception from
                    // the subscribe calls propagates to the caller.
                    Timber.e(e, "Subscribing Failed! Channel: ${channel.channelName}")
                }
                Unit
            }
            4 -> {
                (target as ReceiveContentNode).dragAndDropRequestPermission(input as DragAndDropEvent)
                Unit
            }
            5 -> {
                (target as ControlledComposition).recordReadOf(input as Any)
                Unit
            }
            6 -> {
                val recomposer = target as Recomposer
                val cause = input as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed", cause)
                // Any continuation to resume is captured inside the synchronized block but resumed
                // only after the monitor on recomposer.d is released.
                var continuationToResume: CancellableContinuation<Unit>? = null
                synchronized(recomposer.d) {
                    val runnerJob = recomposer.e
                    if (runnerJob != null) {
                        recomposer.w.value = Recomposer.State.ShuttingDown
                        // When t is false, runnerJob is cancelled with the wrapped cause.
                        // Otherwise s is taken for resumption and runnerJob is not cancelled here.
                        if (!recomposer.t) {
                            runnerJob.cancel(cancellation)
                        } else {
                            continuationToResume = recomposer.s
                        }
                        recomposer.s = null
                        // The final ShutDown state and the stored cause f are set only once
                        // runnerJob completes, under the same monitor.
                        runnerJob.invokeOnCompletion {
                            synchronized(recomposer.d) {
                                recomposer.f = cause
                                recomposer.w.value = Recomposer.State.ShutDown
                            }
                        }
                    } else {
                        // With no runner job, shutdown finishes at once and the
                        // CancellationException wrapper, not the raw cause, is stored.
                        recomposer.f = cancellation
                        recomposer.w.value = Recomposer.State.ShutDown
                    }
                }
                continuationToResume?.resume(Unit)
                Unit
            }
            7 -> {
                (target as RecordingInputConnection).a(input as EditCommand)
                Unit
            }
            8 -> {
                val component = target as RecyclerComponent
                val view = input as StickyToastView
                view.setStyle(component.model.floatingBadgeStyle)
                view.setTitle(component.model.floatingBadgeText.get(view.context))
                val floatingBadgeIconRes = component.model.floatingBadgeIconRes
                // A null icon resource clears any previous right icon, so a reused view does not
                // keep a stale one.
                if (floatingBadgeIconRes != null) {
                    view.setRightIcon(floatingBadgeIconRes)
                } else {
                    view.clearRightIcon()
                }
                view.toggleSpinner(component.model.showFloatingBadgeSpinner)
                Unit
            }
            9 -> {
                val saver = target as Saver<Any?, Any>
                val state = input as MutableState<Any?>
                // require throws IllegalArgumentException for a state that is not a
                // SnapshotMutableState.
                require(state is SnapshotMutableState<Any?>)
                // A null saved value stays null and is not passed to restore. The new state keeps
                // the original mutation policy.
                val restored = if (state.value != null) saver.restore(state.value!!) else null
                mutableStateOf(restored, state.policy)
            }
            10 -> {
                val measurable = target as Measurable
                with(input as Placeable.PlacementScope) {
                    // The measurable gets zero-by-zero fixed constraints and is placed at the
                    // origin.
                    measurable.measure(Constraints.fixed(0, 0)).place(0, 0)
                }
                Unit
            }
            11 -> {
                val registry = (target as tx8).c
                // When c is null, every value is reported as savable.
                if (registry != null) registry.canBeSaved(input as Any) else true
            }
            12 -> {
                val state = target as ScrollState
                val delta = input as Float
                // Carries the sub-pixel remainder over to the next scroll.
                val absolute = state.value + delta + state.f
                // Worked example for a clamp: value 98, delta 5, f 0 and maxValue 100 give
                // absolute 103, which is clamped to 100, so consumed is 2.
                val newValue = absolute.coerceIn(0f, state.maxValue.toFloat())
                val changed = absolute != newValue
                val consumed = newValue - state.value
                // Worked example with no clamp: value 10, delta 3.4 and f 0.3 give 13.7. The
                // consumed 3.7 rounds to 4, the position becomes 14 and f becomes -0.3.
                val consumedInt = consumed.roundToInt()
                state.a.intValue = state.value + consumedInt
                state.f = consumed - consumedInt
                // Without clamping the original delta is reported as consumed, here 3.4. With
                // clamping only the clamped amount is reported, here 2.
                if (changed) consumed else delta
            }
            13 -> {
                (target as NestedScrollScope).scrollByWithOverscroll(
                    (input as DragEvent.DragDelta).delta,
                    NestedScrollSource.UserInput
                )
                Unit
            }
            14 -> {
                val logic = target as ScrollingLogic
                val offset = input as Offset
                // Returns whatever logic.a yields for the offset together with logic.k and
                // logic.j.
                logic.a(logic.k, offset, logic.j)
            }
            15 -> {
                val logic = target as i19
                val offset = input as Offset
                logic.a(logic.h, offset, logic.g)
            }
            16 -> {
                val fragment = target as SearchFragment
                val hashtag = input as String
                // The selected hashtag text is handed to the view model's handler unchanged.
                fragment.viewModel.hashtagSelectedHandler.accept(hashtag)
                Unit
            }
            17 -> {
                val component = target as SearchResultArticleComponent
                val view = input as BadgeView
                view.setTitle(component.model.tagTypeData.name)
                Unit
            }
            18 -> {
                val member = target as MemberData
                val view = input as CustomTextView
                // HTML markup is stripped from the member location before it is shown.
                view.text = HtmlUtil.stripHtml(member.location)
                Unit
            }
            19 -> {
                val component = target as SearchResultSpacePageComponent
                val view = input as BadgeView
                view.setTitle(component.model.tagTypeData.name)
                Unit
            }
            20 -> {
                val pageable = target as SearchResultsPageableModel
                val index = input as Int
                // Returns the result type of the item at the given index of the pageable model.
                findResultType(pageable.getItem(index))
            }
            21 -> {
                val controller = target as SecureTextFieldController
                // The controller hides b only when focus is lost. Gaining focus does nothing.
                if (!(input as FocusState).isFocused) {
                    controller.b.hide()
                }
                Unit
            }
            22 -> {
                val observer = target as MouseSelectionObserver
                val change = input as PointerInputChange
                // The pointer change is consumed only when onExtendDrag reports that it handled
                // the position.
                if (observer.onExtendDrag(change.position)) {
                    change.consume()
                }
                Unit
            }
            23 -> {
                val sequence = target as Sequence<*>
                // A non-null element is returned unchanged. A null throws IllegalArgumentException
                // whose message names the sequence.
                input ?: throw IllegalArgumentException("null element found in $sequence.")
            }
            // Returns a Boolean: membership of input in the target array, compared with equals.
            24 -> (target as Array<Any?>).contains(input)
            25 -> {
                val descriptor = target as SerialDescriptorImpl
                val index = input as Int
                "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            // Ignores input and returns the target serializer.
            26 -> target as KSerializer<*>
            27 -> {
                val fragment = target as SettingsRootFragment
                fragment.onPrivateChatEvent()
                Unit
            }
            28 -> {
                val observer = target as pj9
                // f is force-unwrapped, so a null f throws NullPointerException before watch runs.
                observer.watch(observer.f!!, input)
                Unit
            }
            else -> {
                val model = target as SliderModel
                val value = input as Float
                // The value is clamped to 0 to 1 before it reaches the model, so 1.3 arrives as
                // 1.0. This case always returns true.
                model.onValueChange(value.coerceIn(0f, 1f))
                true
            }
        }
    }
}
