/*
 * Lists the viewers of one live space so the creator can invite them to speak. The space comes
 * from the arguments that create writes. Setup loads the members once and keeps those with the
 * viewer or invitee role. Each load and each search change rebuilds the rows from that list. A
 * successful invite updates the attendee, its row badge and the space's presence, then notifies
 * the rest of the app through an event, without reloading the list.
 */
package com.syrino.android.features.live.views.fragments

import com.syrino.android.R
import com.syrino.android.app.models.SearchableModel
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.content.shared.AttributionComponent
import com.syrino.android.features.content.shared.AttributionModel
import com.syrino.android.features.live.constants.LiveBroadcastRole
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.features.live.events.UpdateAttendees
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.component.FullComponentFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * Invites viewers of a live space to speak: the viewers, each with an Invite badge; tapping one
 * sends the invite, after which the row says Invited and the participant lists show the invitee.
 */
class LiveSpaceInviteFragment : FullComponentFragment() {

    /**
     * Read on first use. It throws if the fragment was not built with create, because the
     * arguments then lack the space.
     */
    private val space: LiveSpace by lazy { requireArguments().getSerializable(ARG_SPACE) as LiveSpace }

    /**
     * Holds only viewers and invitees from the last load. Search filters a copy, so shortening the
     * term brings hidden viewers back.
     */
    private var viewers: List<LiveAttendeeData> = emptyList()

    /** The viewers' search: its term narrows the rows to the viewers whose name holds it. */
    private val searchPresence = object : SearchableModel {
        override var searchTerm = ""
            set(value) {
                // The rows are rebuilt on every assignment, so each keystroke re-renders the list.
                field = value
                showViewers()
            }
    }

    private val inviteSelection = InviteSelection()

    fun getSearchPresence(): SearchableModel = searchPresence

    fun getInviteSelection(): InviteSelection = inviteSelection

    /** The viewers invited from this screen. */
    class InviteSelection {
        val memberList = mutableListOf<LiveAttendeeData>()
    }

    override fun isPopupNavigation(): Boolean = true

    override fun onSetupComponents() {
        setBackgroundColorRes(R.color.surface)
        setTitleComponent(TitleComponent(TitleModel.createFor(this).setTitle(R.string.invite_speakers)))
        // Asks for page 1 with at most PAGE_SIZE (100) members, so members past the hundredth
        // never show here.
        NetworkPresenter.getLiveSpaceMembers(this, space.id, 1, PAGE_SIZE, "", { attendees ->
            viewers = attendees.filter { it.broadcastRole == LiveBroadcastRole.VIEWER || it.broadcastRole == LiveBroadcastRole.INVITEE }
            showViewers()
        }, { DialogUtil.showError(it) })
    }

    private fun showViewers() {
        // All rows are dropped first, so repeated calls never leave duplicate rows.
        clearBodyComponents()
        // The term is trimmed and matched case-insensitively, so " ann" finds "Anna".
        viewers.filter { it.fullName.contains(searchPresence.searchTerm.trim(), ignoreCase = true) }
            .forEach { addBodyComponent(AttributionComponent(row(it)).withDefaultHorizontalMargins()) }
    }

    private fun row(attendee: LiveAttendeeData): AttributionModel = AttributionModel().apply {
        withImageUrl(attendee.avatarUrl)
        setTitleText(attendee.fullName)
        badge = if (attendee.broadcastRole == LiveBroadcastRole.INVITEE) BadgeModel.createInvitedBadge() else BadgeModel.createInviteButtonBadge()
        // Only attendees with the viewer role send an invite; taps on invitee rows do nothing.
        setOnAvatarAndTitleClickListener { model ->
            if (attendee.broadcastRole == LiveBroadcastRole.VIEWER) invite(attendee, model)
        }
    }

    private fun invite(attendee: LiveAttendeeData, model: AttributionModel) {
        NetworkPresenter.updateLiveRole(this, space.id, attendee.id, LiveBroadcastRole.INVITEE, { updated ->
            attendee.liveRole = updated.liveRole
            // Callers read this list through getInviteSelection.
            inviteSelection.memberList.add(attendee)
            // The badge is swapped on the existing model and marked dirty, so only this row
            // redraws.
            model.badge = BadgeModel.createInvitedBadge()
            model.markDirty()
            // Keeps the space's own role record in step, and the event lets the participant lists
            // refresh.
            space.participantPresence.replaceWithRole(attendee.id, updated.broadcastRole)
            MBApplication.eventBus.send(UpdateAttendees, MBApplication.scope)
        }, { DialogUtil.showError(it) })
    }

    companion object {
        private const val ARG_SPACE = "live_space"
        private const val PAGE_SIZE = 100

        /**
         * Lets Java callers use create without going through Companion.
         */
        @JvmStatic
        fun create(space: LiveSpace): LiveSpaceInviteFragment =
            LiveSpaceInviteFragment().apply { arguments = android.os.Bundle().apply { putSerializable(ARG_SPACE, space) } }
    }
}
