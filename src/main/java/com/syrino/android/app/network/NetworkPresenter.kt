package com.syrino.android.app.network

import com.syrino.android.BuildConfig
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.SearchResultData
import com.syrino.android.data.models.query.MemberQueryOptions
import io.reactivex.Observable
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The REST requests that screens make, each run as a [Command] of [CommandExecutor.commandService]. */
object NetworkPresenter {

    /** What the configuration request tells the server about the app asking. */
    @JvmStatic
    fun configurationParams(): Map<String, String> = mapOf(
        "platform" to "android",
        "app_id" to BuildConfig.APPLICATION_ID,
        "version" to BuildConfig.VERSION_NAME,
    )

    @JvmStatic
    fun markMessagesRead(
        handler: SubscriptionHandler?,
        conversationId: Long,
        onSuccess: MNConsumer<ConversationReadData>,
        onError: MNConsumer<CommandError>,
    ): Command<ConversationReadData> = Command<ConversationReadData>().apply {
        send(handler, CommandExecutor.commandService.markMessagesRead(conversationId), onSuccess, onError)
    }

    // Members: member lists by page, each delivering the page's members or a CommandError
    @JvmStatic
    fun getFollowedMembers(
        handler: SubscriptionHandler?,
        memberId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getFollowedMembers(memberId, page, perPage), onSuccess, onError)

    @JvmStatic
    fun getFollowingMembers(
        handler: SubscriptionHandler?,
        memberId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getFollowingMembers(memberId, page, perPage), onSuccess, onError)

    @JvmStatic
    fun getReferredMembers(
        handler: SubscriptionHandler?,
        userId: Long,
        networkId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getReferredMembers(userId, networkId, page, perPage), onSuccess, onError)

    /** The members near the signed-in user [userId], measured from the location the device last sent. */
    @JvmStatic
    fun getNearbyMember(
        handler: SubscriptionHandler?,
        userId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getMembersNear(userId, page, perPage), onSuccess, onError)

    @JvmStatic
    fun getMembersNearMember(
        handler: SubscriptionHandler?,
        memberId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getMembersNear(memberId, page, perPage), onSuccess, onError)

    @JvmStatic
    fun getInstructors(
        handler: SubscriptionHandler?,
        postId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getInstructors(postId, page, perPage), onSuccess, onError)

    /** A space's members: all, or those that [options], the search [term] or [tagId] let through. */
    @JvmStatic
    fun getSpaceAllMembers(
        handler: SubscriptionHandler?,
        spaceId: Long,
        page: Int,
        perPage: Int,
        options: MemberQueryOptions?,
        term: String?,
        tagId: Long?,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ): Command<List<MemberData>> {
        val filters = options?.toQueryMap().orEmpty() +
            listOfNotNull(term?.let { "search" to it }, tagId?.let { "tag_id" to it.toString() })
        return sendMembers(handler, CommandExecutor.commandService.getSpaceAllMembers(spaceId, page, perPage, filters), onSuccess, onError)
    }

    @JvmStatic
    fun getBundlesMembers(
        handler: SubscriptionHandler?,
        bundleId: Long,
        page: Int,
        perPage: Int,
        options: MemberQueryOptions?,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(
        handler,
        CommandExecutor.commandService.getBundlesMembers(bundleId, page, perPage, options?.toQueryMap().orEmpty()),
        onSuccess,
        onError,
    )

    /** A space's members with the most points first. */
    @JvmStatic
    fun getSpaceTopMembers(
        handler: SubscriptionHandler?,
        spaceId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getSpaceMembersBy(spaceId, "top", page, perPage), onSuccess, onError)

    /** A space's members, the last to join first. */
    @JvmStatic
    fun getSpaceNewMembers(
        handler: SubscriptionHandler?,
        spaceId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getSpaceMembersBy(spaceId, "newest", page, perPage), onSuccess, onError)

    /** A space's members near the signed-in user's last sent location, nearest first. */
    @JvmStatic
    fun getSpaceNearbyMembers(
        handler: SubscriptionHandler?,
        spaceId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getSpaceMembersBy(spaceId, "nearby", page, perPage), onSuccess, onError)

    /** A space's members who are online now. */
    @JvmStatic
    fun getSpaceOnlineMembers(
        handler: SubscriptionHandler?,
        spaceId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getSpaceMembersBy(spaceId, "online", page, perPage), onSuccess, onError)

    /** Sends the signed-in user's device location, which "near you" lists are measured from. */
    @JvmStatic
    fun updateLocation(
        handler: SubscriptionHandler?,
        latitude: Double,
        longitude: Double,
        onSuccess: MNConsumer<LocationBody>,
        onError: MNConsumer<CommandError>,
    ): Command<LocationBody> = Command<LocationBody>().apply {
        send(handler, CommandExecutor.commandService.updateLocation(LocationBody(latitude, longitude)), onSuccess, onError)
    }

    /** Sends again the email that confirms the import of the user's subscriptions. */
    @JvmStatic
    fun sendImportedSubscriptionsVerificationEmail(
        handler: SubscriptionHandler?,
        onSuccess: MNConsumer<VerificationEmailData>,
        onError: MNConsumer<CommandError>,
    ): Command<VerificationEmailData> = Command<VerificationEmailData>().apply {
        send(handler, CommandExecutor.commandService.sendImportedSubscriptionsVerificationEmail(), onSuccess, onError)
    }

    private fun sendMembers(
        handler: SubscriptionHandler?,
        request: Observable<List<MemberData>>,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ): Command<List<MemberData>> = Command<List<MemberData>>().apply {
        send(handler, request, { onSuccess(it) }, { onError(it) })
    }

    // network
    @JvmStatic
    fun fetchNetwork(
        handler: SubscriptionHandler?,
        networkId: Long,
        onSuccess: MNConsumer<NetworkData>,
        onError: MNConsumer<CommandError>,
    ): Command<NetworkData> = Command<NetworkData>().apply {
        send(handler, CommandExecutor.commandService.getNetwork(networkId), onSuccess, onError)
    }

    // search
    /** One page of search results; [spaceId] is the network's id to search every space. */
    @JvmStatic
    fun search(
        handler: SubscriptionHandler?,
        spaceId: Long,
        term: String,
        sort: String,
        order: String,
        page: Int,
        perPage: Int,
        types: List<String>,
        tagIds: List<Long>,
        onSuccess: MNConsumer<ListData<SearchResultData>>,
        onError: MNConsumer<CommandError>,
    ): Command<ListData<SearchResultData>> = Command<ListData<SearchResultData>>().apply {
        send(handler, CommandExecutor.commandService.search(spaceId, term, sort, order, page, perPage, types, tagIds), onSuccess, onError)
    }

    /** One page of the hashtags that space [spaceId] highlights. */
    @JvmStatic
    fun getHighlightedHashtags(
        handler: SubscriptionHandler?,
        spaceId: Long,
        page: Int,
        perPage: Int,
        onSuccess: MNConsumer<ListData<String>>,
        onError: MNConsumer<CommandError>,
    ): Command<ListData<String>> = Command<ListData<String>>().apply {
        send(handler, CommandExecutor.commandService.getHighlightedHashtags(spaceId, page, perPage), onSuccess, onError)
    }
}
