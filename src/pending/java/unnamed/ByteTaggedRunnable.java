/*
 * Bundles many unrelated one-shot actions into a single Runnable type. The constructor stores an
 * object and a byte tag, and run switches on the tag, casts the stored object to the type that
 * branch expects and acts on it. Tags 0 through 28 each have their own branch, and every other
 * value falls to the search bar fade-in at the end. The caller must pair object and tag correctly,
 * since a mismatch only shows up as a ClassCastException when run executes.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.compose.material.ripple.RippleHostView;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSessionService;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.paging.LivePagedList;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.amazonaws.ivs.player.Player;
import com.amazonaws.services.chime.sdk.meetings.internal.audio.ScoBluetoothAudioRouter;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.google.android.material.internal.ToolbarUtils;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.syrino.android.contexts.MainActivity;
import com.syrino.android.databinding.ComponentPostPreviewCardBinding;
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment;
import com.syrino.android.features.detail.components.PostPreviewCardComponent;
import com.syrino.android.features.live.components.PermissionsRequestComposite;
import com.syrino.android.features.live.views.ui.LiveVideoView;
import com.syrino.android.presenters.permission.DevicePermissionHandler;
import com.syrino.android.presenters.storage.LogcatWriter;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Semaphore;

import okio.Source;

import org.amazon.chime.webrtc.ScreenCapturerAndroid;

/**
 * Runs one of several actions on {@code referent}, selected by {@code tag}.
 */
public final class ByteTaggedRunnable implements Runnable{
    /**
     * Picks the branch in run; values outside 0 to 28, including negative bytes, reach the default
     * branch.
     */
    public final byte tag;
    /**
     * Held as Object so one field serves every branch; each branch casts it on use.
     */
    public final Object referent;

    public ByteTaggedRunnable(Object referent, byte tag) {
        this.tag = tag;
        this.referent = referent;
    }

