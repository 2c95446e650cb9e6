/*
 * Packs a receiver and two arguments into one Runnable so that a deferred call can be posted to a
 * handler or executor and performed later. run() casts target, first and second to the types
 * expected for the kind byte, then makes one call or a short sequence of calls. The kind is fixed
 * at construction, so each instance always takes the same branch, and a kind paired with the wrong
 * arguments fails with ClassCastException when run. The two secondary constructors build kinds 21
 * and 20 from typed arguments. Kinds 18 and 23 create further tasks or listeners that continue the
 * work after a future completes.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.location.GnssMeasurementsEvent
import android.location.GnssStatus
import android.os.Bundle
import android.os.Looper
import android.util.Pair
import android.view.ActionMode
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.TextActionModeCallback
import androidx.core.location.GnssStatusCompat
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.FragmentTransition
import androidx.fragment.app.FragmentTransitionImpl
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.video.VideoSink
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import io.intercom.android.sdk.overlay.OverlayPresenter
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import org.amazon.chime.webrtc.EglRenderer
import retrofit2.Callback
import retrofit2.Response

/**
 * Runnable that performs one of several deferred actions on the captured objects,
 * selected by [kind].
 */
class DispatchTask(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) : Runnable {
    /**
     * The arguments are swapped on the way in: periodId is stored in first and the builder in
     * second, which is the layout case 21 reads back.
     */
    constructor(receiver: androidx.media3.exoplayer.n, builder: ImmutableList.Builder<MediaSource.MediaPeriodId>, periodId: MediaSource.MediaPeriodId) : this(receiver, periodId, builder, 21)
    /**
     * Only controller, action and bundle are kept; the session object passed first is not stored,
     * and case 20 reads the controller from target.
     */
    constructor(unused: androidx.media3.session.l0, controller: MediaController, action: String, bundle: Bundle?) : this(controller, action, bundle, 20)
    override fun run()
    {
        // Values 0 through 28 have their own branch; any other byte, including negative ones, runs
        // the video-size branch at the end.
        when (kind) {
            0 -> {
                val receiver = target as androidx.media3.exoplayer.source.ads.a_2
                val arg = first as MediaSource.MediaPeriodId
                val extra = second as IOException
                // The ad group index and the index within that group are read from the period id,
                // so the prepare error is reported against that specific ad.
                receiver.b.n.handlePrepareError(receiver.b, arg.adGroupIndex, arg.adIndexInAdGroup, extra)
            }
            1 -> {
                val receiver = target as AndroidTextContextMenuToolbarProvider
                val arg = first as TextActionModeCallback
                val extra = second as ToolbarSession
                ContextMenuSession_androidKt
                Session_androidKt
                val callback = FloatingActionModeCallback(arg)
                // startActionMode may return null; the result is stored on the provider either
                // way, and a null mode closes the toolbar session at once so it does not stay open
                // with no mode behind it.
                val mode: ActionMode? = receiver.a.startActionMode(callback, ActionMode.TYPE_FLOATING)
                receiver.h = mode
                if (mode == null) extra.close()
            }
            2 -> {
                val receiver = target as AudioRendererEventListener.EventDispatcher
                // The format may be null and is forwarded unchanged together with the decoder
                // reuse evaluation.
                val arg = first as Format?
                val extra = second as DecoderReuseEvaluation
                // Util.castNonNull only narrows the type and does no runtime check, so a null
                // receiver.b fails at the call itself.
                Util.castNonNull(receiver.b).onAudioInputFormatChanged(arg, extra)
            }
            3 -> {
                val receiver = target as BasePreloadManager
                val arg = first as PreloadException
                val extra = second as MediaSource
                // The preload error is wrapped with event tag 7 and sent with C.INDEX_UNSET as the
                // first argument, and only after that is b called with the failed source.
                receiver.d.sendEvent(C.INDEX_UNSET, ListenerEvent(arg, 7))
                receiver.b(extra)
            }
            4 -> {
                val receiver = target as BiConsumer<*, *>
                val arg = first as String
                val extra = second as ConfigContainer
                val charset = ConfigGetParameterHandler.FRC_BYTE_ARRAY_ENCODING
                (receiver as BiConsumer<String, ConfigContainer>).accept(arg, extra)
            }
            5 -> {
                // Forwards the request and the possibly null result bundle to the handler's static
                // helper, on whichever thread runs this task.
                CustomTabLoginMethodHandler.a(target as CustomTabLoginMethodHandler, first as LoginClient.Request, second as Bundle?)
            }
            6 -> {
                val receiver = target as CallbackForwarder<Any?>
                val arg = first as Callback<Any?>
                val extra = second as Response<Any?>
                val call = receiver.call as ExecutorBoundCall
                // Cancellation is checked when the task runs, not when the response arrived, so a
                // call canceled in between reports IOException("Canceled") to onFailure instead of
                // delivering the response.
                if (call.delegate.isCanceled) {
                    arg.onFailure(call, IOException("Canceled"))
                    return
                }
                else {
                    arg.onResponse(call, extra)
                    return
                }
            }
            7 -> {
                val receiver = target as CallbackForwarder<Any?>
                val arg = first as retrofit2.Callback<Any?>
                val extra = second as Throwable
                // Failures go straight to onFailure with the wrapping call, without the
                // cancellation check that case 6 makes.
                arg.onFailure(receiver.call as ExecutorBoundCall, extra)
            }
            8 -> {
                val receiver = target as ViewGroup
                val arg = first as View
                val extra = second as androidx.fragment.app.c
                // The view transition is ended on the container first, and only then is the effect
                // marked complete on the operation.
                receiver.endViewTransition(arg)
                extra.c.operation.completeEffect(extra)
            }
            9 -> {
                val receiver = target as SpecialEffectsController.Operation
                val arg = first as SpecialEffectsController.Operation
                val extra = second as androidx.fragment.app.h
                // The two operations' fragments are passed as the incoming and outgoing fragments,
                // and the final false marks this as the end callback rather than the start.
                FragmentTransition.callSharedElementStartEnd(receiver.fragment, arg.fragment, extra.o, extra.n, false)
            }
            10 -> {
                val receiver = target as FragmentTransitionImpl
                val arg = first as View
                val extra = second as Rect
                // The Rect is filled in place with the view's on-screen bounds; whoever holds that
                // Rect reads the result from it.
                receiver.getBoundsOnScreen(arg, extra)
            }
            11 -> {
                val receiver = target as DrmSessionEventListener.EventDispatcher
                val arg = first as DrmSessionEventListener
                val extra = second as Exception
                // The dispatcher's own window index and period id are used, so the listener
                // receives the error tied to the media this dispatcher was created for.
                arg.onDrmSessionManagerError(receiver.windowIndex, receiver.mediaPeriodId, extra)
            }
            12 -> {
                val receiver = target as EglRenderer
                val arg = first as CountDownLatch
                val extra = second as EglRenderer.FrameListener
                // Delegates to the renderer's static helper, passing the latch and the frame
                // listener along.
                EglRenderer.b(receiver, arg, extra)
            }
            13 -> {
                val receiver = target as androidx.emoji2.text.g
                val arg = first as EmojiCompat.MetadataRepoLoaderCallback
                val extra = second as ThreadPoolExecutor
                // Any throwable, including the missing font provider, is reported to the callback
                // and shuts the executor down, so the executor passed in is not left running after
                // a failed start.
                try {
                    // create returns null when no font provider is found; that case is turned into
                    // an exception so it takes the same failure path as other errors.
                    val config = DefaultEmojiCompatConfig.create(receiver.a) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    config.setLoadingExecutor(extra)
                    // On success the executor stays alive, and the loader's callback wrapper
                    // receives both the callback and the executor.
                    config.metadataRepoLoader.load(androidx.emoji2.text.f(arg, extra))
                } catch (t: Throwable) {
                    arg.onFailed(t)
                    extra.shutdown()
                }
            }
            14 -> {
                val receiver = target as EnhancedIntentService
                val arg = first as Intent
                val extra = second as TaskCompletionSource<Void?>
                val flags = EnhancedIntentService.a
                try {
                    // The finally block completes the task with a null result even when
                    // handleIntent throws, so waiters on the task are released; the exception
                    // still propagates out of run.
                    receiver.handleIntent(arg)
                }
                finally {
                    extra.setResult(null)
                }
            }
            15 -> {
                val receiver = target as GnssMeasurementsForwarder
                val arg = first as Executor
                val extra = second as GnssMeasurementsEvent
                // An event is delivered only if the executor captured when it was posted is still
                // the forwarder's current one; otherwise it is dropped.
                if (receiver.executor === arg) receiver.callback.onGnssMeasurementsReceived(extra)
            }
            16 -> {
                val receiver = target as androidx.core.location.c
                val arg = first as Executor
                val extra = second as GnssStatus
                // Same identity check as case 15; the platform status is wrapped in
                // GnssStatusCompat before it reaches the callback.
                if (receiver.b === arg) receiver.a.onSatelliteStatusChanged(GnssStatusCompat.wrap(extra))
            }
            17 -> {
                val receiver = target as ListenableFuture<*>
                val arg = first as SettableFuture<Any?>
                val extra = second as MediaItem
                // Futures.getDone expects a finished future; cancellation or failure is logged and
                // leaves bitmap null.
                var bitmap: Bitmap? = null
                try {
                    bitmap = Futures.getDone(receiver) as Bitmap?
                } catch (e: CancellationException) {
                    Log.d("MLSLegacyStub", "failed to get bitmap", e)
                } catch (e: ExecutionException) {
                    Log.d("MLSLegacyStub", "failed to get bitmap", e)
                }
                // The settable future is set on both paths, with a null bitmap when loading
                // failed.
                arg.set(androidx.media3.session.h.b(extra, bitmap))
            }
            18 -> {
                val receiver = target as androidx.media3.session.h0
                val arg = first as MediaSession.ControllerInfo
                val extra = second as String
                // The unsubscribe runs only when the check with code 50002 passes for this
                // controller; otherwise the request is ignored without a reply.
                if (receiver.l.k(arg, 50002)) {
                    val n = receiver.n
                    // The returned future's listener is another DispatchTask of kind 19 with the
                    // same controller and id, and SearchFailureCallback(n, 0) serves as its
                    // executor.
                    n.H.onUnsubscribe(n.G, n.x(arg), extra)
                        .addListener(DispatchTask(n, arg, extra, 19), SearchFailureCallback(n, 0))
                }
            }
            19 -> {
                val receiver = target as androidx.media3.session.j0
                val arg = first as MediaSession.ControllerInfo
                val extra = second as String
                // Continuation of case 18, run once the unsubscribe future has completed.
                receiver.L(arg, extra)
            }
            20 -> {
                val self = target as MediaController
                val arg = first as String
                val extra = second as Bundle?
                var command: SessionCommand? = null
                // Scans the available commands for a custom one whose action equals the requested
                // string, and stops at the first match.
                for (it in self.availableSessionCommands.commands) {
                    if (it.commandCode == SessionCommand.COMMAND_CODE_CUSTOM && it.customAction == arg) {
                        command = it
                        break
                    }
                }
                // Nothing is sent when the session has not made that custom action available.
                if (command != null && self.availableSessionCommands.contains(command)) {
                    // The new SessionCommand carries the caller's bundle as its extras and the
                    // call's args are Bundle.EMPTY; the direct executor runs the result handler on
                    // whatever thread completes the future.
                    Futures.addCallback(
                        self.sendCustomCommand(SessionCommand(arg, extra), Bundle.EMPTY),
                        CustomCommandHandler(arg, 4),
                        MoreExecutors.directExecutor(),
                    )
                }
            }
            21 -> {
                val receiver = target as androidx.media3.exoplayer.n
                val extra = second as ImmutableList.Builder<MediaSource.MediaPeriodId>
                val arg = first as MediaSource.MediaPeriodId
                // build() takes the builder's contents when the task runs, so ids added to the
                // builder after posting but before running are included in the list.
                receiver.c.updateMediaPeriodQueueInfo(extra.build(), arg)
            }
            22 -> {
                val self = target as androidx.media3.session.q0
                val arg = first as MediaSession.ControllerInfo
                val extra = second as KeyEvent
                val impl = self.b
                // If the check on the controller passes, the key event is handled directly with
                // false as the second argument; otherwise it goes through the stub with code 1.
                if (impl.l(arg)) {
                    impl.a(extra, false)
                } else {
                    val stub = impl.h_2
                    // checkNotNull throws if the controller info has no value in this field, so
                    // the stub call is never made with null.
                    val info = Assertions.checkNotNull(arg.a)
                    stub.b(1, CommandReceiver_legacyImpl(stub, 6), info, true)
                }
                // The reference on self is cleared after either branch.
                self.a = null
            }
            23 -> {
                val self = target as MediaSessionService
                val arg = first as androidx.media3.session.l0
                val extra = second as MediaSession
                val serviceInterface = MediaSessionService.SERVICE_INTERFACE
                val context = arg.a
                val controllers = arg.h
                // A controller is built at most once per session: sessions already in the map skip
                // the whole block.
                if (!controllers.containsKey(extra)) {
                    val controllerListener = androidx.media3.session.k0(context, extra)
                    val connectionHints = Bundle().apply {
                        putBoolean(
                            "androidx.media3.session.MediaNotificationManager",
                            true,
                        )
                    }
                    // The controller listens on the main looper and carries a connection hint flag
                    // naming MediaNotificationManager.
                    val controllerFuture = MediaController.Builder(context, extra.token)
                        .setConnectionHints(connectionHints)
                        .setListener(controllerListener)
                        .setApplicationLooper(Looper.getMainLooper())
                        .buildAsync()
                    // The future goes into the map before its listener is added, so a second run
                    // for the same session sees the entry even while the controller is still
                    // connecting.
                    controllers.put(extra, controllerFuture)
                    controllerFuture.addListener(
                        WorkSchedulingRunnable(
                            arg,
                            controllerFuture,
                            controllerListener,
                            extra,
                            7,
                        ),
                        arg.f,
                    )
                }
                // The listener is installed on every run, including for sessions that were already
                // in the map.
                val listener = SessionServiceListener(self, 26)
                extra.a.w = listener
            }
            24 -> {
                val receiver = target as androidx.media3.session.r0
                val arg = first as androidx.media3.session.c1
                val extra = second as MediaSession.MediaItemsWithStartPosition
                // Delivery is skipped whenever receiver.m() returns true.
                if (!receiver.m()) {
                    arg.a(receiver.t, extra)
                }
            }
            25 -> {
                val receiver = target as DrmEventForwarder
                val arg = first as Pair<Int, MediaSource.MediaPeriodId>
                val extra = second as Exception
                // The pair supplies the window index as first and the period id as second for the
                // error report.
                receiver.owner.h.onDrmSessionManagerError(arg.first, arg.second, extra)
            }
            26 -> {
                // Same shape as case 5, for the native-app handler.
                NativeAppLoginMethodHandler.a(target as NativeAppLoginMethodHandler, first as LoginClient.Request, second as Bundle?)
            }
            27 -> {
                // Forwards the activity and view to the presenter's static helper.
                OverlayPresenter.b(target as OverlayPresenter, first as Activity, second as View)
            }
            28 -> {
                val self = target as String
                val other = first as String
                val fragment = second as PairConversationDetailFragment
                // Blank parts are dropped before joining with one space: self "Hi" and other "abc"
                // give "Hi abc", self " " gives "abc", and both blank give the empty string.
                fragment.composer.model.draft.updateContent(
                    listOf(self, other)
                        .filter {
                            it.isNotBlank()
                        }
                        .joinToString(" ")
                )
                fragment.composer.resolveLinkImmediately()
                // When both parts are present, the combined text is in the draft only while
                // resolveLinkImmediately runs; the draft then goes back to self alone and the text
                // is refreshed.
                if (self.isNotBlank() && other.isNotBlank()) {
                    fragment.composer.model.draft.updateContent(self)
                    fragment.composer.refreshText()
                }
                // Focus is requested in every case, after the draft text is settled.
                fragment.composer.focus()
            }
            else -> {
                val receiver = target as androidx.media3.exoplayer.video.g
                val arg = first as VideoSink.Listener
                val extra = second as VideoSize
                // This branch covers kind 29 and any other unlisted value; the listener receives
                // the receiver itself as the sink, together with the new size.
                arg.onVideoSizeChanged(receiver, extra)
            }
        }
    }
}
