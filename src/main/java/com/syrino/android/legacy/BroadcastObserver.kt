/*
 * Registers a local broadcast receiver for the handler fragment under broadcastName and passes
 * each received bundle to onBroadcastReceived. The registration is tied to the fragment lifecycle:
 * it spans resume to pause by default, or start to stop when unsubscribeInOnStop is true.
 */
package com.syrino.android.legacy

import android.content.BroadcastReceiver
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.fragments.MBFragment

/** A class that handles registering a local Broadcast receiver in a MN fragment's lifecycle **/
@Deprecated("Please use Event Bus. Beep Beep")
open class BroadcastObserver @JvmOverloads constructor(
    private val handler: MBFragment,
    private val broadcastName: String,
    private val unsubscribeInOnStop: Boolean = false,
    private val onBroadcastReceived: MNConsumer<Bundle>
) : DefaultLifecycleObserver
{
    val debugString: String
        get() = "{$this: '${handler.fragmentTag}', '$broadcastName'}"

    // Holds the latest registration so that unregistering targets the same receiver.
    private var receiver: BroadcastReceiver? = null

    override fun onResume(owner: LifecycleOwner) {
        // Only one of the two callback pairs acts, chosen by unsubscribeInOnStop.
        if (!unsubscribeInOnStop) {
            receiver = BroadcastUtil.registerLocalReceiver(handler, broadcastName, onBroadcastReceived)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!unsubscribeInOnStop) {
            BroadcastUtil.unregisterLocalReceiver(handler, receiver)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (unsubscribeInOnStop) {
            receiver = BroadcastUtil.registerLocalReceiver(handler, broadcastName, onBroadcastReceived)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (unsubscribeInOnStop) {
            BroadcastUtil.unregisterLocalReceiver(handler, receiver)
        }
    }
}
