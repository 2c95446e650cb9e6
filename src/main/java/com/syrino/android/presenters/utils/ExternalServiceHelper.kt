package com.syrino.android.presenters.utils

import android.content.Intent
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.contexts.MBApplication

/** Hands work to apps outside this one. */
object ExternalServiceHelper {

    /** Opens the device's share sheet with a link inviting to [space], then runs [onShown]. */
    @JvmStatic
    fun invite(space: OwnableSpace, onShown: MNAction) {
        val activity = MBApplication.mainActivity
        val link = "${Config.getServerUrl()}${if (space is Network) "networks" else "spaces"}/${space.id}"
        val text = activity.getString(R.string.invite_message_template, space.name, link)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.invite)))
        onShown.run()
    }
}
