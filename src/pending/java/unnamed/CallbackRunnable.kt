/*
 * Runs one of thirty deferred actions on a single untyped target, chosen by the kind byte given at
 * construction. Each branch casts the target to the type it expects, so a target that does not
 * match its kind throws ClassCastException when run. Kinds 0 to 28 have their own branches, and
 * any other value falls to the WorkInitializer branch. Some branches lock the target's state
 * before reading and changing it, while others only forward to a static helper or a callback.
 * Nothing is kept between runs, so each call to run repeats the chosen action.
 */
package unnamed

import android.os.Bundle
import android.os.HandlerThread
import android.util.Log
import android.view.ViewGroup
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewOutcomeReceiver
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import com.datadog.android.sessionreplay.recorder.OrientationChanged
import com.datadog.android.sessionreplay.recorder.densityNormalized
import com.datadog.android.sessionreplay.recorder.listener.WindowsOnDrawListener
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.widget.ToolTipPopup
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.syrino.android.app.managers.App
import com.syrino.android.app.theme.AppContrastMode
import com.syrino.android.extensions.visible
import com.syrino.android.features.settings.fragments.SettingsPlanFragment
import com.syrino.android.ui.overlays.tips.TipWithButton
import com.xodee.client.video.VideoSourceAdapter
import io.intercom.android.sdk.blocks.views.VideoPreviewView
import java.util.Collections
import org.amazon.chime.webrtc.VideoFileRenderer
import org.apache.commons.lang3.concurrent.TimedSemaphore

/**
 * Runnable that performs one of several callbacks on [target], chosen by [kind].
 */
