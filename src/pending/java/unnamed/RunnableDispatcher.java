/*
 * Runs one of many unrelated one-shot tasks chosen by the kind byte, with target and argument cast
 * to whatever that kind expects. The object holds only these three final fields, so running it
 * again repeats the same work, and a cast mismatch throws ClassCastException. Most kinds forward
 * straight to a method of the target. A few do their work here: mapping connectivity state to a
 * network type number, preparing a preload period, collecting a custom command result, and serving
 * paged library searches. Any kind without its own case, including values above 28, forwards to
 * ProgressOutputStream.a.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Pair;
import android.view.View;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.media3.session.IMediaController;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionResult;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;
import androidx.media3.session.legacy.MediaControllerCompat;
import androidx.media3.session.legacy.MediaSessionCompat;
import androidx.media3.session.legacy.MediaSessionManager;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteProviderService;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;

import kotlinx.coroutines.selects.SelectInstance;

public final class RunnableDispatcher implements Runnable {
	public final byte kind;
	public final Object target;
	public final Object argument;

	public RunnableDispatcher(Object target, Object argument, byte kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		byte kind = this.kind;
		// networkType starts at 4 because case 22 leaves it unchanged for the subtypes grouped
		// under the empty break. onApplicationLooper is only set by case 1.
		int networkType = 4;
		boolean onApplicationLooper = false;
		switch (kind) {
			// Creates a MediaControllerCompat from context field a and the token and stores it in
			// i before registering callback e on it. The second registerCallback argument is the e
			// field of the controller returned by v().
			case 0: {
				androidx.media3.session.c0 controllerImpl = (androidx.media3.session.c0) this.target;
				MediaSessionCompat.Token token = (MediaSessionCompat.Token)this.argument;
				controllerImpl.i = new MediaControllerCompat(controllerImpl.a, token);
				controllerImpl.i.registerCallback(controllerImpl.e, controllerImpl.v().e);
				return;
			}
			// Reached for every kind not listed below, not for one value only.
			default: {
				ProgressOutputStream.a((GraphRequestBatch.OnProgressCallback)this.target, (ProgressOutputStream)this.argument);
				return;
			}
			case 28: {
				Processor processor = (Processor)this.target;
				WorkGenerationalId workGenerationalId = (WorkGenerationalId)this.argument;
				String tag = Processor.l;
				Object lock = processor.k;
				// Listeners in j are notified while processor.k is held, so code that changes that
				// list under the same lock cannot do so mid-iteration. Each listener gets the id
				// with false.
				synchronized (lock) {
					Iterator iterator = ((ArrayList) processor.j).iterator();
					while (iterator.hasNext()) {
						((ExecutionListener)iterator.next()).onExecuted(workGenerationalId, false);
					}
					return;
				}
			}
			case 27: {
				PreloadMediaSource preloadMediaSource = (PreloadMediaSource)this.target;
				Timeline timeline = (Timeline)this.argument;
				// The break leaves the switch, so a run after prepareSource was called, or any
				// later run, does nothing. Setting x first makes this preparation happen at most
				// once.
				if (preloadMediaSource.prepareSourceCalled() || preloadMediaSource.x) break;
				preloadMediaSource.x = true;
				// If k declines the prepared source, e() is called and no period is created.
				if (!preloadMediaSource.k.onSourcePrepared(preloadMediaSource)) {
					preloadMediaSource.e();
					return;
				}
				// Resolves which period and in-period start correspond to window 0 at position t.
				// pair.first is the period uid and pair.second the start in microseconds, used
				// both to create the period and to prepare it.
				Pair pair = timeline.getPeriodPositionUs(new Timeline.Window(), new Timeline.Period(), 0, preloadMediaSource.t);
				PreloadedPeriod preloadedPeriod = preloadMediaSource.createPeriod(new MediaSource.MediaPeriodId(pair.first), preloadMediaSource.o, (Long)pair.second);
				androidx.media3.exoplayer.source.preload.c preloadCallback = new androidx.media3.exoplayer.source.preload.c(preloadMediaSource, (Long)pair.second);
				long startPositionUs = (Long)pair.second;
				preloadedPeriod.callback = preloadCallback;
				// The callback is attached before the prepared check, so an already prepared
				// period is reported at once. prepareCalled keeps the underlying mediaPeriod from
				// being prepared twice.
				if (preloadedPeriod.prepared) {
					preloadCallback.onPrepared(preloadedPeriod);
				}
				if (!preloadedPeriod.prepareCalled) {
					preloadedPeriod.prepareCalled = true;
					preloadedPeriod.mediaPeriod.prepare(new PreloadedPeriodCallback(preloadedPeriod), startPositionUs);
				}
				return;
			}
			case 26: {
				PlayerView playerView = (PlayerView)this.target;
				Bitmap bitmap = (Bitmap)this.argument;
				playerView.d(bitmap);
				return;
			}
			case 25: {
				((SelectInstance)this.target).trySelect((SelectRegistration)this.argument, Unit.INSTANCE);
				return;
			}
			case 24: {
				OnDeviceProcessingManager.a((String)this.target, (AppEvent)this.argument);
				return;
			}
			case 23: {
				OfflineLicenseHelper offlineLicenseHelper = (OfflineLicenseHelper)this.target;
				SettableFuture settableFuture = (SettableFuture)this.argument;
				// The future completes with null after b is released. Any Throwable, errors
				// included, completes it exceptionally instead, so a failure here still finishes
				// the future.
				try {
					offlineLicenseHelper.b.release();
					settableFuture.set(null);
				}
				catch (Throwable throwable) {
					settableFuture.setException(throwable);
				}
				return;
			}
			case 22: {
				NetworkChangeReceiver networkChangeReceiver = (NetworkChangeReceiver)this.target;
				Context context = (Context)this.argument;
				NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver)networkChangeReceiver.target;
				ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
				// The active connection is mapped to a number. No ConnectivityManager or a
				// SecurityException gives 0, and no connected network gives 1. Connection type 1
				// gives 2, 6 gives 5, 9 gives 7, and other types outside 0, 4 and 5 give 8.
				resolve : {
					if (connectivityManager == null) {
						networkType = 0;
						break resolve;
					}
					NetworkInfo networkInfo;
					try {
						networkInfo = connectivityManager.getActiveNetworkInfo();
					}
					catch (SecurityException securityException) {
						networkType = 0;
						break resolve;
					}
					if (networkInfo == null || !networkInfo.isConnected()) {
						networkType = 1;
						break resolve;
					}
					int type = networkInfo.getType();
					if (type != 0 && type != 4 && type != 5) {
						if (type == 1) {
							networkType = 2;
						} else if (type == 6) {
							networkType = 5;
						} else if (type == 9) {
							networkType = 7;
						} else {
							networkType = 8;
						}
						break resolve;
					}
					// Types 0, 4 and 5 are refined by subtype. For example, subtype 13 gives 5,
					// subtypes 1 and 2 give 3, and 18 gives 2. Subtypes 3 to 17 other than 13 and
					// 16 keep the initial 4, and an unlisted subtype such as 16 or 19 gives 6.
					switch (networkInfo.getSubtype()) {
						default: {
							networkType = 6;
							break;
						}
						case 1: 
						case 2: {
							networkType = 3;
							break;
						}
						case 13: {
							networkType = 5;
							break;
						}
						case 3: 
						case 4: 
						case 5: 
						case 6: 
						case 7: 
						case 8: 
						case 9: 
						case 10: 
						case 11: 
						case 12: 
						case 14: 
						case 15: 
						case 17: {
							break;
						}
						case 18: {
							networkType = 2;
							break;
						}
						case 20: {
							// Before API 29 this subtype is not recognised
							networkType = Util.SDK_INT >= 29 ? 9 : 0;
							break;
						}
					}
				}
				// On SDK 31 and above a result of 5 is not passed to a(); the context and observer
				// go to NetworkTypeRegistrar.refineNetworkType instead.
				if (Util.SDK_INT >= 31 && networkType == 5) {
					NetworkTypeRegistrar.refineNetworkType(context, networkTypeObserver);
					return;
				}
				networkTypeObserver.a(networkType);
				return;
			}
			case 21: {
				NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver)this.target;
				Context context = (Context)this.argument;
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
				// The receiver is a NetworkChangeReceiver of kind 4 wrapping the observer,
				// registered for the connectivity change broadcast.
				context.registerReceiver(new NetworkChangeReceiver(networkTypeObserver, (byte)4), intentFilter);
				return;
			}
			case 20: {
				MultiInstanceInvalidationClient multiInstanceInvalidationClient = (MultiInstanceInvalidationClient)this.target;
				String[] tables = (String[])this.argument;
				int callbackField = MultiInstanceInvalidationClient$callback$1.b;
				// Passes a copy of tables, so the tracker works on its own array rather than the
				// caller's.
				multiInstanceInvalidationClient.getInvalidationTracker().notifyObserversByTableNames(Arrays.copyOf(tables, tables.length));
				return;
			}
			case 19: {
				MetadataViewObserver.a((View)this.target, (MetadataViewObserver)this.argument);
				return;
			}
			case 18: {
				((Consumer)this.target).accept((MediaSourceEventListener)this.argument);
				return;
			}
			case 17: {
				androidx.media3.session.e1 sessionStub = (androidx.media3.session.e1)this.target;
				MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo)this.argument;
				sessionStub.c.d(controllerInfo);
				return;
			}
			case 16: {
				androidx.media3.session.e1 sessionStub = (androidx.media3.session.e1)this.target;
				IMediaController iMediaController = (IMediaController)this.argument;
				androidx.media3.session.a_2 controllersManager = sessionStub.c;
				// The controller is looked up by its binder; an unknown binder yields null and
				// nothing is removed.
				MediaSession.ControllerInfo controllerInfo = controllersManager.g(iMediaController.asBinder());
				if (controllerInfo != null) {
					controllersManager.m(controllerInfo);
				}
				return;
			}
			case 15: {
				androidx.media3.session.l0 sessionService = (androidx.media3.session.l0)this.target;
				MediaSession mediaSession = (MediaSession)this.argument;
				// Removing the entry from h first means a repeat run finds null and skips the
				// release. Field w on the session's a is cleared either way.
				ListenableFuture listenableFuture = (ListenableFuture)sessionService.h.remove(mediaSession);
				if (listenableFuture != null) {
					MediaController.releaseFuture(listenableFuture);
				}
				mediaSession.a.w = null;
				return;
			}
			case 14: {
				androidx.media3.session.r0 sessionImpl = (androidx.media3.session.r0)this.target;
				Intent intent = (Intent)this.argument;
				MediaSession.ControllerInfo controllerInfo = sessionImpl.g();
				// When g() has no controller, a ControllerInfo is built from the intent's
				// component package, or from the fixed service class name if the intent has no
				// component.
				if (controllerInfo == null) {
					ComponentName componentName = intent.getComponent();
					String packageName = componentName != null ? componentName.getPackageName() : "androidx.media3.session.MediaSessionService";
					controllerInfo = new MediaSession.ControllerInfo(new MediaSessionManager.RemoteUserInfo(packageName, -1, -1), 1006000300, 7, false, null, Bundle.EMPTY, 0);
				}
				// s decides whether the intent is handled; false only logs a debug line.
				if (!sessionImpl.s(controllerInfo, intent)) {
					Log.d("MSessionService", "Ignored unrecognized media button intent.");
					return;
				}
				return;
			}
			case 13: {
				ListenableFuture listenableFuture = (ListenableFuture)this.target;
				ResultReceiver resultReceiver = (ResultReceiver)this.argument;
				SessionResult sessionResult;
				try {
					// get blocks the running thread until the command future completes.
					// Cancellation maps to result code 1, and execution failure or interruption
					// maps to -1, each logged. In these cases the chosen code and extras are then
					// sent to the receiver.
					sessionResult = Assertions.checkNotNull((SessionResult)listenableFuture.get(), "SessionResult must not be null");
				}
				catch (CancellationException cancellationException) {
					Log.w("MediaSessionLegacyStub", "Custom command cancelled", cancellationException);
					sessionResult = new SessionResult(1);
				}
				catch (ExecutionException | InterruptedException exception) {
					Log.w("MediaSessionLegacyStub", "Custom command failed", exception);
					sessionResult = new SessionResult(-1);
				}
				resultReceiver.send(sessionResult.resultCode, sessionResult.extras);
				return;
			}
			case 12: {
				androidx.media3.session.r0 sessionImpl = (androidx.media3.session.r0)this.target;
				CallbackResult callbackResult = (CallbackResult)this.argument;
				sessionImpl.C(null, callbackResult);
				return;
			}
			case 11: {
				androidx.media3.session.r0 sessionImpl = (androidx.media3.session.r0)this.target;
				SettableFuture settableFuture = (SettableFuture)this.argument;
				// Completes the future with whatever t() returns at run time.
				settableFuture.set(sessionImpl.t());
				return;
			}
			case 10: {
				androidx.mediarouter.media.w providerClient = (androidx.mediarouter.media.w)this.target;
				String key = (String)this.argument;
				// A message goes to client a only when key was present in k and the provider has a
				// descriptor. The descriptor is converted by providerClient.a before sending.
				if (providerClient.k.remove(key) != null) {
					MediaRouteProvider mediaRouteProvider = providerClient.l.a.getMediaRouteProvider();
					MediaRouteProviderDescriptor mediaRouteProviderDescriptor = mediaRouteProvider.getDescriptor();
					if (mediaRouteProviderDescriptor != null) {
						MediaRouteProviderService.d(providerClient.a, 5, 0, 0, providerClient.a(mediaRouteProviderDescriptor), null);
						return;
					}
				}
				return;
			}
			case 9: {
				((MediaMetricsListener)this.target).c((PlaybackMetrics)this.argument);
				return;
			}
			case 8: {
				((MediaMetricsListener)this.target).e((PlaybackErrorEvent)this.argument);
				return;
			}
			case 7: {
				((MediaMetricsListener)this.target).d((NetworkEvent)this.argument);
				return;
			}
			case 6: {
				((MediaMetricsListener)this.target).g((TrackChangeEvent)this.argument);
				return;
			}
			case 5: {
				((MediaMetricsListener)this.target).f((PlaybackStateEvent)this.argument);
				return;
			}
			case 4: {
				androidx.media3.session.e0 searchTask = (androidx.media3.session.e0)this.target;
				ArrayList pendingSearches = (ArrayList)this.argument;
				androidx.media3.session.h0 serviceCompat = searchTask.d;
				androidx.media3.session.j0 librarySession = serviceCompat.n;
				int index = 0;
				// Pending searches are served in list order. Each one's page and pageSize come
				// from the standard browse extras and default to -1 when absent.
				while (index < pendingSearches.size()) {
					androidx.media3.session.g0 pendingSearch = (androidx.media3.session.g0)pendingSearches.get(index);
					Bundle bundle = pendingSearch.d;
					MediaBrowserServiceCompat.Result result = pendingSearch.e;
					int page;
					int pageSize;
					if (bundle != null) {
						try {
							bundle.setClassLoader(librarySession.f.getClassLoader());
							page = bundle.getInt("android.media.browse.extra.PAGE", -1);
							pageSize = bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1);
						}
						catch (BadParcelableException badParcelableException) {
							// A bad parcel answers this search with null and returns at once, so
							// later entries in the list are not reached by this run.
							result.sendResult(null);
							return;
						}
					} else {
						page = 0;
						pageSize = Integer.MAX_VALUE;
					}
					// Invalid paging falls back to everything. For example, extras without a page
					// give -1, which resets to page 0 with pageSize Integer.MAX_VALUE; page 2 with
					// size 0 resets the same way.
					if (page < 0 || pageSize < 1) {
						page = 0;
						pageSize = Integer.MAX_VALUE;
					}
					MediaLibraryService.LibraryParams libraryParams = androidx.media3.session.h.j(librarySession.f, bundle);
					MediaSession.ControllerInfo controllerInfo = pendingSearch.a;
					String query = pendingSearch.c;
					// Listeners for result and failure handling go on the library callback's
					// future. A transformed future then sends the final answer to result on the
					// direct executor, that is, on whichever thread completes it.
					ListenableFuture listenableFuture = librarySession.H.onGetSearchResult(librarySession.G, librarySession.x(controllerInfo), query, page, pageSize, libraryParams);
					listenableFuture.addListener(new SearchResultCallback(librarySession, listenableFuture, controllerInfo, pageSize, (byte)1), new SearchFailureCallback(librarySession, (byte)0));
					ListenableFuture listenableFuture2 = Util.transformFutureAsync(listenableFuture, new SearchTransformer(serviceCompat, (byte)1));
					listenableFuture2.addListener(new SearchResultSender(listenableFuture2, result, (byte)2), MoreExecutors.directExecutor());
					++index;
				}
				return;
			}
			case 3: {
				AbstractFutureAdapter abstractFutureAdapter = (SettableFuture)this.target;
				ArrayList arrayList = (ArrayList)this.argument;
				// If the target future was cancelled, each non-null future in the list is
				// cancelled too, without interrupting; otherwise nothing happens.
				if (abstractFutureAdapter.isCancelled()) {
					for (int index = 0; index < arrayList.size(); ++index) {
						if (arrayList.get(index) == null) continue;
						((ListenableFuture)arrayList.get(index)).cancel(false);
					}
				}
				return;
			}
			case 2: {
				androidx.media3.session.a0 controllerBase = (androidx.media3.session.a0)this.target;
				ControllerUpdate controllerUpdate = (ControllerUpdate)this.argument;
				// The update is skipped once flag n is set on controllerBase.
				if (!controllerBase.n) {
					controllerUpdate.apply(controllerBase);
				}
				return;
			}
			case 1: {
				androidx.media3.session.c0 controllerImpl = (androidx.media3.session.c0)this.target;
				ImmutableList immutableList = ((SessionPlayerState)this.argument).customLayout;
				MediaController mediaController = controllerImpl.v();
				// checkState throws IllegalStateException unless this runs on the controller's
				// application looper. The same layout list then goes to three listener methods in
				// order.
				if (Looper.myLooper() == mediaController.getApplicationLooper()) {
					onApplicationLooper = true;
				}
				Assertions.checkState(onApplicationLooper);
				MediaController.Listener listener = mediaController.d;
				listener.onSetCustomLayout(controllerImpl.v(), immutableList);
				listener.onCustomLayoutChanged(controllerImpl.v(), immutableList);
				listener.onMediaButtonPreferencesChanged(controllerImpl.v(), immutableList);
				return;
			}
		}
	}
}