    @Override
    public final void run() {
        switch (tag) {
            case 0 -> {
                LegacyBaseConversationDetailFragment fragment = (LegacyBaseConversationDetailFragment) this.referent;
                // The target position is the adapter's count read at the moment run executes, not
                // when this runnable was built.
                fragment.recyclerView.getRecycler().smoothScrollToPosition(fragment.adapter.getCount());
            }
            case 1 -> {
                ((LivePagedList) this.referent).d(true);
            }
            case 2 -> {
                LiveVideoView liveVideoView = (LiveVideoView) this.referent;
                // Loads only when both a media URI and a player exist; if either is null the
                // branch does nothing and nothing is retried.
                Uri mediaUri = liveVideoView.getMediaUri();
                if (mediaUri != null) {
                    Player player = liveVideoView.getPlayer();
                    if (player != null) {
                        player.load(mediaUri);
                    }
                }
            }
            case 3 -> {
                LocationTracker2 locationTracker2 = (LocationTracker2) this.referent;
                // pendingTimeout is cleared before the callback, so onLocationChanged no longer
                // sees a pending timeout when it is handed a null location.
                locationTracker2.pendingTimeout = null;
                locationTracker2.onLocationChanged((Location) null);
            }
            case 4 -> {
                ((LogcatWriter) this.referent).flush();
            }
            // Tags 5, 6 and 7 all close the target quietly; each casts to a different type so the
            // matching closeQuietly overload is chosen.
            case 5 -> {
                Utils.closeQuietly((JsonReader) this.referent);
            }
            case 6 -> {
                Utils.closeQuietly((Source) this.referent);
            }
            case 7 -> {
                Utils.closeQuietly((InputStream) this.referent);
            }
            case 8 -> {
                LottieDrawable drawable = (LottieDrawable) this.referent;
                // The semaphore R guards the composition layer s while its progress is set from
                // the value read from b; nothing happens when s is null.
                Semaphore semaphore = drawable.R;
                CompositionLayer compositionLayer = drawable.s;
                if (compositionLayer != null) {
                    try {
                        // If waiting for a permit is interrupted, the exception is swallowed and
                        // the progress update is skipped. The finally block returns the permit
                        // even when setProgress throws, so later acquirers are not blocked.
                        semaphore.acquire();
                        try {
                            compositionLayer.setProgress(drawable.b.getAnimatedValueAbsolute());
                        } finally {
                            semaphore.release();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            case 9 -> {
                ((LottieTask) this.referent).a();
            }
            case 10 -> {
                // GONE removes the splash view from layout as well as hiding it; a null splashView
                // is left alone.
                View splashView = ((MainActivity) this.referent).splashView;
                if (splashView != null) {
                    splashView.setVisibility(View.GONE);
                }
            }
            case 11 -> {
                MaterialTimePicker materialTimePicker = (MaterialTimePicker) this.referent;
                MaterialTimePicker materialTimePicker2 = materialTimePicker;
                ClockPresenter clockPresenter = materialTimePicker2.i;
                // Only a presenter of type g gets b() called; any other presenter, or null, fails
                // the instanceof test and is left untouched.
                if (clockPresenter instanceof com.google.android.material.timepicker.g) {
                    ((com.google.android.material.timepicker.g) clockPresenter).b();
                }
            }
            case 12 -> {
                androidx.media3.session.a0 controller = (androidx.media3.session.a0) this.referent;
                androidx.media3.session.z connection = controller.m;
                // Unbinds only while a connection is held and then clears m, so a second run does
                // not unbind the same connection again; c.a is cleared in either case.
                if (connection != null) {
                    controller.d.unbindService(connection);
                    controller.m = null;
                }
                controller.c.a.clear();
            }
            case 13 -> {
                ((MediaController) this.referent).release();
            }
            case 14 -> {
                androidx.mediarouter.media.j target = (androidx.mediarouter.media.j) this.referent;
                androidx.mediarouter.media.j target2 = target;
                target2.n = -1;
            }
            case 15 -> {
                MediaSessionService service = (MediaSessionService) this.referent;
                MediaSessionService.Listener listener;
                Object lock = service.a;
                // Listener h is read while holding the service's lock a, but the callback runs
                // after the lock is released, so listener code never executes inside the
                // synchronized block.
                synchronized(lock){
                    listener = service.h;
                }
                if (listener != null) {
                    listener.onForegroundServiceStartNotAllowedException();
                }
            }
            case 16 -> {
                ((MaterialBackOrchestrator) this.referent).startListeningForBackCallbacksWithPriorityOverlay();
            }
            case 17 -> {
                androidx.media3.common.util.e holder = (androidx.media3.common.util.e) this.referent;
                // The listener comes from holder.a.get(); when that yields null, no network type
                // is read or reported.
                NetworkTypeObserver.Listener listener = (NetworkTypeObserver.Listener) holder.a.get();
                if (listener != null) {
                    int networkType = holder.c.getNetworkType();

                    listener.onNetworkTypeChanged(networkType);
                }
            }
            case 18 -> {
                ServiceBinding binding = (ServiceBinding) this.referent;
                // bound is set false before unbindService, so a repeated run only logs instead of
                // unbinding twice; running this before any bind also only logs.
                if (binding.bound) {
                    binding.bound = false;
                    binding.context.unbindService(binding);
                } else {
                    ErrorLogger2.v("bindService must be called before unbind");
                }
            }
            case 19 -> {
                PermissionsRequestComposite permissionsRequestComposite = (PermissionsRequestComposite) this.referent;
                // Only the first entry of requestedPermissions is handled, in the map's own
                // iteration order; an empty map makes next() throw NoSuchElementException. The
                // callback passed on is an MfaSetupCallback built with tag 20.
                DevicePermissionHandler.Permission permission = (DevicePermissionHandler.Permission) ((Map.Entry) permissionsRequestComposite.requestedPermissions.entrySet().iterator().next()).getKey();
                DevicePermissionHandler.handlePermission(false, new MfaSetupCallback(permissionsRequestComposite, permission, (byte) 20), permission);
            }
            case 20 -> {
                PlaybackVideoGraphWrapper playbackVideoGraphWrapper = (PlaybackVideoGraphWrapper) this.referent;
                PlaybackVideoGraphWrapper playbackVideoGraphWrapper2 = playbackVideoGraphWrapper;
                // Decrements q by one on each run.
                playbackVideoGraphWrapper2.q--;
            }
            case 21 -> {
                PlayerControlView playerControlView = (PlayerControlView) this.referent;
                PlayerControlView playerControlView2 = playerControlView;
                playerControlView2.j();
            }
            case 22 -> {
                ((PlayerView) this.referent).invalidate();
            }
            case 23 -> {
                PostPreviewCardComponent postPreviewCardComponent = (PostPreviewCardComponent) this.referent;
                ComponentPostPreviewCardBinding binding = postPreviewCardComponent.binding;
                TextView titleText = binding.titleText;
                if (titleText != null && binding.contentText != null) {
                    // Title and content share a four-line budget: a one-line title leaves 3 lines
                    // for the content, a three-line title leaves 1. getLineCount reflects the
                    // title's most recent layout, and both views must be non-null.
                    int maxLines = 4 - titleText.getLineCount();
                    postPreviewCardComponent.binding.contentText.setMaxLines(maxLines);
                }
            }
            case 24 -> {
                ProcessLifecycleOwner processLifecycleOwner = (androidx.lifecycle.ProcessLifecycleOwner) this.referent;
                androidx.lifecycle.ProcessLifecycleOwner processLifecycleOwner2 = processLifecycleOwner;
                ProcessLifecycleOwner.Companion companion = ProcessLifecycleOwner.Companion;
                // Pause is dispatched before stop; swapping the calls would report stop ahead of
                // pause.
                processLifecycleOwner2.dispatchPauseIfNeeded$lifecycle_process_release();
                processLifecycleOwner2.dispatchStopIfNeeded$lifecycle_process_release();
            }
            case 25 -> {
                ((Refreshable) this.referent).refresh();
            }
            // Tags 26 to 28 each hand the target to a static a method of its own class.
            case 26 -> {
                RippleHostView.a((RippleHostView) this.referent);
            }
            case 27 -> {
                ScoBluetoothAudioRouter.a((ScoBluetoothAudioRouter) this.referent);
            }
            case 28 -> {
                ScreenCapturerAndroid.a((ScreenCapturerAndroid) this.referent);
            }
            default -> {
                // Fades in the search bar's views once it has loaded.
                int i = SearchBar.p;
                SearchBar searchBar = (SearchBar) this.referent;
                com.google.android.material.search.b helper = searchBar.d;
                // Every registered load-animation callback is told the animation starts before any
                // animator is built or started.
                Iterator iterator = helper.a.iterator();
                while (iterator.hasNext()) {
                    SearchBar.OnLoadAnimationCallback callback = (SearchBar.OnLoadAnimationCallback) iterator.next();
                    callback.onAnimationStart();
                }
                View textView = searchBar.getTextView();
                View centerView = searchBar.getCenterView();
                View secondaryActionMenuItemView = ToolbarUtils.getSecondaryActionMenuItemView(searchBar);
                AnimatorSet set = new AnimatorSet();
                // The main set waits 250 ms, then fades the text view (and the secondary action
                // view, when present) from alpha 0 to 1 over 250 ms on a linear curve. Both views
                // reach full opacity 500 ms after the set starts.
                set.setStartDelay((long)250);

                ValueAnimator changeTextViewAlpha = ValueAnimator.ofFloat(0, 1);
                MultiViewUpdateListener alphaListener = MultiViewUpdateListener.alphaListener(textView);
                changeTextViewAlpha.addUpdateListener(alphaListener);

                changeTextViewAlpha.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);

                changeTextViewAlpha.setDuration((long)250);
                set.play(changeTextViewAlpha);

                if (secondaryActionMenuItemView != null) {
                    ValueAnimator changeSecondaryAlpha = ValueAnimator.ofFloat(0, 1);
                    MultiViewUpdateListener secondaryAlphaListener = MultiViewUpdateListener.alphaListener(secondaryActionMenuItemView);
                    changeSecondaryAlpha.addUpdateListener(secondaryAlphaListener);

                    changeSecondaryAlpha.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);

                    changeSecondaryAlpha.setDuration((long)250);
                    set.play(changeSecondaryAlpha);
                }

                com.google.android.material.search.a_2 setListener = new com.google.android.material.search.a_2(helper);
                set.addListener(setListener);

                // The main set is kept on the helper as d; the center sequence below is kept as e.
                helper.d = set;
                // Alphas are forced to 0 before any animator starts, so the views are not shown at
                // full opacity during the 250 ms start delay.
                textView.setAlpha(0.0f);
                if (secondaryActionMenuItemView != null) {
                    secondaryActionMenuItemView.setAlpha(0.0f);
                }

                // There are three paths. An AnimatableView runs its own animation and is handed
                // set::start to call. A null center view starts the set at once. Any other view
                // runs its own fade sequence, and the main set is passed to the end listener
                // instead of being started here.
                if (centerView instanceof AnimatableView) {

                    ((AnimatableView)centerView).startAnimation(set::start);
                } else {
                    if (centerView == null) {
                        set.start();
                    } else {

                        centerView.setAlpha(0.0f);
                        // Alpha is set to 0 before the view is made visible (0 is VISIBLE), so it
                        // appears transparent and then fades in.
                        centerView.setVisibility(0);

                        ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f);
                        MultiViewUpdateListener fadeInListener = MultiViewUpdateListener.alphaListener(centerView);
                        fadeIn.addUpdateListener(fadeInListener);

                        fadeIn.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);

                        // With helper.h true the center view fades in over 250 ms after a 500 ms
                        // delay; with it false both are 0 and the view jumps straight to full
                        // opacity.
                        long fadeInDuration = helper.h ? 250 : 0;
                        fadeIn.setDuration(fadeInDuration);

                        long fadeInDelay = helper.h ? 500 : 0;
                        fadeIn.setStartDelay(fadeInDelay);

                        ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
                        MultiViewUpdateListener fadeOutListener = MultiViewUpdateListener.alphaListener(centerView);
                        fadeOut.addUpdateListener(fadeOutListener);

                        fadeOut.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);

                        fadeOut.setDuration((long)250);
                        // Played in sequence, the center timeline with h true is 500 + 250 + 750 +
                        // 250 = 1750 ms; with h false it is 0 + 0 + 750 + 250 = 1000 ms.
                        fadeOut.setStartDelay((long)750);

                        AnimatorSet centerSet = new AnimatorSet();
                        centerSet.playSequentially(fadeIn, fadeOut);

                        helper.e = centerSet;
                        AnimationEndListener endListener = new AnimationEndListener(centerView, set, (byte) 1);

                        centerSet.addListener(endListener);
                        centerSet.start();
                    }
                }

            }
        }

    }
}
