package com.syrino.android.features.events.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.events.data.EventData
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.ui.components.LinkComponent
import com.syrino.android.ui.components.LinkModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import unnamed.IdleMarkingAction

/**
 * Who answered an event's RSVP: a link per answer (going, maybe, not going); the tapped link waits
 * while its members load, then they show below the links.
 */
class RsvpMembersList : MBFragment() {

    private var event = EventData()
    private var members: LinearLayout? = null
    private var shown: Pair<LinkModel, String>? = null

    /** The card of the event, when the list opened from it. */
    lateinit var card: EventCard

    /** Hears the occurrence of a recurring event the list moved to. */
    var listener: MNConsumer<Int>? = null

    /** Takes occurrence [instanceIndex] of the event (the server keeps one list of answers per event). */
    fun updateInstance(instanceIndex: Int) {
        event = event.copy(instanceIndex = instanceIndex)
    }

    /** Loads the answers showing again. */
    fun refreshList() {
        shown?.let { (link, status) -> load(link, status) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        event = getArgumentSafe(ARG_EVENT, event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(requireContext()).apply { text = event.title })
        val links = EventsFragment.RSVP_CHOICES.map { (status, label) ->
            LinkModel().apply {
                title = MNString.fromStringRes(label)
                setOnClickHandler { load(this, status) }
            }
        }
        links.forEach { column.addView(LinkComponent(it).createView(column)) }
        members = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(members)
        load(links.first(), EventsFragment.RSVP_CHOICES.first().first)
        return ScrollView(requireContext()).apply { addView(column) }
    }

    /** Loads the members who answered [status], [link] waiting meanwhile. */
    private fun load(link: LinkModel, status: String) {
        val request = link to status
        shown = request
        link.markBusy()
        NetworkPresenter.getEventRsvps(this, event.id, status, { answered ->
            IdleMarkingAction(link, 0).run()
            if (shown === request) {
                members?.removeAllViews()
                answered.forEach { member -> members?.addView(TextView(requireContext()).apply { text = member.name }) }
            }
        }, { error ->
            IdleMarkingAction(link, 1).run()
            DialogUtil.showError(error)
        })
    }

    companion object {
        private const val ARG_EVENT = "event"

        @JvmStatic
        fun create(event: EventData): RsvpMembersList = RsvpMembersList().apply {
            arguments = Bundle().apply { putSerializable(ARG_EVENT, event) }
        }

        /** The answers of [card]'s event. */
        @JvmStatic
        fun create(card: EventCard): RsvpMembersList = create(card.event).also { it.card = card }
    }
}
