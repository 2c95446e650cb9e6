/*
 * Holds the member avatars of a space, tag, network or conversation. fetchMore makes one request
 * through NetworkPresenter.getSpacePresenceMembers and reports that no more pages follow. Later
 * changes come from addMember, applyMembershipDelta and the realtime Presence callback, which edit
 * memberList in place, skip ids already listed and notify the view through dataChangedHandler.
 * When conversation is set, it picks the avatar tracking mode and acts as a cache of member
 * details, filled by the first fetch and read before a single member is asked for over the
 * network.
 */
package com.syrino.android.data.models.people

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.realtime.Presence
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.PresenceData
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.features.chat.data.Conversation

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CompletableDeferred

import timber.log.Timber

class MemberPresence private constructor(
    private val spaceId: Long,
    private val tagId: Long
) : SpacePresence<Avatar>() {

    override val nextPageLoadStrategy = PageLoadStrategy { fetchMore() }
    /**
     * Built once per instance, so unregisterPresenceMonitoring passes the same object that
     * registerPresenceMonitoring registered.
     */
    private val callback = this.onPresenceUpdate()
    /**
     * Set by createForConversation; in a private chat avatars track every status, in other lists
     * only presence.
     */
    var conversation: Conversation? = null
    var dataChangedHandler: MNAction? = null

    private suspend fun fetchMore() : PageLoadResult {
        val result = CompletableDeferred<PageLoadResult>()
        if (!nextPageLoadStrategy.hasMore) {
            Timber.d("Member Presence has been loaded. Nothing more to paginate.")
            return PageLoadResult.NoOp
        }

        NetworkPresenter.getSpacePresenceMembers(
            FragmentNavigator.subscriptionHandler,
            spaceId,
            tagId,
            { data -> onMembersFetched(result, data) },
            { throwable -> result.complete(PageLoadResult.Error(throwable)) },
        )
        // Suspends until the success or error callback completes result.
        return result.await()
    }

    private fun onMembersFetched(
        result: CompletableDeferred<PageLoadResult>,
        data: ListData<MemberData>
    ) {
        Timber.d("Fetched ${data.items.size} Members...")
        // Items whose id is already listed are skipped, so a repeated fetch adds only new members.
        memberList.addAll(
            data.items
                .filter { item ->
                    memberList
                        .none { it.id == item.id }
                }
                .map {
                    Avatar.createForPerson(
                        person = it,
                        if (conversation?.isPrivateChat == true) {
                            Avatar.UpdateTrackingMode.ALL_STATUS
                        } else {
                            Avatar.UpdateTrackingMode.PRESENCE_ONLY
                        }
                    )
                }
        )

        // Only an existing empty pairedMembers is filled, and a null one stays null. The last name
        // is the text after the first space: "Sam Lee Park" gives "Lee Park", and a single word
        // gives an empty string.
        if (conversation?.pairedMembers?.isEmpty() == true) {
            conversation?.pairedMembers = data.items.map { PersonThinData(it.id, it.firstName, it.name.substringAfter(' ', ""), it.avatarUrl) }.toMutableList()
        }
        // Each fetch reports that no further pages exist, so the list loads in a single request.
        result.complete(PageLoadResult.Success(data.items.count(), false))
    }

    fun addMember(member: PersonThinData) {
        // Skips ids already listed, including members whose network reply arrives after another
        // path added them.
        if (memberList.any { it.id == member.id })
            return

        memberList.add(
            Avatar.createForPerson(
                person = member,
                if (conversation?.isPrivateChat == true) {
                    Avatar.UpdateTrackingMode.ALL_STATUS
                } else {
                    Avatar.UpdateTrackingMode.PRESENCE_ONLY
                }
            )
        )

        MNCallback.safeInvoke(dataChangedHandler)
    }

    fun applyMembershipDelta(addedUserIds: List<Long>, removedUserIds: List<Long>) {
        // Removals run first and notify only when something was actually removed.
        if (removedUserIds.isNotEmpty()) {
            val membersRemoved = memberList.removeAll { removedUserIds.contains(it.id) }
            if (membersRemoved) {
                MNCallback.safeInvoke(dataChangedHandler)
            }
        }

        addedUserIds.filter { candidate ->
            memberList.none { it.id == candidate }
        }.forEach { memberId ->
            val user = conversation
                ?.pairedMembers
                ?.firstOrNull { it.id == memberId }

            // Details cached in pairedMembers avoid a network call; otherwise the member is added
            // when the reply comes, and a failure is only logged.
            if (user != null) {
                this.addMember(user)
            } else {
                NetworkPresenter.getMember(
                    FragmentNavigator.subscriptionHandler,
                    memberId,
                    this.onMemberFetched(),
                    { Timber.e("Unable to fetch member %d", memberId) },
                )
            }
        }
    }

    fun registerPresenceMonitoring() {
        Presence.registerCallback(callback)
    }

    fun unregisterPresenceMonitoring() {
        Presence.unregisterCallback(callback)
    }

    private fun onMemberFetched() : MNConsumer<PersonThinData> = MNConsumer { data: PersonThinData ->
        this.addMember(data)
    }

    // Moves members who come online to the top of the list.
    private fun onPresenceUpdate() : MNConsumer<PresenceData> = MNConsumer { data: PresenceData ->
        if (!data.isOnline) {
            return@MNConsumer
        }

        // An online member moves to index 0; the handler is notified even when the id is not in
        // the list.
        memberList
            .find { it.id == data.id }
            ?.let {
                memberList.remove(it)
                memberList.add(0, it)
            }
        MNCallback.safeInvoke(dataChangedHandler)
    }

    companion object {
        /**
         * Uses -1 for both the space id and the tag id.
         */
        @JvmStatic
        fun empty() : MemberPresence { return MemberPresence(-1L, -1L) }

        /**
         * tagId defaults to -1 when no tag is given.
         */
        @JvmStatic
        fun createForSpace(spaceId: Long, tagId: Long = -1L) : MemberPresence {
            return MemberPresence(spaceId, tagId)
        }

        @JvmStatic
        fun createForNetwork() : MemberPresence {
            // Uses the id of Network.current() as spaceId.
            return MemberPresence(Network.current().id, -1L)
        }

        @JvmStatic
        fun createForConversation(conversation: Conversation) : MemberPresence {
            // A single-user conversation only logs a warning; the instance is still built, with
            // the conversation id passed as spaceId.
            if (conversation.isSingleUser) {
                Timber.w("Member presence model was created for a pair chat!")
            }

            return MemberPresence(conversation.id, -1L).apply {
                this.conversation = conversation
            }
        }
    }
}
