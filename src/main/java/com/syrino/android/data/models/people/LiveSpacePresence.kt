/*
 * Keeps the paged, sectioned participant list of a live space. fetchMore pulls pages of 20 members
 * through liveSpace.getMembers, and onMembersFetched lays them out under a speakers header, a
 * separator and a viewers header, with memberIdSet keeping ids unique. add, remove and
 * replaceWithRole then edit the same memberList in place for live changes, and post
 * LiveSpacePresence events on MBApplication.eventBus so a list view can update by index or refresh
 * wholly. Changing searchTerm or calling clear resets the list, the id set and the page counter,
 * and add does nothing until a page has been fetched since that reset.
 */
package com.syrino.android.data.models.people

import com.syrino.android.app.models.SearchableModel
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.features.live.api.LiveSpacePresenceEvent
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

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CompletableDeferred

import timber.log.Timber

class LiveSpacePresence private constructor(
    private val liveSpace: LiveSpace,
) : SpacePresence<ParticipantItem>(), SearchableModel {

    /**
     * Every page request made through this strategy runs fetchMore.
     */
    override val nextPageLoadStrategy = PageLoadStrategy { fetchMore() }
    override var searchTerm = ""
        set(value) {
            if (field != value) {
                field = value
                // clear sets currentPage back to 1, so the next fetch starts over for the new
                // term; setting an equal term changes nothing and sends no event.
                clear()

                MBApplication.eventBus.send(LiveSpacePresenceSearchTermUpdatedEvent, MBApplication.scope)
            }
        }

    /**
     * Next page to request, starting at 1; add also reads it to see whether any page has loaded,
     * since add only acts once it is above 1.
     */
    private var currentPage = 1
    /**
     * Ids of the avatars placed in memberList, used to drop duplicates across pages and to tell
     * add whether a user is already shown.
     */
    private val memberIdSet = LinkedHashSet<Long>()

    private suspend fun fetchMore() : PageLoadResult {
        val result = CompletableDeferred<PageLoadResult>()
        if (!nextPageLoadStrategy.hasMore) {
            Timber.d("All Live Space Members have been loaded. Nothing more to paginate...")
            return PageLoadResult.NoOp
        }

        // page and term are captured so the success callback can tell whether clear or a new
        // searchTerm ran while the request was in flight.
        val page = currentPage
        val term = searchTerm
        liveSpace.getMembers(
            FragmentNavigator.subscriptionHandler,
            currentPage,
            20,
            searchTerm,
            // A page asked for before the list was cleared for a new term is dropped.
            { presence -> if (page == currentPage && term == searchTerm) onMembersFetched(result, presence) else result.complete(PageLoadResult.NoOp) },
            { throwable -> result.complete(PageLoadResult.Error(throwable)) }
        )
        // Suspends until one callback completes result, with the page outcome, a NoOp for a stale
        // page or an Error.
        return result.await()
    }

    private fun onMembersFetched(
        result: CompletableDeferred<PageLoadResult>,
        presence: MutableList<LiveAttendeeData>,
    ) {
        Timber.d("Fetched ${presence.size} Live Space Members...")
        // An empty page is the only case that reports no further paging.
        val canPaginate = presence.isNotEmpty()
        if (presence.isNotEmpty()) {
            val memberList = this.memberList
            val firstMember: LiveAttendeeData = presence.first()

            // Only the very first member of page 1 is checked: if it is a speaker, a speakers
            // header goes to index 0 and that member right after it, then it is dropped from
            // presence so the loop below does not add it twice.
            if (currentPage == 1 &&
                firstMember.isSpeaker
            ) {
                val speakersHeader = ParticipantSectionItem().apply {
                    this.role = ParticipantSectionItem.Type.SPEAKERS
                }
                memberList.add(0, speakersHeader)
                memberIdSet.add(firstMember.id)
                memberList.add(LiveAttendeeAvatar.create(firstMember))
                presence.removeAt(0)
            }

            if (presence.isNotEmpty()) {
                for (member in presence) {
                    if (memberIdSet.add(member.id)) {
                        // The first non-speaker met while no viewers header exists opens the
                        // viewers section; speakers met later in the loop are simply appended at
                        // the end.
                        if (!member.isSpeaker && viewersSectionIndex() < 0) {
                            // A separator goes between sections only when the list starts with a
                            // speakers header.
                            if (memberList.firstOrNull() is ParticipantSectionItem &&
                                (memberList.firstOrNull() as? ParticipantSectionItem)?.isSpeaker == true
                            ) {
                              memberList.add(ParticipantSeparatorItem())
                            }
                            val viewersHeader = ParticipantSectionItem().apply {
                                this.role = ParticipantSectionItem.Type.VIEWERS
                            }
                            memberList.add(viewersHeader)
                        }
                        memberList.add(LiveAttendeeAvatar.create(member))
                    }
                }
            }
        }

        // The counter advances even for an empty page, and the count passed to Success is taken
        // from presence after the leading speaker was taken out of it.
        currentPage++
        result.complete(PageLoadResult.Success(presence.count(), canPaginate))
    }

    /**
     * The role is set before add so that add places the attendee by its updated state.
     */
    fun addWithRole(attendee: LiveAttendeeAvatar, role: LiveBroadcastRole) {
        attendee.setRole(role)
        add(attendee)
    }

    fun add(user: Avatar, sendPresenceEvents: Boolean = true) {
        // Ignored while currentPage is 1, that is before the first page has loaded since
        // construction or the last clear.
        if (currentPage > 1) {
            val presenceEvents = mutableListOf<LiveSpacePresenceEvent>()
            val isExistingUser = memberIdSet.contains(user.id)

            when {
                // A known user is removed and re-added with events muted, which moves them to the
                // spot their current state calls for; one refresh event stands in for the index
                // events.
                isExistingUser -> {
                    remove(userId = user.id, sendPresenceEvents = false)
                    add(user = user, sendPresenceEvents = false)
                    presenceEvents.add(LiveSpacePresenceRefreshedEvent)
                }
                else -> {
                    // For a list [speakers header, host], a new non-host adds a separator at 2 and
                    // a viewers header at 3, queuing ItemsAdded(2, 2), and then lands at 4 with
                    // ItemsAdded(1, 4).
                    if (!user.isHost && viewersSectionIndex() < 0) {
                        val separatorLocation = memberList.size
                        memberList.add(ParticipantSeparatorItem())

                        val viewersHeader = ParticipantSectionItem().apply {
                            this.role = ParticipantSectionItem.Type.VIEWERS
                        }
                        memberList.add(viewersHeader)
                        presenceEvents.add(LiveSpacePresenceItemsAddedEvent(2, separatorLocation))
                    }

                    val shouldSendEvent = memberIdSet.add(user.id)
                    if (shouldSendEvent) {
                        val insertLocation = when {
                            // Invitees go straight under the viewers header, ahead of viewers
                            // added earlier.
                            user is LiveAttendeeAvatar && user.isInvitee -> {
                                val invitesLocation = viewersSectionIndex() + 1
                                memberList.add(invitesLocation, user)
                                invitesLocation
                            }
                            // Hosts go after the last speaker or host, or to index 0 when none is
                            // found, so they stay above the viewers section.
                            user.isHost && viewersSectionIndex() >= 0 -> {
                                val speakersLocation = if (lastSpeakerIndex() > -1) lastSpeakerIndex().plus(1) else 0
                                memberList.add(speakersLocation, user)
                                speakersLocation
                            }
                            else -> {
                                val location = memberList.size
                                memberList.add(user)
                                location
                            }
                        }

                        val event = LiveSpacePresenceItemsAddedEvent(1, insertLocation)
                        presenceEvents.add(event)
                    }
                }
            }

            // Nested calls pass false here so that only the outer call sends events.
            if (sendPresenceEvents) {
                presenceEvents.forEach { event ->
                    MBApplication.eventBus.send(event, MBApplication.scope)
                }
            }
        }
    }

    // Index of the last speaker or host in the list, or -1 if there is none.
    fun lastSpeakerIndex(): Int {
        // LiveAttendeeAvatar is tested before Avatar, so attendees count by isSpeaker and other
        // avatars by isHost.
        return memberList.indexOfLast {
            when (it) {
                is LiveAttendeeAvatar -> it.isSpeaker
                is Avatar -> it.isHost
                else -> false
            }
        }
    }

    // Index of the viewers section header, or -1 if there is none.
    fun viewersSectionIndex(): Int {
        return memberList.indexOfLast {
            it is ParticipantSectionItem && it.role == ParticipantSectionItem.Type.VIEWERS
        }
    }

    // Returns the index that the member indexed to before being removed or '-1' if they are not found.
    fun remove(userId: Long, sendPresenceEvents: Boolean = true): Int {
        var userIndex = memberList.indexOfFirst {
            it is Avatar && it.id == userId
        }

        if (userIndex > -1) {
            val presenceEvents = mutableListOf<LiveSpacePresenceEvent>()
            val removedUser = memberList[userIndex] as Avatar
            // Neighbours are read before the removal to learn whether the user was the only avatar
            // between two non-avatar items.
            val removedUserPreviousNeighbor = memberList.getOrNull(userIndex - 1)
            val removedUserNextNeighbor = memberList.getOrNull(userIndex + 1)

            memberList.removeAt(userIndex)
            memberIdSet.remove(userId)

            // Example: in [speakers header, host, separator, viewers header, viewer], removing the
            // viewer at 4 finds the viewers header before it and nothing after it, so the header
            // is removed; the viewer is not a host, so removeLastOrNull drops the separator,
            // leaving [speakers header, host].
            if ((removedUserPreviousNeighbor is Avatar).not() &&
                (removedUserNextNeighbor is Avatar).not()
            ) {
                memberList.remove(removedUserPreviousNeighbor)
                when {
                    removedUser.isHost.not() -> { memberList.removeLastOrNull() }
                    // For a host, the end of the list stays and only a separator now at the front
                    // is dropped.
                    memberList.firstOrNull() is ParticipantSeparatorItem -> { memberList.removeFirstOrNull() }
                }
                // Several items may have gone, so a whole refresh is sent in place of a single
                // index event.
                presenceEvents.add(LiveSpacePresenceRefreshedEvent)
            } else {
                presenceEvents.add(LiveSpacePresenceItemRemovedEvent(index = userIndex))
            }

            if(sendPresenceEvents) {
                presenceEvents.forEach { event ->
                    MBApplication.eventBus.send(event, MBApplication.scope)
                }
            }
        }

        return userIndex
    }

    fun replaceWithRole(attendeeId: Long, role: LiveBroadcastRole) {
        // Does nothing unless the attendee is listed as a LiveAttendeeAvatar; otherwise add's
        // existing-user path moves them to the section for the new role, provided a page has
        // loaded.
        if (memberList.find { (it is LiveAttendeeAvatar) && it.id == attendeeId } == null) {
            return
        }

        val attendee = memberList.first {
            (it is LiveAttendeeAvatar) && it.id == attendeeId
        }

        addWithRole(attendee as LiveAttendeeAvatar, role)
    }

    override fun clear() {
        super.clear()
        memberIdSet.clear()
        // With currentPage back at 1, add ignores live arrivals until a page loads again.
        currentPage = 1
    }

    companion object {
        /**
         * The constructor is private, so instances come only from this factory.
         */
        @JvmStatic
        fun createForSpace(space: LiveSpace): LiveSpacePresence {
            return LiveSpacePresence(space)
        }
    }
}
