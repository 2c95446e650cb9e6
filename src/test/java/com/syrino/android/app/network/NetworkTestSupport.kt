package com.syrino.android.app.network

import android.os.Looper
import com.syrino.android.presenters.utils.SubscriptionHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** A screen's handler in tests: it keeps the subscriptions and its view stays available. */
class TestHandler : SubscriptionHandler {
    val subscriptions = CompositeDisposable()

    override fun addSubscription(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    override fun isViewAvailable() = true
}

/** Runs the main looper until [done] holds; fails after thirty seconds (a loaded machine answers slowly). */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > end) fail("Timed out waiting on the main looper")
        Thread.sleep(5)
    }
}
