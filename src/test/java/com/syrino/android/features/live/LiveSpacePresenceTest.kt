/*
 * Tests LiveSpacePresence, the paged speakers-and-viewers list of live space 200, without a
 * screen. start() loads the space through NetworkPresenter, takes its participantPresence, and
 * subscribes to the app's event bus, recording events in order. fetch() runs one suspending page
 * load on MBApplication.scope and waits until it returns. The first test checks page sizes, local
 * adds, removals and role changes with the events they post, then a search term. The second test
 * calls the server's join endpoint as another user and waits for the change to arrive through
 * realtime.
 */
package com.syrino.android.features.live

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.network.awaitMain
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.models.people.LiveSpacePresence
import com.syrino.android.features.live.api.LiveSpacePresenceItemRemovedEvent
import com.syrino.android.features.live.api.LiveSpacePresenceItemsAddedEvent
import com.syrino.android.features.live.api.LiveSpacePresenceRefreshedEvent
import com.syrino.android.features.live.api.LiveSpacePresenceSearchTermUpdatedEvent
import com.syrino.android.features.live.constants.LiveBroadcastRole
import com.syrino.android.features.live.data.LiveAttendeeData
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.live.models.ParticipantItem
import com.syrino.android.features.live.models.ParticipantSectionItem
import com.syrino.android.features.live.models.ParticipantSeparatorItem
import com.syrino.android.testing.startMainActivity
import com.syrino.stub.StubServer
import com.syrino.android.features.live.events.UpdateAttendees
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paged speakers and viewers of a live space from the stand-in, and the events its changes send. */
@RunWith(RobolectricTestRunner::class)
class LiveSpacePresenceTest {

    private lateinit var server: StubServer
    private lateinit var presence: LiveSpacePresence
    private val events = mutableListOf<Any>()

    @Before
    fun start() {
        server = StubServer.start()
        Config.setServerUrl(server.url())
        AppSession.setUserToken(1, "user-token-ada")
        startMainActivity()
        var space: LiveSpaceImpl? = null
        // A load failure throws an AssertionError from the error callback; awaitMain then waits
        // for the success callback to set space.
        NetworkPresenter.getLiveSpace(null, 200, { space = LiveSpaceImpl(it) }, { throw AssertionError(it) })
        awaitMain { space != null }
        presence = space!!.participantPresence
        // Every event posted on the bus after this subscription is appended to events, in order.
        MBApplication.scope.launch { MBApplication.eventBus.subscribe().collect { events.add(it) } }
    }

    @After
    fun stop() = server.stop()

    private fun fetch(): PageLoadResult {
        var result: PageLoadResult? = null
        MBApplication.scope.launch { result = presence.nextPageLoadStrategy.fetchMore() }
        awaitMain { result != null }
        return result!!
    }

    /**
     * Short labels for list comparisons: sections by role name, the separator as a dash, attendees
     * by first name.
     */
    private fun ParticipantItem.label(): String = when (this) {
        is ParticipantSectionItem -> role.name
        is ParticipantSeparatorItem -> "—"
        is LiveAttendeeAvatar -> person.firstName
        else -> "?"
    }

    private fun attendee(id: Long, name: String) = LiveAttendeeAvatar.create(LiveAttendeeData().apply { this.id = id; this.name = name })

    @Test
    fun pagesOfSpeakersAndViewersFollowTheSearchTermAndChangesSendEvents() {
        fetch()
        assertEquals(listOf("SPEAKERS", "Ada", "Chloe", "—", "VIEWERS", "Dev", "Ben"), presence.take(7).map { it.label() })
        // The first page holds 23 items, sections and separator included; the second page adds 3,
        // and the third fetch reports no more.
        assertEquals(23, presence.size)
        fetch()
        assertEquals(26, presence.size)
        fetch()
        assertFalse(presence.nextPageLoadStrategy.hasMore)

        // A newcomer is appended to the viewers; a viewer made speaker moves up under the speakers.
        presence.add(attendee(42, "Hana Sato"))
        // Attendee 11 moves from the viewers to the end of the speakers, just before the
        // separator, and the first viewer shifts up.
        presence.replaceWithRole(11, LiveBroadcastRole.SPEAKER)
        assertEquals(listOf("SPEAKERS", "Ada", "Chloe", "Ben", "—", "VIEWERS", "Dev"), presence.take(7).map { it.label() })
        presence.remove(42)
        // The host taking a role again is moved, not listed twice.
        presence.replaceWithRole(10, LiveBroadcastRole.HOST)
        // Replacing the host's role moves the entry instead of adding a second one.
        assertEquals(1, presence.count { it is LiveAttendeeAvatar && it.id == 10L })
        awaitMain { events.size >= 4 }
        // Worked through: the add posts count 1 at start index 26, the list's size after three
        // pages. The role change posts a refresh, shown as null. Removing attendee 42 posts index
        // 26, still its place because the move kept the count. The host change posts another
        // refresh. The page loads above post nothing that comes before these four.
        assertEquals(listOf(1 to 26, null, 26, null), events.take(4).map {
            // Any other event type fails the cast.
            when (it) {
                is LiveSpacePresenceItemsAddedEvent -> it.count to it.startIndex
                is LiveSpacePresenceItemRemovedEvent -> it.index
                else -> (it as LiveSpacePresenceRefreshedEvent).let { null }
            }
        })

        // A new term empties the list, says so, and the next page holds only the matches.
        presence.searchTerm = "chloe"
        // Setting the term clears the list at once, before any new page loads.
        assertEquals(0, presence.size)
        awaitMain { events.last() == LiveSpacePresenceSearchTermUpdatedEvent }
        fetch()
        // Only the speakers section and the match remain; no separator or viewer section appears
        // when no viewer matches.
        assertEquals(listOf("SPEAKERS", "Chloe"), presence.map { it.label() })
    }

    @Test
    fun someoneLeavingOrJoiningThroughTheServerReachesTheListAsARealtimeEvent() {
        fetch()
        // Waits until the server's realtime channel for live space 700 has exactly one subscriber;
        // 700 is also the id the join endpoint below uses.
        awaitMain { server.realtime().subscribers("private-live-space-700") == 1 }
        // Reading responseCode sends the request. The token belongs to another user, so the change
        // comes from someone else.
        fun call(method: String) = (URL(server.url() + "api/live_spaces/700/join").openConnection() as HttpURLConnection).run {
            requestMethod = method
            setRequestProperty("Authorization", "Bearer user-token-ben")
            responseCode
        }
        call("DELETE")
        // A DELETE on join removes attendee 11 from the list.
        awaitMain { presence.none { it is LiveAttendeeAvatar && it.id == 11L } }
        call("POST")
        // A POST joins again, and the attendee is appended at the end.
        awaitMain { presence.last().let { it is LiveAttendeeAvatar && it.id == 11L } }
        assertEquals(UpdateAttendees, events.last())
    }
}
