package com.syrino.android.legacy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.fragments.MBFragment

/** Local (in-process) broadcasts, received by fragments. */
object BroadcastUtil {

    /** Registers a receiver that hands each broadcast's extras (or an empty Bundle) to the consumer. */
    @JvmStatic
    fun registerLocalReceiver(fragment: MBFragment, name: String, consumer: MNConsumer<Bundle>): BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                consumer.accept(intent.extras ?: Bundle())
            }
        }
        LocalBroadcastManager.getInstance(fragment.requireContext()).registerReceiver(receiver, IntentFilter(name))
        return receiver
    }

    /** Sends a broadcast named [name] with [extras] to the receivers registered for it. */
    @JvmStatic
    fun sendLocalBroadcast(name: String, extras: Bundle) {
        LocalBroadcastManager.getInstance(MBApplication.context).sendBroadcast(Intent(name).putExtras(extras))
    }

    @JvmStatic
    fun unregisterLocalReceiver(fragment: MBFragment, receiver: BroadcastReceiver?) {
        receiver ?: return
        LocalBroadcastManager.getInstance(fragment.requireContext()).unregisterReceiver(receiver)
    }
}
