package com.syrino.android.features.live.views.dialogs

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.utils.DialogUtil

/** Asks a host whether they are ready to go live in live space [liveSpaceId]; "Go live" fetches its meeting, which [onReady] starts. */
class ReadyToGoDialog(private val liveSpaceId: Long, private val onReady: MNConsumer<ChimeMeetingData>) {

    private var dialog: SmallDialog? = null

    /** The meeting could not be fetched: the dialog closes and says why. */
    val errorConsumer = lazy {
        MNConsumer<CommandError> { error ->
            dialog?.dismissOnce()
            DialogUtil.showError(error)
        }
    }

    /** The meeting is ready: the dialog closes and the host goes live in it. */
    val meetingReadyConsumer = lazy {
        MNConsumer<ChimeMeetingData> { meeting ->
            dialog?.dismissOnce()
            onReady.accept(meeting)
        }
    }

    fun show() {
        dialog = SmallDialog {
            Title(MNString.fromStringRes(R.string.live_ready_to_go_title))
            GutterActions(MNString.fromStringRes(R.string.cancel), { dismissSelf() }, MNString.fromStringRes(R.string.live_go_live), {
                NetworkPresenter.getLiveMeeting(null, liveSpaceId, meetingReadyConsumer.value, errorConsumer.value)
            })
        }.also { it.show() }
    }
}
