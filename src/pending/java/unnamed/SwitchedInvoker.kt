/*
 * Packs many unrelated zero-argument actions into one function object. In invoke, case picks a
 * branch, and that branch casts receiver to the type it needs. It then either returns a value read
 * or computed from the receiver, or performs a side effect and returns Unit. Branches bind view
 * bindings, read fragment arguments with defaults, compute text sizes, magnifier positions,
 * animation delays and request body lengths, and cancel uploads. A receiver of the wrong type for
 * its case throws ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package unnamed

import android.view.View
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.RepeatableSpec
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.unit.IntRect
import androidx.core.os.BundleCompat
import androidx.window.core.Version
import com.apollographql.apollo.api.http.UploadsHttpBody
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.component.viewpager.ViewPagerComponent
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.databinding.ComponentToastBinding
import com.syrino.android.databinding.ComponentTooltipBinding
import com.syrino.android.databinding.ComponentUnimplementedBinding
import com.syrino.android.databinding.ComponentViewPagerBinding
import com.syrino.android.databinding.TitleGutterTextBinding
import com.syrino.android.databinding.TitleGutterToggleBinding
import com.syrino.android.extensions.isNull
import com.syrino.android.extensions.updateDimensionsRes
import com.syrino.android.features.audio.AudioAttachment
import com.syrino.android.features.audio.compose.VoiceNoteTranscriptPopup
import com.syrino.android.features.audio.compose.models.VoiceNoteTranscriptModel
import com.syrino.android.features.chat.compose.models.UserReactionsDialogModel
import com.syrino.android.features.chat.compose.screens.UsersReactionsDialog
import com.syrino.android.features.invite.screens.UserLevelFragment
import com.syrino.android.features.leaderboard.screens.TopRecognizersPopup
import com.syrino.android.features.media.universal.UploadController
import com.syrino.android.features.media.universal.UploadFailureReason
import com.syrino.android.ui.components.ImageModel
import com.syrino.android.ui.components.ToastComponent
import com.syrino.android.ui.components.TooltipComponent
import com.syrino.android.ui.components.TruncatableHtmlComposite
import com.syrino.android.ui.components.UnimplementedComponent
import com.syrino.android.ui.components.subcomponent.title.TextGutterItem
import com.syrino.android.ui.components.subcomponent.title.ToggleGutterItem
import com.syrino.android.ui.compose.components.attachments.VideoPlayerModel
import com.syrino.android.ui.compose.components.textfield.TextFieldModel
import com.syrino.android.ui.overlays.tips.TipWithButton
import io.intercom.android.sdk.tickets.create.data.TicketRepository
import io.intercom.android.sdk.tickets.list.ui.TicketsScreenViewModel
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.blackholeSink
import okio.buffer
import timber.log.Timber

// Shared no-argument action; [case] selects which action runs on [receiver].
class SwitchedInvoker(@JvmField val receiver: Any?, @JvmField val case: Byte) : () -> Any? {
    /**
     * Cases 0 to 28 have their own branches. Every other byte value, negative ones included,
     * reaches the final branch, which requires a VoiceNoteTranscriptPopup.
     */
    override fun invoke(): Any? {
        when (case.toInt()) {
            0 -> {
                val v = receiver as TextFieldColors
                return v.k
            }
            1 -> {
                val v = receiver as TextFieldModel
                return v.inputText.text
            }
            2 -> {
                val v = receiver as TextDelegate
                // The size comes only from the delegate's style, density and font resolver, and is
                // returned unchanged.
                return computeSizeForDefaultText(
                    v.style,
                    v.density,
                    v.fontFamilyResolver
                )
            }
            3 -> {
                val v = receiver as TextFieldMagnifierNodeImpl28
                // The center is computed when v.t is true or the direct drag started from touch.
                // Any other input type with v.t false yields Offset.Unspecified.
                return if (v.t || v.r.directDragGestureInitiator == TextFieldSelectionState.InputType.Touch) {
                    calculateSelectionMagnifierCenterAndroid(
                        v.q,
                        v.r,
                        v.s,
                        v.magnifierSize
                    )
                } else {
                    Offset.Unspecified
                }
            }
            4 -> {
                val holder = receiver as ForegroundStyleHolder
                return holder.style
            }
            5 -> {
                // Unlike case 4, the receiver itself is returned; the cast only checks that it is
                // a TextForegroundStyle.
                return receiver as TextForegroundStyle
            }
            6 -> {
                val v = receiver as TextGutterItem
                // Cases 6, 13, 14, 16, 19 and 28 each call bind on the component's current root
                // view and return a new binding on every invocation.
                return TitleGutterTextBinding.bind(v.getRootView())
            }
            7 -> {
                val v = receiver as TextLayoutState
                return v.a.value
            }
            8 -> {
                val v = receiver as IntRect
                return v.topLeft
            }
            9 -> {
                val v = receiver as TextStringSimpleNode
                // A is cleared before semantics, measurement and draw of the node are invalidated;
                // the branch always returns true.
                v.A = null
                v.invalidateSemantics()
                v.invalidateMeasurement()
                v.invalidateDraw()
                return true
            }
            10 -> {
                MNCallback.safeInvoke(receiver as Callback2<*>)
                return Unit
            }
            11 -> {
                return TicketsScreenViewModel.a(receiver as TicketRepository)
            }
            12 -> {
                val v = receiver as TipWithButton
                // A missing argument falls back to false; a stored value that is not Boolean fails
                // the cast.
                return v.getArgumentSafe("tip_arrow_facing_up", false) as Boolean
            }
            13 -> {
                val v = receiver as ToastComponent
                return ComponentToastBinding.bind(v.getRootView())
            }
            14 -> {
                val v = receiver as ToggleGutterItem
                return TitleGutterToggleBinding.bind(v.getRootView())
            }
            15 -> {
                val toggle = receiver as BooleanToggle
                // The toggle's own value is not assigned here. The negated value goes to
                // onValueChange, so a value of true sends false.
                toggle.onValueChange.invoke(!toggle.value)
                return Unit
            }
            16 -> {
                val v = receiver as TooltipComponent
                return ComponentTooltipBinding.bind(v.getRootView())
            }
            17 -> {
                val v = receiver as TopRecognizersPopup
                v.viewModel.retry()
                return Unit
            }
            18 -> {
                val v = receiver as TruncatableHtmlComposite
                val rootComponent = v.contentComponent
                // Without a truncation height resource, nothing is measured or changed.
                if (v.getModel().truncationHeightRes.isNull()) {
                    return Unit
                }
                val rootView = rootComponent.getRootView()
                val viewContext = v.getViewContext()
                // The root view is measured with the screen width as the width size before its
                // height is read, so measuredHeight reflects the current content.
                rootView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        Config.getScreenWidth(viewContext),
                        Int.MIN_VALUE
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, 0)
                )
                // The comparison is strict: with a resolved limit of 600 px, a measured 900
                // truncates, while exactly 600 leaves the view as is. Truncation resizes the root
                // view to the resource and shows the image and button models.
                if (rootComponent.getRootView().measuredHeight > v.resolveDimen(v.getModel().truncationHeightRes!!)) {
                    Timber.d("Content height exceeded maximum. Truncating...")
                    val rootView = rootComponent.getRootView()
                    rootView.updateDimensionsRes(v.getModel().truncationHeightRes)
                    (v.imageComponent.getModel() as ImageModel).show()
                    (v.buttonComponent.getModel() as ButtonModel).show()
                    return Unit
                }
                return Unit
            }
            19 -> {
                val v = receiver as UnimplementedComponent
                return ComponentUnimplementedBinding.bind(v.getRootView())
            }
            20 -> {
                val v = receiver as UploadController
                // Cancelling is one-shot. The flag is set first, so a second call returns here
                // without touching the job or the command.
                if (v.cancelled) {
                    return Unit
                }
                v.cancelled = true
                val job = v.uploadJob
                if (job != null) {
                    job.cancel()
                }
                v.uploadJob = null
                val localCommand = v.command
                v.command = null
                // With no command, or one that is no longer active, the failure is reported here
                // as USER_CANCELLED. An active command is cancelled instead, and this branch
                // reports nothing.
                if (localCommand == null || !localCommand.isActive()) {
                    v.onUploadFailed(UploadFailureReason.USER_CANCELLED, null)
                    return Unit
                }
                localCommand.cancel()
                return Unit
            }
            21 -> {
                val v = receiver as UploadsHttpBody
                // The body is written into ByteCountingSink over a blackhole sink, and its
                // byteCount is read only after the flush pushes buffered bytes through. For
                // example, 120 counted bytes plus uploads with contentLength 1000 and 500 return
                // 1620.
                val byteCountingSink = ByteCountingSink(blackholeSink())
                val bufferedSink = byteCountingSink.buffer()
                v.a(bufferedSink, false)
                bufferedSink.flush()
                val n = byteCountingSink.byteCount
                val values = v.a.values
                var sum = 0L
                for (upload in values) {
                    sum += upload.contentLength
                }
                return n + sum
            }
            22 -> {
                val v = receiver as UserActivityEvent
                val scope: CoroutineScope = v.scope
                // The block is launched in the event's scope, and the branch returns Unit without
                // waiting for it.
                scope.launch(block = UserActivityLaunchBlock(v, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            23 -> {
                val v = receiver as UserLevelFragment
                // A missing space argument defaults to the current network id. Any Number stored
                // is returned as Long, so Int 42 becomes 42L.
                val value = v.getArgumentSafe(
                    "space",
                    Network.current().id
                ) as Number
                return value.toLong()
            }
            24 -> {
                val v = receiver as UsersReactionsDialog
                return UserReactionsDialogModel.Factory(v.reactionTarget, v.reactionData)
            }
            25 -> {
                // Specs with no delay, and repeatable specs whose start offset is not of type
                // Delay, give 0. For example, a RepeatableSpec with a fast-forward offset of 200
                // ms returns 0.
                var delayMillis: Number = 0L
                val v = receiver as AnimationSpec<*>
                when (v) {
                    is TweenSpec<*> -> delayMillis = v.delay
                    is SnapSpec<*> -> delayMillis = v.delay
                    is KeyframesSpec<*> -> delayMillis = v.config.delayMillis
                    is RepeatableSpec<*> -> if (v.initialStartOffset.offsetType == StartOffsetType.Delay) {
                        delayMillis = v.initialStartOffset.offsetMillis
                    }
                    is InfiniteRepeatableSpec<*> -> if (v.initialStartOffset.offsetType == StartOffsetType.Delay) {
                        delayMillis = v.initialStartOffset.offsetMillis
                    }
                    is VectorizedDurationBasedAnimationSpec<*> -> delayMillis = v.delayMillis
                    else -> {
                    }
                }
                // The Number is converted at the end, so Int and Long delays are returned alike as
                // Long.
                return delayMillis.toLong()
            }
            26 -> {
                val v = receiver as Version
                // Packs the three parts as v.a·2^64 + v.b·2^32 + v.c when each is between 0 and
                // 2^32 − 1; for 1, 2 and 3 this gives 18446744082299486211.
                return BigInteger.valueOf(v.a.toLong()).shiftLeft(32)
                    .or(BigInteger.valueOf(v.b.toLong()))
                    .shiftLeft(32)
                    .or(BigInteger.valueOf(v.c.toLong()))
            }
            27 -> {
                val v = receiver as VideoPlayerModel
                v.onPlayPause.invoke()
                return Unit
            }
            28 -> {
                val v = receiver as ViewPagerComponent
                return ComponentViewPagerBinding.bind(v.getRootView())
            }
            else -> {
                val v = receiver as VoiceNoteTranscriptPopup
                // Throws IllegalStateException with the shown message when the popup has no
                // arguments or no serializable AudioAttachment under audio_attachment.
                val bundle = v.arguments
                if (bundle != null) {
                    val audioAttachment = BundleCompat.getSerializable(
                        bundle,
                        "audio_attachment",
                        AudioAttachment::class.java
                    )
                    if (audioAttachment != null) {
                        return VoiceNoteTranscriptModel.Companion.createFactory(audioAttachment)
                    }
                }
                error("AudioAttachment is required")
            }
        }
    }
}
