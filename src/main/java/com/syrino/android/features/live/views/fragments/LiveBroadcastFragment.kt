/*
 * Runs the live broadcast screen of one space. onCreate fetches the space's live space, caches it,
 * builds broadcastModel, joins the live space and fetches its meeting. startMeeting then starts
 * the media session and sets connected; any failed step shows the error and closes the screen. The
 * Compose content reads title, hostName and connected, so it shows a spinner until connected and
 * then shows the members and leave buttons. After the screen is stopped and started again, a poll
 * checks that the live space still runs, and onDestroy and leave stop the media session. The file
 * suppression allows the poll's cast to an internal coroutine type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package com.syrino.android.features.live.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.models.LiveBroadcast
import com.syrino.android.features.live.models.LiveMeetingModel
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.RecoveryPollCallback

/**
 * The live broadcast running in a space, opened from the space's header: the user joins the live
 * space, then its media meeting (Amazon Chime; the stand-in joins no real meeting). Coming back to
 * the screen polls whether the live space still runs; once it has ended the screen closes.
 */
class LiveBroadcastFragment : MBFragment() {

    /**
     * Stays -1 until onCreate reads the space id argument.
     */
    private var spaceId = -1L

    /**
     * Set only once the live space has loaded, so code that can run earlier must check
     * isInitialized first, as onDestroy does.
     */
    lateinit var broadcastModel: LiveBroadcast
        private set

    /**
     * Compose state: each assignment makes the content redraw with the new value.
     */
    private var title by mutableStateOf("")
    private var hostName by mutableStateOf("")
    private var connected by mutableStateOf(false)
    /**
     * Stays false until the first onStop, so the first onStart after creation doesn't poll.
     */
    private var wasStopped = false

    override fun getPrimarySpaceContext(): FlexSpace = FlexSpace.get(spaceId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spaceId = getArgumentSafe(ARG_SPACE_ID, spaceId)
        title = getPrimarySpaceContext().name
        // Shared by every step of the loading chain: it shows the error and leaves the screen. The
        // trailing Unit makes the lambda return Unit whatever handleBackPressed returns.
        val onError = { error: CommandError ->
            DialogUtil.showError(error)
            FragmentNavigator.handleBackPressed()
            Unit
        }
        // The three requests run one after another, each started from the previous one's success
        // callback, so the meeting is asked for only after joining has succeeded.
        NetworkPresenter.getLiveSpace(this, spaceId, { data ->
            val liveSpace = LiveSpaceImpl(data)
            Spaces.cache(liveSpace)
            broadcastModel = LiveBroadcast(data.broadcastUuid, liveSpace, getPrimarySpaceContext())
            title = data.name
            hostName = data.creator.name
            NetworkPresenter.joinLiveSpace(this, liveSpace.id, {
                NetworkPresenter.getLiveMeeting(this, liveSpace.id, { meeting -> startMeeting(meeting, true) }, onError)
            }, onError)
        }, onError)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MNTheme {
                    Column(Modifier.fillMaxSize().padding(16.dp)) {
                        Text(title, style = MaterialTheme.typography.headlineSmall)
                        // The factory runs when the view is first made and adds contentContainer's
                        // view inside a FrameLayout.
                        AndroidView({ context -> FrameLayout(context).apply { addView(contentContainer.createView(this)) } })
                        if (hostName.isNotEmpty()) Text(hostName)
                        // The buttons show only once connected is true; until then, the connecting
                        // text names the space by its title.
                        if (!connected) {
                            Text(stringResource(R.string.live_broadcast_connecting, title))
                            CircularProgressIndicator()
                        } else {
                            Row {
                                Button(onClick = { LiveSpaceParticipantsFragment.create(broadcastModel).let(FragmentNavigator::showFragment) }) {
                                    Text(stringResource(R.string.members))
                                }
                                OutlinedButton(onClick = { leave() }, Modifier.padding(start = 8.dp)) {
                                    Text(stringResource(R.string.live_broadcast_leave))
                                }
                            }
                        }
                    }
                }
            }
        }

    override fun onStart() {
        super.onStart()
        // Polls only after a stop while connected, as when the user comes back to the app during
        // the broadcast.
        if (!wasStopped || !connected) return
        lifecycleScope.launch {
            // A poll that fails or finds another live space counts as ended, so the session stops
            // and the screen closes.
            if (!pollLiveSpaceRunning()) {
                broadcastModel.disconnect()
                FragmentNavigator.handleBackPressed()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // broadcastModel is still unset if the screen goes away before the live space has loaded.
        if (::broadcastModel.isInitialized) broadcastModel.disconnect()
    }

    /** Whether the space still runs this broadcast's live space; a failed poll counts as ended. */
    private suspend fun pollLiveSpaceRunning(): Boolean = suspendCancellableCoroutine { continuation ->
        val command = NetworkPresenter.getLiveSpace(this, spaceId, { data ->
            continuation.resume(data.id == broadcastModel.liveSpace.id)
        }, RecoveryPollCallback(this, continuation as CancellableContinuationImpl<*>) as MNConsumer<CommandError>)
        // If the coroutine is cancelled, as lifecycleScope does when the screen is destroyed, the
        // network command is cancelled too.
        continuation.invokeOnCancellation { command.cancel() }
    }

    // live: the broadcast's components and meeting
    /** The screen's components below its header. */
    val contentContainer: ContainerComponent = ContainerComponent.create()

    private val meetingModel = LiveMeetingModel()

    fun getMeetingModel(): LiveMeetingModel = meetingModel

    /** Shows the meeting's state as it changes: the broadcast's buttons once it is active. */
    val meetingPropertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // connected mirrors the meeting model, so the buttons follow the setMeetingActive
            // changes that reach this callback.
            connected = meetingModel.isActive
        }
    }

    fun setMeetingActive(active: Boolean) = meetingModel.setActive(active)

    /** Starts the media session of [meeting]; with [showConnected] the screen shows it at once. */
    fun startMeeting(meeting: ChimeMeetingData, showConnected: Boolean) {
        // connectToChimeSession stops any running session first, so calling this again replaces
        // the meeting.
        broadcastModel.connectToChimeSession(requireContext(), meeting)
        // Without showConnected, connected stays as it is and changes only through
        // meetingPropertyCallback.
        if (showConnected) connected = true
    }

    /** The title: the live space's name. */
    fun onSetupTitle() {
        title = broadcastModel.liveSpace.name
    }

    /** What shows while the broadcast loads: that the user joins it. */
    fun buildLoadingComponents(): List<BaseComponent<*, *>> =
        listOf(TextComponent(TextModel().setText(MNString.fromStringRes(R.string.live_broadcast_connecting, title))))

    /** Leaves the broadcast. */
    fun getExitAction(): MNAction = MNAction { leave() }

    /** Leaves the live space and its meeting, then closes. */
    private fun leave() {
        // The session stops and the screen closes at once; the leave request's answer, success or
        // failure, is ignored.
        broadcastModel.disconnect()
        NetworkPresenter.leaveLiveSpace(this, broadcastModel.liveSpace.id, {}, {})
        FragmentNavigator.handleBackPressed()
    }

    companion object {
        private const val ARG_SPACE_ID = "space_id"

        @JvmStatic
        fun create(space: FlexSpace): LiveBroadcastFragment = LiveBroadcastFragment().apply {
            // Only the space id goes into the arguments; onCreate loads everything else from it.
            arguments = Bundle().apply { putLong(ARG_SPACE_ID, space.id) }
        }
    }
}
