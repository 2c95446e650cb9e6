/*
 * Lists a space's events in Compose and lets the user answer each one's RSVP. The events are
 * loaded once in `onCreate` into Compose state. `child` filters them into upcoming or past. `rsvp`
 * sends an answer and swaps the returned event into the list. `answering` disables that event's
 * chips while its answer is sent. From each event the user can see who answered, and a host or
 * moderator can open the message popup.
 */
package com.syrino.android.features.events.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.User
import com.syrino.android.extensions.parseAsISO8601
import com.syrino.android.features.events.data.EventData
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import java.time.Instant

/**
 * A space's events: each with its time, place and how many are going; the user answers an event's
 * RSVP (going, maybe, not going) and sees who answered ([RsvpMembersList]); a host messages them
 * ([EventMessageAllPopup]).
 */
class EventsFragment : MBFragment() {

    /**
     * The id is -1 until `onCreate` reads the argument; the space context and the load both use
     * it.
     */
    private var spaceId = -1L
    private var events by mutableStateOf(emptyList<EventData>())
    /**
     * This tells "not loaded yet" from "loaded but empty", so the "none" text appears only after a
     * successful load.
     */
    private var loaded by mutableStateOf(false)
    /** The event whose RSVP is being sent; its chips wait meanwhile. */
    private var answering by mutableStateOf(-1L)
    /** Which events show: "upcoming" ones (not started yet) or "past" ones; all until one is chosen. */
    private var child by mutableStateOf<String?>(null)

    /**
     * The space context is looked up from the id read in `onCreate`.
     */
    override fun getPrimarySpaceContext(): FlexSpace = FlexSpace.get(spaceId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spaceId = getArgumentSafe(ARG_SPACE_ID, spaceId)
        // The load runs once per fragment, not per view. On failure `loaded` stays false, so only
        // the dialog appears.
        NetworkPresenter.getSpaceEvents(this, spaceId, {
            events = it
            loaded = true
        }, { DialogUtil.showError(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MNTheme {
                    LazyColumn(Modifier.fillMaxSize()) {
                        // This checks every event, not the filtered ones. If all events are past
                        // while "upcoming" is chosen, the list is blank without this text.
                        if (loaded && events.isEmpty()) item { Text(stringResource(R.string.events_none), Modifier.padding(16.dp)) }
                        // With `child` null every event shows. With "upcoming" only events where
                        // `isUpcoming` is true show. Any other name, such as "past", shows the
                        // rest.
                        items(events.filter { child == null || isUpcoming(it) == (child == CHILD_UPCOMING) }, key = { it.id }) { Event(it) }
                    }
                }
            }
        }

    /** Shows the events of [name]: "upcoming" or "past". */
    fun switchToChild(name: String) {
        // Setting `child` recomposes the list with the new filter.
        child = name
    }

    /**
     * The check is strict: an event whose start equals now counts as past. It is recomputed on
     * every recomposition.
     */
    private fun isUpcoming(event: EventData): Boolean =
        event.startsAt.parseAsISO8601().toInstant().isAfter(Instant.now())

    /** Sends the user's [status] for [event]; the answered event replaces it in the list. */
    fun rsvp(event: EventData, status: String) {
        // Only one event is tracked. A second answer sent meanwhile takes over `answering`, and
        // whichever reply comes first resets it to -1.
        answering = event.id
        NetworkPresenter.rsvpEvent(this, event.id, status, { answered ->
            answering = -1L
            // The event is matched by id. Example: the reply for id 7 replaces only the entry with
            // id 7.
            events = events.map { if (it.id == answered.id) answered else it }
        }, {
            // On failure the chips are re-enabled and the old answer stays.
            answering = -1L
            DialogUtil.showError(it)
        })
    }

    @Composable
    private fun Event(event: EventData) {
        Column(Modifier.padding(16.dp)) {
            Text(event.title, style = MaterialTheme.typography.titleMedium)
            Text(event.startsAt)
            if (event.location.isNotEmpty()) Text(event.location)
            if (event.description.isNotEmpty()) Text(event.description, Modifier.padding(vertical = 4.dp))
            Text(stringResource(R.string.event_going_count, event.goingCount))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A chip is selected when it matches `rsvpStatus`. Tapping the selected chip sends
                // nothing, so an answer can be changed but not withdrawn.
                RSVP_CHOICES.forEach { (status, label) ->
                    FilterChip(
                        selected = event.rsvpStatus == status,
                        onClick = { if (event.rsvpStatus != status) rsvp(event, status) },
                        label = { Text(stringResource(label)) },
                        enabled = answering != event.id,
                    )
                }
            }
            // Opens the list of members who answered this event.
            TextButton(onClick = { RsvpMembersList.create(event).show() }) { Text(stringResource(R.string.event_see_whos_going)) }
            // Only hosts and moderators get the message button.
            if (User.current().isHostOrModerator) {
                TextButton(onClick = { EventMessageAllPopup.create(event).show() }) { Text(stringResource(R.string.event_message_members)) }
            }
        }
    }

    companion object {
        private const val ARG_SPACE_ID = "space_id"
        /**
         * Any other `child` value counts as past.
         */
        private const val CHILD_UPCOMING = "upcoming"

        /** The RSVP answers a member can give, as the server names them, with their labels. */
        val RSVP_CHOICES = listOf(
            "yes" to R.string.event_rsvp_going,
            "maybe" to R.string.event_rsvp_maybe,
            "no" to R.string.event_rsvp_not_going,
        )

        /**
         * The space's id travels in the arguments and is read back in `onCreate`.
         */
        @JvmStatic
        fun create(space: FlexSpace): EventsFragment = EventsFragment().apply {
            arguments = Bundle().apply { putLong(ARG_SPACE_ID, space.id) }
        }
    }
}