class CallbackRunnable(
    private val target: Any?,
    private val kind: Byte,
) : Runnable {

    override fun run() {
        // toInt keeps negative bytes negative, so a negative kind also reaches the else branch.
        when (kind.toInt()) {
            0 -> (target as RunnableTask).execute()
            1 -> (target as HandlerThread).quit()
            2 -> App.setAppContrastMode(target as AppContrastMode)
            3 -> (target as SettingsPlanFragment).scrollToTop()
            4 -> {
                val store = target as TopicQueueStore
                // Holding the queue's lock keeps other writers from changing it during
                // serialisation. Each item is followed by a comma, so the queue [a, b] is stored
                // as "a,b," under topic_operation_queue. commit writes synchronously before the
                // lock is released.
                synchronized(store.queue) {
                    val editor = store.preferences.edit()
                    val builder = StringBuilder()
                    for (item in store.queue) {
                        builder.append(item)
                        builder.append(",")
                    }
                    editor.putString("topic_operation_queue", builder.toString()).commit()
                }
            }

            5 -> {
                val callback = target as SideSheetDragCallback
                // settlingPosted is cleared first so that another settle step may be posted. If
                // continueSettling(true) on behavior.j returns true, continueSettlingToState runs
                // again with targetState. Otherwise, including when behavior.j is null, behavior.a
                // receives targetState only when behavior.h is 2.
                callback.settlingPosted = false
                val behavior = callback.behavior
                val dragHelper = behavior.j
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    callback.continueSettlingToState(callback.targetState)
                } else if (behavior.h == 2) {
                    behavior.a(callback.targetState)
                }
            }

            6 -> {
                val view = target as SphericalGLSurfaceView
                val surface = view.h
                // The listeners in view.a are told about the surface before it is released, so
                // none of them sees it after release. When view.h is null, both the notification
                // and its release are skipped. Both fields are nulled afterwards, so a later run
                // finds nothing left to release.
                if (surface != null) {
                    for (listener in view.a) {
                        listener.onVideoSurfaceDestroyed(surface)
                    }
                }
                view.g?.release()
                surface?.release()
                view.g = null
                view.h = null
            }

            7 -> {
                val controller = (target as NetworkChangeReceiver).controller
                val receiver = controller.receiver
                val stateHandler = controller.stateHandler
                // The state is rebuilt from the current state's type only while
                // controller.receiver is non-null; otherwise this run changes nothing.
                if (receiver != null) {
                    stateHandler.setStateInBackground(controller.createState(stateHandler.get().type))
                }
            }

            8 -> {
                val view = (target as ViewHolderView).view
                val parent = view.parent
                // The view is detached only when its parent is a ViewGroup; a view with no parent
                // is left as it is.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }

            9 -> Task.Companion.g(target as TaskCompletionSource<*>)
            10 -> (target as TextInputLayout).d.requestLayout()
            11 -> {
                val service = target as TextInputServiceAndroid
                val inputMethodManager = service.b
                service.n = null
                val commands = service.m
                val view = service.a
                // Another text editor holds the focus, so the queued commands are dropped
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        commands.clear()
                        return
                    }
                }
                // The commands are folded in order into two flags, where null means no change.
                // StartInput sets both flags true and StopInput sets both false. ShowKeyboard and
                // HideKeyboard set only showKeyboard, and only while input has not been stopped.
                // For example, [StartInput, HideKeyboard] gives start true and show false.
                // [StopInput, ShowKeyboard] keeps show false.
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                commands.forEach { command ->
                    when (command) {
                        TextInputCommand.StartInput -> {
                            startInput = true
                            showKeyboard = true
                        }

                        TextInputCommand.StopInput -> {
                            startInput = false
                            showKeyboard = false
                        }

                        TextInputCommand.ShowKeyboard, TextInputCommand.HideKeyboard -> {
                            if (startInput != false) {
                                showKeyboard = command == TextInputCommand.ShowKeyboard
                            }
                        }
                    }
                }
                // The queue is emptied before any action, so each command is applied only once.
                commands.clear()
                if (startInput == true) {
                    inputMethodManager.restartInput()
                }
                showKeyboard?.let { show ->
                    if (show) inputMethodManager.showSoftInput() else inputMethodManager.hideSoftInput()
                }
                // On start, input restarts before the keyboard is shown. On stop, the keyboard is
                // hidden first and input restarts afterwards. A null showKeyboard, as with an
                // empty queue, leaves the keyboard untouched.
                if (startInput == false) {
                    inputMethodManager.restartInput()
                }
            }

            12 -> {
                val semaphore = target as TimedSemaphore
                // Under the semaphore's monitor, the value of i is copied to j and added to f, g
                // grows by one and i is reset. For example, i=3, f=10, g=4 becomes j=3, f=13, g=5,
                // i=0. notifyAll must run inside this block, or it throws
                // IllegalMonitorStateException.
                synchronized(semaphore) {
                    val permits = semaphore.i
                    semaphore.j = permits
                    semaphore.f += permits.toLong()
                    semaphore.g += 1L
                    semaphore.i = 0
                    (semaphore as java.lang.Object).notifyAll()
                }
            }

            13 -> {
                val tip = target as TipWithButton
                tip.setCutoutTarget(tip.target)
                // When showBelowTarget is true, the overlay sits at the target's y plus its
                // height; otherwise it sits at the target's y minus the layout's height. For
                // example, a target at y=100 with height 40 and a layout 60 tall gives 140 below
                // or 40 above. The layout is made visible only after it is placed.
                val showBelow = tip.showBelowTarget.value
                val tipTarget = tip.target
                if (showBelow) {
                    val y = tipTarget.y
                    tip.setOverlayY((tip.target.height + y).toFloat())
                } else {
                    tip.setOverlayY(tipTarget.y.toFloat() - tip.layout.height)
                }
                tip.pointer.x = tip.target.targetCenterX.toFloat()
                tip.layout.visible(true)
            }

            14 -> ToolTipPopup.b(target as ToolTipPopup)
            15 -> UserDataStore.b(target as Bundle)
            16 -> {
                val metadata = target as UserMetadata
                var userId: String? = null
                var changed = true
                // The mark on metadata.g is read and cleared under its lock, and the user id is
                // captured there. The call on metadata.a runs outside the lock and only when the
                // mark was set, so a repeat run with no new change does nothing.
                synchronized(metadata.g) {
                    if (metadata.g.isMarked) {
                        userId = metadata.userId
                        metadata.g.set(userId, false)
                    } else {
                        changed = false
                    }
                }
                if (changed) {
                    metadata.a.i(metadata.c, userId)
                }
            }

            17 -> persistPendingKeys()
            18 -> VideoFileRenderer.a(target as VideoFileRenderer)
            19 -> VideoPreviewView.a(target as VideoPreviewView)
            20 -> VideoSourceAdapter.a(target as VideoSourceAdapter)
            21 -> ViewObserver.a(target as ViewObserver)
            22 -> (target as WebViewCompat.WebViewStartUpCallback).onSuccess(EmptyWebViewResult(7))
            23 -> (target as WebViewOutcomeReceiver).onResult(EmptyWebViewResult(7))
            24 -> (target as WindowAreaPresentationSessionCallback).onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token"))
            25 -> (target as WindowAreaSessionCallback).onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token"))
            26 -> (target as WindowAreaControllerImpl.RearDisplaySessionConsumer).b.onSessionEnded(null)
            27 -> {
                val listener = target as WindowsOnDrawListener
                val windows = listener.g
                val density = listener.a
                if (windows.isNotEmpty()) {
                    // Nothing happens unless windows are tracked and both the activity and its
                    // window are still alive.
                    val activity = listener.f.get()
                    if (activity != null) {
                        val window = activity.window
                        if (window != null) {
                            val decorView = window.decorView
                            val orientation = activity.resources.configuration.orientation
                            var orientationChanged: OrientationChanged? = null
                            // OrientationChanged carries the decor view's size normalised by
                            // density. It is sent only when the orientation differs from the last
                            // value in listener.e, which is updated on every pass that reaches
                            // here.
                            if (listener.e != orientation) {
                                orientationChanged = OrientationChanged(
                                    decorView.width.densityNormalized(density),
                                    decorView.height.densityNormalized(density),
                                )
                            }
                            listener.e = orientation
                            // Windows already collected and views that produce no node are
                            // dropped, and processScreenSnapshots is skipped when no node remains.
                            val liveWindows = windows.mapNotNull { it.get() }
                            val nodes = liveWindows.mapNotNull {
                                listener.c.produce(activity.theme, it.decorView, density)
                            }
                            if (nodes.isNotEmpty()) {
                                listener.b.processScreenSnapshots(nodes, orientationChanged)
                            }
                        }
                    }
                }
            }

            28 -> (target as IntentTimeoutTask).run {
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + intent.action + " finishing."
                )
                // trySetResult leaves a completion that is already done unchanged, so a late
                // timeout does not throw.
                completion.trySetResult(null)
            }

            else -> {
                // Every kind below 0 or above 28 lands here and runs CriticalSectionRunnable
                // inside the critical section of initializer.d.
                val initializer = target as WorkInitializer
                initializer.d.runCriticalSection(CriticalSectionRunnable(initializer, 24))
            }
        }
    }

    /**
     * queuedWrite is cleared first. Then, under the state's lock, a marked key reference is copied
     * into an unmodifiable snapshot while its own lock is held, and its mark is cleared. The write
     * through metadata.a runs outside both locks and only when a snapshot was taken.
     */
    private fun persistPendingKeys() {
        val state = target as MetadataSnapshotState
        state.queuedWrite.set(null)
        var keys: Map<String, String>? = null
        synchronized(state) {
            if (state.keysRef.isMarked) {
                val reference = state.keysRef.reference
                synchronized(reference) {
                    keys = Collections.unmodifiableMap(HashMap(reference.map))
                }
                state.keysRef.set(state.keysRef.reference, false)
            }
        }
        keys?.let { state.metadata.a.g(it, state.metadata.c, state.isInternal) }
    }
}
