/*
 * Carries a byte mode and four untyped payloads, and on run casts the payloads to the types the
 * chosen mode needs. Modes 0 to 3 are handled in run. Every other value, negative ones included,
 * goes to handleRunnableD, which covers modes 4 to 7 and sends the rest to the media encoder
 * branch. The caller must pair each mode with payloads of matching types, or the casts throw
 * ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.util.Pair;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.jraska.falcon.Falcon;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.video.encoding.MediaEncoder;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.completable.CompletableTimeout;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that performs one of several unrelated tasks, selected by mode.
 */
public final class DispatchRunnable2 implements java.lang.Runnable {

	public final byte mode;
	/**
	 * Hover callback, timeout operator, latch, browser service binder or media encoder, depending
	 * on mode.
	 */
	public final java.lang.Object primary;
	/**
	 * Byte array, sub-menu entry, AtomicBoolean, List, s0, callbacks object or pending-event
	 * counter, depending on mode.
	 */
	public final java.lang.Object secondary;
	/**
	 * Target file, menu item, disposables, bitmap, media id or event name, depending on mode.
	 */
	public final java.lang.Object tertiary;
	/**
	 * Handler, MenuBuilder, observer, error holder, callback token, result receiver or event
	 * payload, depending on mode.
	 */
	public final java.lang.Object quaternary;

	public DispatchRunnable2(byte mode, java.lang.Object primary, java.lang.Object secondary, java.lang.Object tertiary, java.lang.Object quaternary, boolean flag) {
		this.mode = mode;
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.quaternary = quaternary;
	}

	@Override
	public void run() {
		switch (mode) {
			// Mode 0: the file write happens on this thread, and the HandlerPostRunnable posted to
			// the handler receives this runnable and the returned File.
			case 0: {
				/* Write the bytes to a file and post the result on the handler. */
				java.io.File bitmapPath = CameraUtils.writeToFile((byte[]) (secondary), (java.io.File) (tertiary));
				((android.os.Handler) (quaternary)).post(new HandlerPostRunnable(this, bitmapPath, false, (byte) 11));
				break;
			}
			case 1: {
				/* Close the open submenu, then perform the hovered item if it has a submenu. */
				androidx.appcompat.view.menu.b subMenuPresenter = (androidx.appcompat.view.menu.b) ((MenuItemHoverCallback) (primary)).popup;
				MenuItem item = (MenuItem) (tertiary);
				SubMenuEntry subMenu = (SubMenuEntry) (secondary);
				// A null entry skips the close; A is true only while close(false) runs.
				if (subMenu != null) {
					subMenuPresenter.A = true;
					subMenu.menu.close(false);
					subMenuPresenter.A = false;
				}
				// Disabled items are skipped even when they have a submenu.
				if (item.isEnabled() && item.hasSubMenu()) {
					((MenuBuilder) (quaternary)).performItemAction(item, 4);
				}
				break;
			}
			// Mode 2: only the run that flips the shared AtomicBoolean from false to true goes on;
			// if the flag is already true, this run does nothing.
			case 2: {
				/* Timeout fired: error out, or switch to the fallback source if there is one. */
				if (((java.util.concurrent.atomic.AtomicBoolean) (secondary)).compareAndSet(false, true)) {
					((CompositeDisposable) (tertiary)).clear();
					CompletableTimeout completableTimeout = (CompletableTimeout) (primary);
					CompletableSource completableSource = completableTimeout.e;
					// With no source in e, the observer gets a TimeoutException whose message is
					// built from b and c.
					if (completableSource == null) {
						((CompletableObserver) (quaternary)).onError(new TimeoutException(ExceptionHelper.timeoutMessage(completableTimeout.b, completableTimeout.c)));
						break;
					}
					completableSource.subscribe(new TimeoutFallbackObserver(this));
				}
				break;
			}
			// Mode 3: countDown is in finally, so a waiter is released whether or not Falcon.a
			// throws. An Exception is kept in the AtomicReference, and an Error still propagates
			// after the countdown.
			case 3: {
				/* Draw into the bitmap, keep any failure, and release the latch. */
				CountDownLatch countDownLatch = (CountDownLatch) (primary);
				try {
					Falcon.a((List) (secondary), (Bitmap) (tertiary));
				} catch (Exception error) {
					((AtomicReference) (quaternary)).set(error);
				} finally {
					countDownLatch.countDown();
				}
				break;
			}
			default: {
				handleRunnableD(mode, primary, secondary, tertiary, quaternary);
				break;
			}
		}
	}

