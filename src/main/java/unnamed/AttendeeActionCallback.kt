package unnamed

import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.live.constants.LiveBroadcastRole
import com.syrino.android.features.live.events.UpdateAttendees
import com.syrino.android.features.live.events.UpdateCohosts
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.live.views.fragments.liveBroadcast
import com.syrino.android.ui.utils.DialogUtil

/**
 * The confirm action of a participant confirmation: closes the dialog and changes [avatar]'s role
 * on the server. 3 removes a speaker and 4 an invite, 5 leaves the stage and 6 declines an invite
 * (all back to viewer), 7 invites to speak. The participant list then moves the avatar and is
 * shown again (cohosts changed for 3 and 5, attendees otherwise).
 */
class AttendeeActionCallback(
    val fragment: LiveSpaceParticipantsFragment,
    val avatar: LiveAttendeeAvatar,
    val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        DialogDismissAction(kind).invoke()
        val role = if (kind.toInt() == 7) LiveBroadcastRole.INVITEE else LiveBroadcastRole.VIEWER
        val liveSpace = fragment.liveBroadcast.liveSpace
        NetworkPresenter.updateLiveRole(fragment, liveSpace.id, avatar.id, role, { updated ->
            liveSpace.participantPresence.replaceWithRole(avatar.id, updated.broadcastRole)
            val event: Any = if (kind.toInt() == 3 || kind.toInt() == 5) UpdateCohosts else UpdateAttendees
            MBApplication.eventBus.send(event, MBApplication.scope)
        }, { DialogUtil.showError(it) })
    }
}
