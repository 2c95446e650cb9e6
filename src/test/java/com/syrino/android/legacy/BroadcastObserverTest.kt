/*
 * Checks when a BroadcastObserver on a fragment's lifecycle passes local broadcasts with the
 * progress action to its consumer. By default it does so only while the fragment is resumed. With
 * unsubscribeInOnStop it also does so while the fragment is merely started, until it is stopped.
 * Each test shows an MBFragment, attaches the observer, then caps the lifecycle with
 * setMaxLifecycle between broadcasts.
 */
package com.syrino.android.legacy

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.testing.idle
import com.syrino.android.testing.startMainActivity
import com.syrino.android.ui.fragments.MBFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BroadcastObserverTest {

    /**
     * Values received, in order; each test gets a fresh list because JUnit makes a new instance
     * for each test.
     */
    private val received = mutableListOf<String?>()

    private fun broadcast(fragment: MBFragment, value: String) {
        // sendBroadcastSync delivers before it returns, so the assertions can read received
        // without idling.
        LocalBroadcastManager.getInstance(fragment.requireContext())
            .sendBroadcastSync(Intent("progress").putExtra("value", value))
    }

    private fun observedFragment(unsubscribeInOnStop: Boolean): MBFragment {
        startMainActivity()
        val fragment = MBFragment()
        fragment.show()
        fragment.lifecycle.addObserver(
            BroadcastObserver(fragment, "progress", unsubscribeInOnStop, MNConsumer<Bundle> { received += it.getString("value") })
        )
        // Idling lets the shown fragment reach RESUMED before the first broadcast.
        idle()
        return fragment
    }

    @Test
    fun receivesBroadcastsWhileResumedOnly() {
        val fragment = observedFragment(unsubscribeInOnStop = false)
        broadcast(fragment, "resumed")
        fragment.parentFragmentManager.beginTransaction().setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.STARTED).commitNow()
        broadcast(fragment, "paused")
        assertEquals(listOf("resumed"), received)
    }

    @Test
    fun withUnsubscribeInOnStopReceivesWhilePausedUntilStopped() {
        val fragment = observedFragment(unsubscribeInOnStop = true)
        fragment.parentFragmentManager.beginTransaction().setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.STARTED).commitNow()
        broadcast(fragment, "paused")
        fragment.parentFragmentManager.beginTransaction().setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.CREATED).commitNow()
        broadcast(fragment, "stopped")
        assertEquals(listOf("paused"), received)
    }
}