	private void handleRunnableD(byte mode, java.lang.Object primary, java.lang.Object secondary, java.lang.Object tertiary, java.lang.Object quaternary) {
		switch (mode) {
			// Mode 4: the connection is looked up in the service's e by the binder from s0; an
			// unknown binder only logs, and onUnsubscribe is not called.
			case 4: {
				/* Remove a subscription (media3 legacy browser service). */
				String id = (String) (tertiary);
				IBinder token = ((androidx.media3.session.legacy.s0) (secondary)).a.getBinder();
				BrowserServiceBinder activeMBConnection = (BrowserServiceBinder) (primary);
				androidx.media3.session.legacy.e0 activeConnection = (androidx.media3.session.legacy.e0) ((MediaBrowserServiceCompat) activeMBConnection.service).e.get(token);
				if (activeConnection == null) {
					LogHelpers.logWithTag("removeSubscription for callback that isn't registered id=", id, "MBServiceCompat");
					break;
				}
				HashMap hashMap = activeConnection.g;
				MediaBrowserServiceCompat mediaBrowserServiceCompat = (MediaBrowserServiceCompat) activeMBConnection.service;
				IBinder callbackToken = (IBinder) (quaternary);
				boolean removed = false;
				try {
					// A null token removes every entry under the id; otherwise only pairs whose
					// first element is that exact token object (compared with ==) are removed.
					if (callbackToken == null) {
						if (hashMap.remove(id) != null) {
							removed = true;
						}
					} else {
						List list = (List) hashMap.get(id);
						if (list != null) {
							Iterator iterator = list.iterator();
							while (iterator.hasNext()) {
								if (callbackToken == ((Pair) iterator.next()).first) {
									iterator.remove();
									removed = true;
								}
							}
							// An emptied list drops the id. For example, [(T,x),(U,y)] with token
							// T keeps the id with one pair, and a later call with U removes it.
							if (list.size() == 0) {
								hashMap.remove(id);
							}
						}
					}
				} finally {
					// Because this is in finally, onUnsubscribe runs even when nothing matched or
					// removal threw; f holds the connection only during that call.
					mediaBrowserServiceCompat.f = activeConnection;
					mediaBrowserServiceCompat.onUnsubscribe(id);
					mediaBrowserServiceCompat.f = null;
				}
				if (!removed) {
					Log.w("MBServiceCompat", "removeSubscription called for " + id + " which is not subscribed");
					break;
				}
				break;
			}
			// Mode 5: the same steps as mode 4, using the androidx.media classes and the binder of
			// the callbacks' messenger.
			case 5: {
				/* Remove a subscription (androidx.media browser service). */
				String id2 = (String) (tertiary);
				IBinder token2 = ((BrowserServiceCallbacks) (secondary)).messenger.getBinder();
				BrowserServiceBinder activeMBConnection2 = (BrowserServiceBinder) (primary);
				androidx.media.h activeConnection2 = (androidx.media.h) ((androidx.media.MediaBrowserServiceCompat) activeMBConnection2.service).e.get(token2);
				if (activeConnection2 == null) {
					LogHelpers.logWithTag("removeSubscription for callback that isn't registered id=", id2, "MBServiceCompat");
					break;
				}
				HashMap hashMap2 = activeConnection2.g;
				androidx.media.MediaBrowserServiceCompat mediaBrowserServiceCompat2 = (androidx.media.MediaBrowserServiceCompat) activeMBConnection2.service;
				IBinder callbackToken2 = (IBinder) (quaternary);
				boolean removed2 = false;
				try {
					if (callbackToken2 == null) {
						if (hashMap2.remove(id2) != null) {
							removed2 = true;
						}
					} else {
						List list2 = (List) hashMap2.get(id2);
						if (list2 != null) {
							Iterator iterator2 = list2.iterator();
							while (iterator2.hasNext()) {
								if (callbackToken2 == ((Pair) iterator2.next()).first) {
									iterator2.remove();
									removed2 = true;
								}
							}
							if (list2.size() == 0) {
								hashMap2.remove(id2);
							}
						}
					}
				} finally {
					mediaBrowserServiceCompat2.f = activeConnection2;
					mediaBrowserServiceCompat2.onUnsubscribe(id2);
					mediaBrowserServiceCompat2.f = null;
				}
				if (!removed2) {
					Log.w("MBServiceCompat", "removeSubscription called for " + id2 + " which is not subscribed");
					break;
				}
				break;
			}
			// Mode 6: an unregistered binder logs and stops. Otherwise onLoadItem runs with f set
			// to the connection and a b0 built from the id and receiver.
			case 6: {
				/* Load a media item (media3 legacy browser service). */
				String id3 = (String) (tertiary);
				IBinder token3 = ((androidx.media3.session.legacy.s0) (secondary)).a.getBinder();
				BrowserServiceBinder activeMBConnection3 = (BrowserServiceBinder) (primary);
				androidx.media3.session.legacy.e0 activeConnection3 = (androidx.media3.session.legacy.e0) ((MediaBrowserServiceCompat) activeMBConnection3.service).e.get(token3);
				if (activeConnection3 == null) {
					LogHelpers.logWithTag("getMediaItem for callback that isn't registered id=", id3, "MBServiceCompat");
					break;
				}
				MediaBrowserServiceCompat mediaBrowserServiceCompat3 = (MediaBrowserServiceCompat) activeMBConnection3.service;
				ResultReceiver itemReceiver = (ResultReceiver) (quaternary);
				androidx.media3.session.legacy.b0 itemResult = new androidx.media3.session.legacy.b0(id3, itemReceiver);
				mediaBrowserServiceCompat3.f = activeConnection3;
				mediaBrowserServiceCompat3.onLoadItem(id3, itemResult);
				mediaBrowserServiceCompat3.f = null;
				// If a() on the result is false after onLoadItem returns, ClosedStateThrower.raise
				// gets a message containing the id.
				if (!itemResult.a()) {
					ClosedStateThrower.raise(StringHelpers.concat("onLoadItem must call detach() or sendResult() before returning for id=", id3));
					break;
				}
				break;
			}
			// Mode 7: mode 6's steps against androidx.media, keyed by the messenger binder.
			case 7: {
				/* Load a media item (androidx.media browser service). */
				String id4 = (String) (tertiary);
				IBinder token4 = ((BrowserServiceCallbacks) (secondary)).messenger.getBinder();
				BrowserServiceBinder activeMBConnection4 = (BrowserServiceBinder) (primary);
				androidx.media.h activeConnection4 = (androidx.media.h) ((androidx.media.MediaBrowserServiceCompat) activeMBConnection4.service).e.get(token4);
				if (activeConnection4 == null) {
					LogHelpers.logWithTag("getMediaItem for callback that isn't registered id=", id4, "MBServiceCompat");
					break;
				}
				androidx.media.MediaBrowserServiceCompat mediaBrowserServiceCompat4 = (androidx.media.MediaBrowserServiceCompat) activeMBConnection4.service;
				ResultReceiver itemReceiver2 = (ResultReceiver) (quaternary);
				androidx.media.e itemResult2 = new androidx.media.e(id4, itemReceiver2);
				mediaBrowserServiceCompat4.f = activeConnection4;
				mediaBrowserServiceCompat4.onLoadItem(id4, itemResult2);
				mediaBrowserServiceCompat4.f = null;
				if (!itemResult2.a()) {
					ClosedStateThrower.raise(StringHelpers.concat("onLoadItem must call detach() or sendResult() before returning for id=", id4));
					break;
				}
				break;
			}
			// Remaining modes: the log shows the count before this event, and the counter drops
			// only after onEvent returns. For example, 3 is logged and then becomes 2; if onEvent
			// throws, the counter stays at 3.
			default: {
				/* Deliver a pending encoder event and count it as done. */
				CameraLogger cameraLogger = MediaEncoder.o;
				cameraLogger.v(new Object[]{((MediaEncoder) (primary)).b, "Notify was called. Executing. pendingEvents:", ((AtomicInteger) (secondary)).intValue()});
				((MediaEncoder) (primary)).onEvent((String) (tertiary), quaternary);
				((AtomicInteger) (secondary)).decrementAndGet();
				break;
			}
		}
	}

	/**
	 * Fills the same fields as the other constructor, but takes the payloads first, primary fourth
	 * and mode last.
	 */
	public DispatchRunnable2(java.lang.Object secondary, java.lang.Object tertiary, java.lang.Object quaternary, java.lang.Object primary, byte mode) {
		this.mode = mode;
		this.secondary = secondary;
		this.tertiary = tertiary;
		this.quaternary = quaternary;
		this.primary = primary;
	}
}
