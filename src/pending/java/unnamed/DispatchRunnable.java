/*
 * Packs a receiver, one argument and a small case number into a Runnable, so many unrelated
 * deferred calls share one class and can be posted to any executor or handler. run reads the three
 * final fields, casts target and argument to the pair its case expects, then makes one call or a
 * short sequence of calls. The cases include forwarding media and video events, swapping a render
 * surface, routing subscriber failures, rebuilding a debug view list, scrolling a child into view
 * and tagging views. The class adds no locking, so thread rules come from each object it calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.opengl.EGLContext;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.extractor.SeekMap;
import androidx.room.TransactionExecutor;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;

import com.datadog.android.core.internal.persistence.file.advanced.ScheduledWriter;
import com.datadog.android.rum.internal.debug.UiRumDebugListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.ViewIndexer$schedule$indexingTask$1;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.ForcedSender;
import com.google.common.base.Preconditions;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.transport.TransportManager;
import com.syrino.android.extensions.AnyKt;
import com.xodee.client.video.VideoSourceAdapter;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.logging.Level;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;

import org.amazon.chime.webrtc.VideoFileRenderer;
import org.amazon.chime.webrtc.VideoFrame;
import org.amazon.chime.webrtc.VideoSource;
import org.apache.commons.io.input.ReadAheadInputStream;

/**
 * Runs one of several deferred calls, chosen by kind, on whatever thread executes it. target and
 * argument are cast to the types that case expects, so a mismatched pair fails with
 * ClassCastException only when run. Any kind above 28 falls into the default case.
 */
public final class DispatchRunnable implements Runnable
{
    /**
     * Selects the case in run; as a signed byte, negative values also land in the default case.
     */
    public final byte kind;
    /**
     * The receiver for most cases; for 12 and 26 it is instead the first argument of a static
     * call.
     */
    public final Object target;
    /**
     * The value handed to the receiver; its runtime type must match what the chosen case casts to.
     */
    public final Object argument;

