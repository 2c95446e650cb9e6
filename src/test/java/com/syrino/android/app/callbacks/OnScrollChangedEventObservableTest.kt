/*
 * Exercises OnScrollChangedEventObservable under Robolectric. After subscribing, each scroll
 * notification from the view tree emits one event that carries the view. Disposing stops further
 * events. A subscription made from a background thread ends in an IllegalStateException, which
 * reaches the error callback.
 */
package com.syrino.android.app.callbacks

import android.widget.FrameLayout
import android.widget.ScrollView
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnScrollChangedEventObservableTest {

    /** What the view's next frame does after a scroll. */
    private fun scrollChanged(view: android.view.View) =
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(view.viewTreeObserver, "dispatchOnScrollChanged")

    @Test
    fun emitsEachScrollOfTheViewUntilDisposed() {
        val activity = startMainActivity()
        val scrollView = ScrollView(activity).apply { addView(FrameLayout(activity), 100, 5000) }
        activity.setContentView(scrollView)
        idle()
        val observable = OnScrollChangedEventObservable(scrollView, activity)
        val events = observable.test()

        scrollView.scrollTo(0, 200)
        // Robolectric runs no frame after scrollTo, so scrollChanged calls the tree observer's
        // dispatch by reflection to deliver the notification.
        scrollChanged(scrollView)
        assertEquals(1, events.valueCount())
        assertSame(scrollView, events.values()[0].view)

        // After dispose, a further dispatch must leave the count at 1, which shows that nothing
        // still emits.
        events.dispose()
        scrollChanged(scrollView)
        assertEquals(1, events.valueCount())
    }

    @Test
    fun subscribingOffTheMainThreadFails() {
        val activity = startMainActivity()
        val observable = OnScrollChangedEventObservable(FrameLayout(activity), activity)
        var error: Throwable? = null
        // join waits for the thread, so error is set before the assertion. The failure arrives
        // through the error callback, not as a thrown exception.
        Thread { observable.subscribe({}, { error = it }) }.apply { start(); join() }
        assertEquals(IllegalStateException::class.java, error?.javaClass)
    }
}
