/*
 * Runs one deferred callback per instance, chosen by an action code fixed at construction, after
 * casting the untyped target and argument to the types that code expects. Branches share no state
 * with each other. Most hand the pair unchanged to a library or app method, while the emoji
 * drawing, player update, name suggestion and image sizing branches carry their full logic inline.
 * A target or argument of the wrong type for the code fails with ClassCastException only when run
 * is called, not at construction.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.text.Spanned
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.emoji2.emojipicker.BundledEmojiListLoader
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.emoji2.emojipicker.EmojiView
import androidx.emoji2.emojipicker.R
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.C
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.ExoPlayerImplInternal.PlaybackInfoUpdate
import androidx.media3.exoplayer.k
import androidx.media3.session.MediaBrowser
import androidx.window.embedding.ExtensionEmbeddingBackend

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.login.LoginLogger
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.messaging.ImageDownload
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.data.json.NameSuggestionData
import com.syrino.android.extensions.totalHorizontalMargins
import com.syrino.android.extensions.totalHorizontalPadding
import com.syrino.android.extensions.updateDimensions
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkNameFragment
import com.syrino.android.ui.components.ImageBoxComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.dialogs.MBDialog
import com.syrino.android.ui.fragments.MBFragment

import java.util.ArrayList
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext

import org.amazon.chime.webrtc.EglRenderer

/** Runs one of several deferred callbacks on [target] and [argument], chosen by [action]. */
internal class DeferredCallbackRunner(
    private val target: Any?,
    private val argument: Any?,
    private val action: Byte,
) : Runnable {
    override fun run() {
        when (action.toInt()) {
            // Each run builds a new AppBarOffsetListener for the header, so running the same
            // instance twice registers two listeners.
            0 -> (target as AppBarLayout).addOnOffsetChangedListener(
                AppBarOffsetListener(argument as DynamicTitleHeaderComponent)
            )
            // Codes 1 and 2 pass the renderer and its latch or runnable unchanged to the
            // renderer's static helpers.
            1 -> EglRenderer.d(target as EglRenderer, argument as CountDownLatch)
            2 -> EglRenderer.g(target as EglRenderer, argument as Runnable)
            // Code 3 passes the throwable to onFailed on the target's a field.
            3 -> (target as androidx.emoji2.text.d).a.onFailed(argument as Throwable)
            4 -> {
                // Code 4 redraws the emoji bitmap. A null text only clears it, and a non-null text
                // is drawn only while it still equals the view's d value. A text that no longer
                // matches leaves the bitmap untouched, but the view is still invalidated.
                val text = target as CharSequence?
                val emojiView = argument as EmojiView
                val bitmap = emojiView.c
                val displayText = text
                if (displayText != null) {
                    if (displayText == emojiView.d) {
                        val finalText: CharSequence =
                            if (EmojiPickerView.emojiCompatLoaded) {
                                // Once EmojiCompat has loaded, its processed text is drawn, and
                                // the raw text is used when process returns null.
                                EmojiCompat.get().process(displayText) ?: displayText
                            } else {
                                displayText
                            }
                        // The variant marker needs both the view's a flag and an entry for the
                        // text in the bundled variants lookup.
                        val hasVariants = emojiView.a && displayText in BundledEmojiListLoader.emojiVariantsLookup
                        val paint = emojiView.b
                        // The bitmap is cleared to transparent before drawing so that no earlier
                        // glyph shows through.
                        bitmap.eraseColor(0)
                        val canvas = Canvas(bitmap)
                        // Spanned text is drawn through a StaticLayout as wide as the canvas so
                        // that its spans are rendered. Plain text is drawn directly.
                        if (finalText is Spanned) {
                            EmojiView.Api23Impl.createStaticLayout(
                                finalText,
                                paint,
                                canvas.width,
                            ).draw(canvas)
                        } else {
                            val measuredWidth = paint.measureText(finalText, 0, finalText.length)
                            // The x value centres the text: on a 100 px canvas, text 60 px wide
                            // starts at (100 - 60) / 2 = 20. The y value is -fontMetrics.top, and
                            // because top is negative this places the font's top at the canvas
                            // top.
                            canvas.drawText(
                                finalText,
                                0,
                                finalText.length,
                                (canvas.width - measuredWidth) / 2f,
                                -paint.fontMetrics.top,
                                paint,
                            )
                        }
                        if (hasVariants) {
                            emojiView.context.getDrawable(R.drawable.variant_availability_indicator)?.also {
                                val width = canvas.width
                                val height = canvas.height
                                val indicatorWidth =
                                    emojiView.context.resources.getDimensionPixelSize(
                                        R.dimen.variant_availability_indicator_width,
                                    )
                                val indicatorHeight =
                                    emojiView.context.resources.getDimensionPixelSize(
                                        R.dimen.variant_availability_indicator_height,
                                    )
                                // Pins the indicator to the bottom-right corner: a 100 x 100
                                // canvas with a 12 x 6 indicator gives bounds (88, 94, 100, 100).
                                it.bounds = Rect(
                                    width - indicatorWidth,
                                    height - indicatorHeight,
                                    width,
                                    height,
                                )
                            }!!.draw(canvas)
                        }
                        // The content description changes only when the text was actually drawn.
                        emojiView.setContentDescription(displayText)
                    }
                    emojiView.invalidate()
                } else {
                    bitmap.eraseColor(0)
                }
            }
            5 -> {
                // Code 5 delivers the event only to the handler stored as the entry's key. The
                // entry's value is not used.
                val entry = target as Map.Entry<*, *>
                (entry.key as EventHandler).handle(argument as Event)
            }
            6 -> {
                // Code 6 applies a playback update to the player. J is lowered by the update's
                // acks, and the rest runs only once J reaches zero. For example, J = 3 with 2 acks
                // leaves 1 and stops here, and a later update carrying 1 ack brings J to 0 and
                // applies.
                val player = target as k
                val updatePayload = argument as PlaybackInfoUpdate
                player.J = player.J - updatePayload.operationAcks
                // A discontinuity is stored in K and L even while J stays above zero, so it
                // carries over to the update that finally brings J to zero.
                if (updatePayload.positionDiscontinuity) {
                    player.K = updatePayload.discontinuityReason
                    player.L = true
                }
                if (player.J == 0) {
                    val timeline = updatePayload.playbackInfo.timeline
                    // Going from a non-empty timeline in w0 to an empty one resets x0 to -1 and y0
                    // to 0.
                    if (!player.w0.timeline.isEmpty() && timeline.isEmpty()) {
                        player.x0 = -1
                        player.y0 = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a ConcatenatedTimeline with exactly one
                        // child per holder in o. checkState throws if the counts differ, and each
                        // holder then takes the child at its own index.
                        val timelines = (timeline as ConcatenatedTimeline).timelines.asList()
                        Assertions.checkState(timelines.size == player.o.size)
                        for (timelineIndex in timelines.indices) {
                            (player.o[timelineIndex] as TimelineHolder).timeline = timelines[timelineIndex]
                        }
                    }
                    var positionAvailable = false
                    // This value stays C.TIME_UNSET unless a changed position is found below.
                    var expectedPlaybackPositionUs = C.TIME_UNSET
                    if (player.L) {
                        // positionAvailable is true only when a discontinuity was stored and
                        // either the period id or the discontinuity position differs from w0's.
                        positionAvailable =
                            !(updatePayload.playbackInfo.periodId == player.w0.periodId &&
                                updatePayload.playbackInfo.discontinuityPositionUs == player.w0.positionUs)
                        if (positionAvailable) {
                            expectedPlaybackPositionUs =
                                if (!timeline.isEmpty() && !updatePayload.playbackInfo.periodId.isAd) {
                                    val playingPeriod = updatePayload.playbackInfo
                                    val info = playingPeriod.periodId
                                    val playingMediaPeriodPosition = playingPeriod.discontinuityPositionUs
                                    timeline.getPeriodByUid(info.periodUid, player.n)
                                    player.n.getPositionInWindowUs() + playingMediaPeriodPosition
                                } else {
                                    updatePayload.playbackInfo.discontinuityPositionUs
                                }
                        }
                    }
                    // L is cleared before A is called, so the next batch starts with no pending
                    // discontinuity. K keeps its last value.
                    player.L = false
                    player.A(
                        updatePayload.playbackInfo,
                        1,
                        positionAvailable,
                        player.K,
                        expectedPlaybackPositionUs,
                        -1,
                        false,
                    )
                }
            }
            // Code 7 passes the ArrayList to accept on the wrapper's c.
            7 -> (target as ExtensionEmbeddingBackend.SplitListenerWrapper).c.accept(
                argument as ArrayList<*>
            )
            8 -> {
                // Code 8 applies a name suggestion. It replaces the input text and marks it dirty,
                // then moves the cursor to the end of the new text.
                val fragment = target as ExternalNetworkNameFragment
                val suggestion = argument as NameSuggestionData
                val vm = fragment.viewModel.inputNameViewModel
                vm.setInputText(MNString.fromString(suggestion.name))

                vm.markDirty()

                fragment.inputName.setCursorToEnd()

                val footer = fragment.viewModel.footerModel
                // When there is no footer model, only the input is updated. Otherwise the next
                // button is enabled, and the action button becomes a non-busy retry button
                // labelled with try_another.
                if (footer != null) {
                    footer.setNextButtonEnabled(true)
                    footer.setActionButtonBusy(false)
                    footer.setActionButtonShowingRetry(true)
                    footer.setActionButtonText(
                        MNString.fromStringRes(com.syrino.android.R.string.try_another)
                    )
                    footer.markDirty()
                }
            }
            // Codes 9 and 10 pass the pair unchanged to static SDK helpers.
            9 -> FacebookSdk.i(target as Context, argument as String)
            10 -> FetchedAppSettingsManager.a(
                target as FetchedAppSettingsManager.FetchedAppSettingsCallback,
                argument as FetchedAppSettings,
            )
            11 -> {
                val policy = target as FragmentStrictMode.Policy
                val violation = argument as Violation

                // Code 11 passes the violation to the policy's listener and returns normally.
                policy.listener.onViolation(violation)
            }
            12 -> {
                val violation = argument as Violation
                // Code 12 logs with the target string added to the message, then throws the
                // violation out of run to the thread that is running this Runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (target as String), violation)
                throw violation
            }
            // Code 13 passes the request list and the batch to the companion helper.
            13 -> GraphRequest.Companion.b(
                target as ArrayList<*>,
                argument as GraphRequestBatch,
            )
            14 -> {
                val continuation = target as CancellableContinuation<Unit>
                val dispatcher = argument as HandlerContext
                // Code 14 resumes the continuation with Unit through resumeUndispatched, which
                // runs it on the current thread instead of posting it to the handler.
                with(continuation) { dispatcher.resumeUndispatched(Unit) }
            }
            15 -> {
                val group = target as MultiQueueStreamGroup
                val sequenceInfo = argument as ChunkWithSampleIndex
                // Code 15 asks the group's callback to refresh the playlist at the URL carried by
                // the chunk info.
                group.callback.onPlaylistRefreshRequired(sequenceInfo.playlistUrl)
            }
            16 -> {
                val parent = target as FrameLayout
                val componentModel = argument as ImageBoxComponent

                // The width comes from the FrameLayout's parent when that parent is a View, and
                // otherwise from the FrameLayout itself. The FrameLayout's own horizontal margins
                // and padding are then subtracted.
                val parentWidth = (parent.parent as? View)?.width ?: parent.width
                val finalWidth = parentWidth - parent.totalHorizontalMargins() - parent.totalHorizontalPadding
                // The height keeps the HD ratio: a width of 1000 px with a ratio r gives
                // round(1000 / r) px.
                val finalHeight = FloatMath.roundToInt(finalWidth / AspectRatio.HD.ratio)

                val imageBox = componentModel.binding.imageBox
                // updateDimensions takes the height first and the width second.
                imageBox.updateDimensions(finalHeight, finalWidth)

                // The component populates its view only after the image box has been sized.
                componentModel.onPopulateView()
            }
            17 -> {
                val download = target as ImageDownload
                val task = argument as TaskCompletionSource<Any>
                try {
                    // Code 17 completes the task with the download result, or fails it with any
                    // Exception that is thrown. Errors are not caught and leave the task
                    // incomplete.
                    task.setResult(download.blockingDownload())
                } catch (exc: Exception) {
                    task.setException(exc)
                }
            }
            // Code 18 passes the wrapper and the runnable to its static helper.
            18 -> InAppPurchaseBillingClientWrapper.a(
                target as InAppPurchaseBillingClientWrapper,
                argument as Runnable,
            )
            // Code 19 reports the job as finished without asking JobScheduler to reschedule it.
            19 -> (target as JobInfoSchedulerService).jobFinished(
                argument as JobParameters,
                false,
            )
            20 -> {
                val guard = target as ExecutionGuard
                val runnable = argument as Runnable

                // Code 20 runs the work and then, in finally, releases the guard's permits and
                // schedules the next item. A runnable that throws still frees its permit and lets
                // later work start, and its exception still leaves run.
                val lock = guard.permits

                try{
                    runnable.run()
                } finally {
                    lock.release()
                    guard.scheduleNext()
                }
            }
            // Codes 21 and 22 forward a list of locations or a single location to the current
            // registration's listener, and do nothing when there is no registration.
            21 -> (target as LocationForwarder).registration?.let {
                it.listener.onLocationChanged(argument as List<Location>)
            }
            22 -> (target as LocationForwarder).registration?.let {
                it.listener.onLocationChanged(argument as Location)
            }
            // Codes 23 to 25 pass the pair to static helpers. Code 24 takes the string as target
            // and the button as argument.
            23 -> LoginButton.b(target as LoginButton, argument as FetchedAppSettings)
            24 -> LoginButton.d(target as String, argument as LoginButton)
            25 -> LoginLogger.a(target as LoginLogger, argument as Bundle)
            26 -> {
                val dialog = target as MBDialog
                val runnable = argument as Runnable?
                if (dialog.callbackEnabled && runnable != null) {
                    runnable.run()
                }
            }
            27 -> {
                val view = target as View
                val fragment = argument as MBFragment
                // Code 27 shows the view only when it is INVISIBLE and the fragment is still
                // added. A view that is GONE stays GONE.
                if (view.visibility == View.INVISIBLE && fragment.isAdded) view.visibility = View.VISIBLE
            }
            // Code 28 passes the listener to the consumer.
            28 -> (target as Consumer<MediaBrowser.Listener>).accept(argument as MediaBrowser.Listener)
            else -> {
                // Code 29 and every unlisted code, negatives included, come here. The browser is
                // stored on the future, and the future is completed with it only when already
                // connected. A listener built from the future and the browser is always
                // registered.
                val future = target as MediaControllerFuture
                val browser = argument as MediaBrowser
                future.mediaBrowser = browser
                if (future.isConnected) {
                    future.set(browser)
                }
                future.addListener(MediaBrowserListener(future, browser, 1), MediaBrowserErrorHandler(future, 3))
            }
        }
    }
}