    /**
     * Nothing is checked here, so a wrong target, argument or kind only shows up when run
     * executes.
     */
    public DispatchRunnable(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        // Used only as the loop index in the default case.
        int i = 0;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                androidx.media3.exoplayer.source.p source = (androidx.media3.exoplayer.source.p) target;
                SeekMap seekMap = (SeekMap) argument;
                // Hands the seek map to the source's i method; the cast fails if target is not
                // that source type.
                source.i(seekMap);
                return;
            case 1:
                ReadAheadInputStream readAheadInputStream = (ReadAheadInputStream) target;
                byte[] buffer = (byte[]) argument;
                ThreadLocal threadLocal = ReadAheadInputStream.o;
                readAheadInputStream.b(buffer);
                return;
            case 2:
                RemovalListener removalListener = (RemovalListener) target;
                RemovalNotification notification = (RemovalNotification) argument;
                removalListener.onRemoval(notification);
                return;
            case 3:
                TransportSender transportSender = (TransportSender) target;
                CountDownLatch countDownLatch = (CountDownLatch) argument;
                // Send failures are ignored; the latch is released either way.
                try {
                    ForcedSender.sendBlocking(transportSender.transport, Priority.HIGHEST);
                } catch (Exception ignored) {
                }
                // Counted down only after the blocking send returns or throws, so a thread waiting
                // on the latch resumes after the send attempt has finished.
                countDownLatch.countDown();
                return;
            case 4:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
                return;
            case 5:
                ScheduledWriter writer = (ScheduledWriter) target;
                ScheduledWriter.Companion companion = ScheduledWriter.Companion;
                // Passes argument as a plain Object; case 6 casts to List first, which can make
                // Java pick a different write overload.
                writer.a.write(argument);
                return;
            case 6:
                ((ScheduledWriter) target).a.write((List) argument);
                return;
            case 7:
                ((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target).c.accept((WindowLayoutInfo) argument);
                return;
            case 8:
                SimpleBasePlayer player = (SimpleBasePlayer) target;
                ListenableFuture listenableFuture = (ListenableFuture) argument;
                Util.castNonNull(player.f);
                HashSet hashSet = player.d;
                // Drops the finished future from the player's set d; only when that set becomes
                // empty and g is false does q run with the current state and two false flags.
                hashSet.remove(listenableFuture);
                if (hashSet.isEmpty() && !player.g) {
                    player.q(player.getState(), false, false);
                }
                return;
            case 9:
                SpecialEffectsController controller = (SpecialEffectsController) target;
                androidx.fragment.app.f0 operation = (androidx.fragment.app.f0) argument;
                // The operation is removed from both b and c, so it does not remain in either
                // collection.
                controller.b.remove(operation);
                controller.c.remove(operation);
                return;
            case 10:
                SphericalGLSurfaceView sphericalView = (SphericalGLSurfaceView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                int sphericalConstant = SphericalGLSurfaceView.l;
                SurfaceTexture oldTexture = sphericalView.g;
                Surface oldSurface = sphericalView.h;
                // A new Surface is built over the incoming texture and stored before any listener
                // hears of it.
                Surface newSurface = new Surface(surfaceTexture);
                sphericalView.g = surfaceTexture;
                sphericalView.h = newSurface;
                Iterator iterator = sphericalView.a.iterator();
                while (iterator.hasNext()) {
                    ((SphericalGLSurfaceView.VideoSurfaceListener) iterator.next()).onVideoSurfaceCreated(newSurface);
                }
                // The old pair is released only after every listener has the new surface; on the
                // first swap both are null and nothing is released.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 11:
                EventSubscriber subscriber = (EventSubscriber) target;
                EventBus eventBus = subscriber.bus;
                try {
                    // Only InvocationTargetException is caught here; any other exception from the
                    // call leaves run.
                    subscriber.invokeSubscriberMethod(argument);
                    return;
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // The context records the bus, the event, and the subscriber's target object
                    // and method, so the handler sees which subscriber failed.
                    SubscriberExceptionContext subscriberExceptionContext = new SubscriberExceptionContext(eventBus, argument, subscriber.target, subscriber.method);
                    Preconditions.checkNotNull(cause);
                    Preconditions.checkNotNull(subscriberExceptionContext);
                    try {
                        // The bus's handler c receives the original cause, not the reflection
                        // wrapper.
                        eventBus.c.handleException(cause, subscriberExceptionContext);
                        return;
                    } catch (Throwable handlerError) {
                        // A failure inside the handler is logged at SEVERE with both exceptions
                        // and then swallowed, so it never escapes run.
                        EventBus.f.log(Level.SEVERE, String.format(Locale.ROOT, "Exception %s thrown while handling exception: %s", new Object[]{handlerError, cause}), handlerError);
                        return;
                    }
                }
            case 12:
                // Here target is the scheduled future and argument the completion source; both go
                // to the static helper f.
                Task.Companion.f((ScheduledFuture) target, (TaskCompletionSource) argument);
                return;
            case 13:
                ((TimeLimiter) target).b.stopWork((StartStopToken) argument, 3);
                return;
            case 14:
                Runnable runnable = (Runnable) target;
                TransactionExecutor transactionExecutor = (TransactionExecutor) argument;
                try {
                    // The finally block means scheduleNext runs even if the task throws, so the
                    // queue keeps moving while the exception still leaves run.
                    runnable.run();
                } finally {
                    transactionExecutor.scheduleNext();
                }
                return;
            case 15:
                TransportManager transportManager = (TransportManager) target;
                PendingTransportEvent pendingEvent = (PendingTransportEvent) argument;
                AndroidLogger androidLogger = TransportManager.r;
                // Forwards the pending event's event and state fields to the manager's c method.
                transportManager.c(pendingEvent.event, pendingEvent.state);
                return;
            case 16:
                UiRumDebugListener uiRumDebugListener = (UiRumDebugListener) target;
                List viewPath = (List) argument;
                UiRumDebugListener.Companion companion2 = UiRumDebugListener.Companion;
                LinearLayout linearLayout = uiRumDebugListener.a;
                // With no layout attached, the path is ignored and nothing is drawn.
                if (linearLayout != null) {
                    linearLayout.removeAllViews();
                    // An empty path becomes one row saying no RUM view is active, passed the fixed
                    // value 200.
                    if (viewPath.isEmpty()) {
                        Context context = linearLayout.getContext();
                        linearLayout.addView(UiRumDebugListener.a(context, 200, "No active RUM View"));
                    } else {
                        // The path is reversed, so its last entry becomes the first row.
                        for (IndexedValue indexedValue : CollectionsKt___CollectionsKt.withIndex(CollectionsKt___CollectionsKt.reversed(viewPath))) {
                            Context context2 = linearLayout.getContext();
                            // The int passed to a shrinks with each row as 255 times 0.75 to the
                            // power of index plus one, truncated: index 0 gives 191, index 1 gives
                            // 143, index 2 gives 107.
                            linearLayout.addView(UiRumDebugListener.a(context2, (int) (255.0d * Math.pow(0.75d, ((long) indexedValue.getIndex()) + 1)), (String) indexedValue.getValue()));
                        }
                    }
                }
                return;
            case 17:
                UserMetadata userMetadata = (UserMetadata) target;
                List list = (List) argument;
                // Forwards the list together with the metadata's c value to the h method of a.
                userMetadata.a.h(userMetadata.c, list);
                return;
            case 18:
                VideoFileRenderer.b((VideoFileRenderer) target, (CountDownLatch) argument);
                return;
            case 19:
                VideoFileRenderer.d((VideoFileRenderer) target, (VideoFrame) argument);
                return;
            case 20:
                VideoRendererEventListener.EventDispatcher sizeDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                VideoSize videoSize = (VideoSize) argument;
                // If b is null, the call on it throws NullPointerException; cases 21 and 22 behave
                // the same way.
                Util.castNonNull(sizeDispatcher.b).onVideoSizeChanged(videoSize);
                return;
            case 21:
                VideoRendererEventListener.EventDispatcher errorDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                Exception exception = (Exception) argument;
                Util.castNonNull(errorDispatcher.b).onVideoCodecError(exception);
                return;
            case 22:
                VideoRendererEventListener.EventDispatcher releaseDispatcher = (VideoRendererEventListener.EventDispatcher) target;
                String name = (String) argument;
                Util.castNonNull(releaseDispatcher.b).onVideoDecoderReleased(name);
                return;
            case 23:
                // Static helper called with the source and the frame.
                VideoSource.c((VideoSource) target, (VideoFrame) argument);
                return;
            case 24:
                VideoSourceAdapter.b((VideoSourceAdapter) target, (EGLContext) argument);
                return;
            case 25:
                ViewIndexer.b((ViewIndexer) target, (ViewIndexer$schedule$indexingTask$1) argument);
                return;
            case 26:
                // Unlike case 25, the String is the target and the indexer is the argument.
                ViewIndexer.a((String) target, (ViewIndexer) argument);
                return;
            case 27:
                View view = (View) target;
                Function0 function = (Function0) argument;
                // The callback runs only when AnyKt.isNotNull accepts the view; otherwise run does
                // nothing.
                if (AnyKt.isNotNull(view)) {
                    function.invoke();
                }
                return;
            case 28:
                NestedScrollView scrollView = (NestedScrollView) target;
                View child = (View) argument;
                // Scroll so that the child's top lines up with the scroll view's top.
                int[] scrollViewLocation = new int[2];
                int[] childLocation = new int[2];
                scrollView.getLocationOnScreen(scrollViewLocation);
                child.getLocationOnScreen(childLocation);
                // Example: scroll view top at screen y 100, child top at 340 and scrollY 50 give
                // offset 240, so the smooth scroll aims at y 290.
                int offset = childLocation[1] - scrollViewLocation[1];
                scrollView.smoothScrollTo(0, scrollView.getScrollY() + offset);
                return;
            default:
                ViewTransition transition = (ViewTransition) target;
                View[] viewArr = (View[]) argument;
                // A value of -1 in p skips this step; otherwise every view gets tag key p set to
                // the current nanoTime.
                if (transition.p != -1) {
                    for (View taggedView : viewArr) {
                        taggedView.setTag(transition.p, Long.valueOf(System.nanoTime()));
                    }
                }
                // Likewise, -1 in q skips clearing; otherwise tag key q is set to null on every
                // view.
                if (transition.q != -1) {
                    int length2 = viewArr.length;
                    while (i < length2) {
                        viewArr[i].setTag(transition.q, null);
                        i++;
                    }
                    return;
                }
                return;
        }
    }
}
