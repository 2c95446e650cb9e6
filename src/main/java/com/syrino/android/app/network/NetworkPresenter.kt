/*
 * Turns each server request a screen needs into a one-call static method, exposed to Java through
 * @JvmStatic on a singleton that keeps no fields of its own. Almost every method creates a new
 * Command typed to the response, and inside apply it calls that Command's send with four things:
 * the caller's SubscriptionHandler (which may be null), the Observable that the matching
 * CommandExecutor.commandService method returns, and the success and error callbacks. The
 * configured Command is then returned. Request bodies are built inline as maps or small body
 * objects. The welcome checklist calls read AppSession's active network id at call time. Member
 * lists go through the private sendMembers so that Kotlin function callbacks fit send.
 */
package com.syrino.android.app.network

import androidx.fragment.app.Fragment
import com.syrino.android.BuildConfig
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.app.managers.AppSession
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.features.welcomechecklist.models.json.body.WelcomeChecklistItemBody
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistData
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistItemUpdateData
import com.syrino.android.data.models.query.MemberQueryOptions
import io.reactivex.Observable
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.SpaceData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.FeedData
import com.syrino.android.features.gamification.data.GiftTransactionData
import com.syrino.android.data.json.SearchResultData

/** The REST requests that screens make, each run as a [Command] of [CommandExecutor.commandService]. */
object NetworkPresenter {

    /** What the configuration request tells the server about the app asking. */
    @JvmStatic
    fun configurationParams(): Map<String, String> = mapOf(
        "platform" to "android",
        "app_id" to BuildConfig.APPLICATION_ID,
        "version" to BuildConfig.VERSION_NAME,
    )

    /**
     * Asks the server to mark the messages of conversation conversationId as read, and hands the
     * server's ConversationReadData to onSuccess. Like the other methods here, it returns the
     * Command it built and gave the request to.
     */
    @JvmStatic
    fun markMessagesRead(
        handler: SubscriptionHandler?,
        conversationId: Long,
        onSuccess: MNConsumer<ConversationReadData>,
        onError: MNConsumer<CommandError>,
    ): Command<ConversationReadData> = Command<ConversationReadData>().apply {
        // apply runs this send on the new Command and then yields that same Command, so the send
        // call has already been made when the caller gets the return value. The service Observable
        // is created here, as an argument, before send receives it.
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

    /**
     * Has the same shape as getFollowedMembers but asks the service's getFollowingMembers.
     * memberId, page and perPage are passed through unchanged, with no checks on their ranges.
     */
    @JvmStatic
    fun getFollowingMembers(
        handler: SubscriptionHandler?,
        memberId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getFollowingMembers(memberId, page, perPage), onSuccess, onError)

    /**
     * Unlike the other member lists, this one sends two ids, userId and networkId. Both go to the
     * service's getReferredMembers together with the page values.
     */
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

    /**
     * Calls the same getMembersNear service method as getNearbyMember, putting memberId where that
     * method puts userId. The two methods differ only in the parameter name.
     */
    @JvmStatic
    fun getMembersNearMember(
        handler: SubscriptionHandler?,
        memberId: Long,
        page: Int,
        perPage: Int,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ) = sendMembers(handler, CommandExecutor.commandService.getMembersNear(memberId, page, perPage), onSuccess, onError)

    /**
     * Lists members for a post id rather than a member or space id, using the same paging pair and
     * the same sendMembers path as the other member lists.
     */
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
        // Merges the option map with up to two extra pairs; a null options, term or tagId adds
        // nothing. For example, null options, term "ann" and tagId 7 give {search=ann, tag_id=7}.
        // Map.plus applies the pairs last, so a "search" or "tag_id" key that options already set
        // is replaced. An empty term is still non-null and goes out as search="".
        val filters = options?.toQueryMap().orEmpty() +
            listOfNotNull(term?.let { "search" to it }, tagId?.let { "tag_id" to it.toString() })
        // The merged filters go to the service next to the path and paging values. An empty map is
        // sent when no option, term or tag is given.
        return sendMembers(handler, CommandExecutor.commandService.getSpaceAllMembers(spaceId, page, perPage, filters), onSuccess, onError)
    }

    /**
     * Filters a bundle's members by the option map only; there is no term or tag here. When
     * options is null, orEmpty makes the filter map empty instead of null.
     */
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
        // The two coordinates are wrapped in a LocationBody, and the success callback is typed to
        // LocationBody as well, so it gets whatever body the server echoes back.
        send(handler, CommandExecutor.commandService.updateLocation(LocationBody(latitude, longitude)), onSuccess, onError)
    }

    /** Sends again the email that confirms the import of the user's subscriptions. */
    @JvmStatic
    fun sendImportedSubscriptionsVerificationEmail(
        handler: SubscriptionHandler?,
        onSuccess: MNConsumer<VerificationEmailData>,
        onError: MNConsumer<CommandError>,
    ): Command<VerificationEmailData> = Command<VerificationEmailData>().apply {
        // Takes no ids; the request carries nothing about whose email it is beyond what the
        // service call adds itself.
        send(handler, CommandExecutor.commandService.sendImportedSubscriptionsVerificationEmail(), onSuccess, onError)
    }

    /**
     * The only private helper here, shared by every member-list method above. It keeps the Command
     * and send wiring in one place while those methods take plain Kotlin function types, not
     * MNConsumer.
     */
    private fun sendMembers(
        handler: SubscriptionHandler?,
        request: Observable<List<MemberData>>,
        onSuccess: (List<MemberData>) -> Unit,
        onError: (CommandError) -> Unit,
    ): Command<List<MemberData>> = Command<List<MemberData>>().apply {
        // The two lambdas wrap the Kotlin function values in the callback shape that send expects.
        // Each one only forwards its argument, so the list or the CommandError reaches the
        // caller's function unchanged.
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
        // Loads one network by id and delivers it as NetworkData.
        send(handler, CommandExecutor.commandService.getNetwork(networkId), onSuccess, onError)
    }

    // Drawer: saved networks, ending a network's session, the network's navigation

    @JvmStatic
    fun getUserNetworks(
        handler: SubscriptionHandler?,
        onSuccess: MNConsumer<UserNetworksData>,
        onError: MNConsumer<CommandError>,
    ): Command<UserNetworksData> = Command<UserNetworksData>().apply {
        // Has no parameters; the service call alone decides which user's saved networks come back.
        send(handler, CommandExecutor.commandService.getUserNetworks(), onSuccess, onError)
    }

    /**
     * Drops a saved network from the user's list and delivers the server's RemovedNetworkData.
     */
    @JvmStatic
    fun removeUserNetwork(
        handler: SubscriptionHandler?,
        networkId: Long,
        onSuccess: MNConsumer<RemovedNetworkData>,
        onError: MNConsumer<CommandError>,
    ): Command<RemovedNetworkData> = Command<RemovedNetworkData>().apply {
        // Only the network id goes to the service; no body is built.
        send(handler, CommandExecutor.commandService.removeUserNetwork(networkId), onSuccess, onError)
    }

    /**
     * Fetches the navigation. No network id is passed here, unlike fetchNetwork.
     */
    @JvmStatic
    fun getNavigation(
        handler: SubscriptionHandler?,
        onSuccess: MNConsumer<NavigationData>,
        onError: MNConsumer<CommandError>,
    ): Command<NavigationData> = Command<NavigationData>().apply {
        // Sends the call with the handler and callbacks, the same as the other methods.
        send(handler, CommandExecutor.commandService.getNavigation(), onSuccess, onError)
    }

    // chat
    @JvmStatic
    fun getConversation(
        handler: SubscriptionHandler?,
        conversationId: Long,
        onSuccess: MNConsumer<ConversationData>,
        onError: MNConsumer<CommandError>,
    ): Command<ConversationData> = Command<ConversationData>().apply {
        // Loads one conversation by id as ConversationData.
        send(handler, CommandExecutor.commandService.getConversation(conversationId), onSuccess, onError)
    }

    /**
     * A paged conversation list. filter is a free string passed to the server as is; this code
     * defines no allowed values.
     */
    @JvmStatic
    fun getConversations(
        handler: SubscriptionHandler?,
        filter: String,
        page: Int,
        perPage: Int,
        onSuccess: MNConsumer<List<ConversationData>>,
        onError: MNConsumer<CommandError>,
    ): Command<List<ConversationData>> = Command<List<ConversationData>>().apply {
        // filter, page and perPage go straight to the service with no defaults or bounds applied.
        send(handler, CommandExecutor.commandService.getConversations(filter, page, perPage), onSuccess, onError)
    }

    /**
     * Loads a conversation's messages. No paging arguments are passed, so the page size is
     * whatever the service call asks for.
     */
    @JvmStatic
    fun getConversationMessages(
        handler: SubscriptionHandler?,
        conversationId: Long,
        onSuccess: MNConsumer<List<ChatMessageData>>,
        onError: MNConsumer<CommandError>,
    ): Command<List<ChatMessageData>> = Command<List<ChatMessageData>>().apply {
        // The result is delivered as a List of ChatMessageData.
        send(handler, CommandExecutor.commandService.getConversationMessages(conversationId), onSuccess, onError)
    }

    /**
     * Renames a conversation through the general updateConversation call, which receives a one-key
     * body.
     */
    @JvmStatic
    fun updateConversationTitle(
        handler: SubscriptionHandler?,
        conversationId: Long,
        title: String,
        onSuccess: MNConsumer<ConversationData>,
        onError: MNConsumer<CommandError>,
    ): Command<ConversationData> = Command<ConversationData>().apply {
        // The body carries only "title", so no other field of the conversation is sent in this
        // request.
        send(handler, CommandExecutor.commandService.updateConversation(conversationId, mapOf("title" to title)), onSuccess, onError)
    }

    /**
     * Adds several users to a conversation in one request.
     */
    @JvmStatic
    fun addConversationMembers(
        handler: SubscriptionHandler?,
        conversationId: Long,
        userIds: List<Long>,
        onSuccess: MNConsumer<ConversationData>,
        onError: MNConsumer<CommandError>,
    ): Command<ConversationData> = Command<ConversationData>().apply {
        // The whole id list goes under "user_ids" in one map. An empty or repeated list is sent as
        // given, without checks.
        send(handler, CommandExecutor.commandService.addConversationMembers(conversationId, mapOf("user_ids" to userIds)), onSuccess, onError)
    }

    // welcomechecklist
    /** A page of the active network's welcome checklist, with the counts of the whole checklist. */
    @JvmStatic
    fun fetchWelcomeChecklist(
        handler: SubscriptionHandler?,
        page: Int,
        perPage: Int,
        onSuccess: MNConsumer<WelcomeChecklistData>,
        onError: MNConsumer<CommandError>,
    ): Command<WelcomeChecklistData> = Command<WelcomeChecklistData>().apply {
        // The network id is read from AppSession when this method runs, not when the screen
        // opened. If the active network changes in between, the page comes from the newer one.
        send(handler, CommandExecutor.commandService.getWelcomeChecklist(AppSession.getActiveNetworkId(), page, perPage), onSuccess, onError)
    }

    /** Marks the item of [body] done or not done in the active network's welcome checklist. */
    @JvmStatic
    fun updateWelcomeChecklistItemProgress(
        handler: SubscriptionHandler?,
        body: WelcomeChecklistItemBody,
        onSuccess: MNConsumer<WelcomeChecklistItemUpdateData>,
        onError: MNConsumer<CommandError>,
    ): Command<WelcomeChecklistItemUpdateData> = Command<WelcomeChecklistItemUpdateData>().apply {
        // body.id fills the item's path slot and the same body object is sent as the request body,
        // so both come from one WelcomeChecklistItemBody. The network is again AppSession's active
        // network at call time.
        send(
            handler,
            CommandExecutor.commandService.updateWelcomeChecklistItem(AppSession.getActiveNetworkId(), body.id, body),
            onSuccess,
            onError,
        )
    }

    // course
    @JvmStatic
    fun getSpace(
        handler: SubscriptionHandler?,
        spaceId: Long,
        onSuccess: MNConsumer<SpaceData>,
        onError: MNConsumer<CommandError>,
    ): Command<SpaceData> = Command<SpaceData>().apply {
        // Loads a space as SpaceData.
        send(handler, CommandExecutor.commandService.getSpace(spaceId), onSuccess, onError)
    }

    /**
     * Loads one item of a space's course, addressed by both spaceId and itemId.
     */
    @JvmStatic
    fun getCourseItem(
        handler: SubscriptionHandler?,
        spaceId: Long,
        itemId: Long,
        onSuccess: MNConsumer<CourseContentTinyData>,
        onError: MNConsumer<CommandError>,
    ): Command<CourseContentTinyData> = Command<CourseContentTinyData>().apply {
        // Both ids go to the service; the result is a CourseContentTinyData.
        send(handler, CommandExecutor.commandService.getCourseItem(spaceId, itemId), onSuccess, onError)
    }

    /**
     * Marks a course item complete and delivers the updated item as CourseContentTinyData.
     */
    @JvmStatic
    fun completeCourseItem(
        handler: SubscriptionHandler?,
        spaceId: Long,
        itemId: Long,
        onSuccess: MNConsumer<CourseContentTinyData>,
        onError: MNConsumer<CommandError>,
    ): Command<CourseContentTinyData> = Command<CourseContentTinyData>().apply {
        // Uses the same two ids as getCourseItem.
        send(handler, CommandExecutor.commandService.completeCourseItem(spaceId, itemId), onSuccess, onError)
    }

    /** Marks the table of contents of space [spaceId]'s course seen by the signed-in member. */
    @JvmStatic
    fun updateSpaceTableOfContentsSeen(handler: Fragment?, spaceId: Long, onSuccess: MNConsumer<Any>, onError: MNConsumer<CommandError>) =
        Command<Any>().apply {
            // The handler arrives as a Fragment, and as? gives null when that fragment is not a
            // SubscriptionHandler, so send then gets no handler. map casts the response to Any so
            // the stream matches Command<Any>.
            send(handler as? SubscriptionHandler, CommandExecutor.commandService.updateSpaceTableOfContentsSeen(spaceId).map { it as Any }, onSuccess, onError)
        }

    /**
     * Clears a member's progress in a space's course, and returns the space afterwards as
     * SpaceData.
     */
    @JvmStatic
    fun deleteCourseProgress(
        handler: SubscriptionHandler?,
        spaceId: Long,
        onSuccess: MNConsumer<SpaceData>,
        onError: MNConsumer<CommandError>,
    ): Command<SpaceData> = Command<SpaceData>().apply {
        // Only spaceId is sent to the service.
        send(handler, CommandExecutor.commandService.deleteCourseProgress(spaceId), onSuccess, onError)
    }

    /**
     * Loads a post by id, typed as CourseContentTinyData like the course items above.
     */
    @JvmStatic
    fun getPost(
        handler: SubscriptionHandler?,
        postId: Long,
        onSuccess: MNConsumer<CourseContentTinyData>,
        onError: MNConsumer<CommandError>,
    ): Command<CourseContentTinyData> = Command<CourseContentTinyData>().apply {
        // Sends the request with the given handler and callbacks.
        send(handler, CommandExecutor.commandService.getPost(postId), onSuccess, onError)
    }

    // spaces: a space's page, a course quiz and its answers, a space's events and RSVPs
    @JvmStatic
    fun getSpacePage(
        handler: SubscriptionHandler?,
        spaceId: Long,
        onSuccess: MNConsumer<com.syrino.android.features.flexspaces.data.FlexSpacePageData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.flexspaces.data.FlexSpacePageData>().apply {
        // Loads a space's page as FlexSpacePageData. The type is written out in full because it is
        // not imported.
        send(handler, CommandExecutor.commandService.getSpacePage(spaceId), onSuccess, onError)
    }

    /**
     * Loads the quiz attached to post postId.
     */
    @JvmStatic
    fun getQuiz(
        handler: SubscriptionHandler?,
        postId: Long,
        onSuccess: MNConsumer<com.syrino.android.features.quiz.data.QuizData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.quiz.data.QuizData>().apply {
        // Sends the call; the result is delivered as QuizData.
        send(handler, CommandExecutor.commandService.getQuiz(postId), onSuccess, onError)
    }

    /**
     * Saves one answer to one quiz question, with the post and question both addressed in the
     * path.
     */
    @JvmStatic
    fun saveQuizAnswer(
        handler: SubscriptionHandler?,
        postId: Long,
        questionId: Long,
        answerId: Long,
        isLast: Boolean,
        onSuccess: MNConsumer<com.syrino.android.features.quiz.data.SaveQuizAnswerData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.quiz.data.SaveQuizAnswerData>().apply {
        // The body holds the chosen answerId and the isLast flag under "last". The map is typed
        // Map<String, Any> so that a Long and a Boolean can sit together.
        val body = mapOf<String, Any>("answer_id" to answerId, "last" to isLast)
        // postId and questionId are passed separately from the body map.
        send(handler, CommandExecutor.commandService.saveQuizAnswer(postId, questionId, body), onSuccess, onError)
    }

    /**
     * Lists the events of a space. No paging is passed.
     */
    @JvmStatic
    fun getSpaceEvents(
        handler: SubscriptionHandler?,
        spaceId: Long,
        onSuccess: MNConsumer<List<com.syrino.android.features.events.data.EventData>>,
        onError: MNConsumer<CommandError>,
    ) = Command<List<com.syrino.android.features.events.data.EventData>>().apply {
        // The result is delivered as a List of EventData.
        send(handler, CommandExecutor.commandService.getSpaceEvents(spaceId), onSuccess, onError)
    }

    /**
     * Sets the user's RSVP on an event and delivers the updated event.
     */
    @JvmStatic
    fun rsvpEvent(
        handler: SubscriptionHandler?,
        eventId: Long,
        status: String,
        onSuccess: MNConsumer<com.syrino.android.features.events.data.EventData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.events.data.EventData>().apply {
        // status is sent as given under "status"; this code checks no values.
        send(handler, CommandExecutor.commandService.rsvpEvent(eventId, mapOf("status" to status)), onSuccess, onError)
    }

    /**
     * Lists the members whose RSVP has the given status string.
     */
    @JvmStatic
    fun getEventRsvps(
        handler: SubscriptionHandler?,
        eventId: Long,
        status: String,
        onSuccess: MNConsumer<List<MemberData>>,
        onError: MNConsumer<CommandError>,
    ) = Command<List<MemberData>>().apply {
        // eventId and status go to the service directly, unlike rsvpEvent, which wraps its status
        // in a map.
        send(handler, CommandExecutor.commandService.getEventRsvps(eventId, status), onSuccess, onError)
    }

    /**
     * Sends one message to the event's members who hold any of the given RSVP statuses.
     */
    @JvmStatic
    fun messageEventMembers(
        handler: SubscriptionHandler?,
        eventId: Long,
        statuses: List<String>,
        message: String,
        onSuccess: MNConsumer<com.google.gson.JsonObject>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.google.gson.JsonObject>().apply {
        // The body holds the list of statuses and the message text. It is typed Map<String, Any>
        // so the list and the string can share one map.
        val body = mapOf<String, Any>("statuses" to statuses, "message" to message)
        // The reply is kept as a raw Gson JsonObject; no model type is applied to it.
        send(handler, CommandExecutor.commandService.messageEventMembers(eventId, body), onSuccess, onError)
    }

    // live: joining and leaving a live space, its media meeting
    @JvmStatic
    fun joinLiveSpace(
        handler: SubscriptionHandler?,
        liveSpaceId: Long,
        onSuccess: MNConsumer<com.syrino.android.features.live.data.LiveAttendeeData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.live.data.LiveAttendeeData>().apply {
        // Joins a live space and delivers the user's own attendee record as LiveAttendeeData.
        send(handler, CommandExecutor.commandService.joinLiveSpace(liveSpaceId), onSuccess, onError)
    }

    /**
     * Leaves a live space; the reply is an untyped JsonObject.
     */
    @JvmStatic
    fun leaveLiveSpace(
        handler: SubscriptionHandler?,
        liveSpaceId: Long,
        onSuccess: MNConsumer<com.google.gson.JsonObject>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.google.gson.JsonObject>().apply {
        // Only the live space id is sent.
        send(handler, CommandExecutor.commandService.leaveLiveSpace(liveSpaceId), onSuccess, onError)
    }

    /**
     * Fetches the media meeting details for a live space as ChimeMeetingData.
     */
    @JvmStatic
    fun getLiveMeeting(
        handler: SubscriptionHandler?,
        liveSpaceId: Long,
        onSuccess: MNConsumer<com.syrino.android.features.live.data.ChimeMeetingData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.live.data.ChimeMeetingData>().apply {
        // Addressed by liveSpaceId, like joining and leaving.
        send(handler, CommandExecutor.commandService.getLiveMeeting(liveSpaceId), onSuccess, onError)
    }

    // course: overview and section screen
    @JvmStatic
    fun markCourseItemStatus(
        handler: SubscriptionHandler?,
        spaceId: Long,
        itemId: Long,
        status: String,
        onSuccess: MNConsumer<CourseContentTinyData>,
        onError: MNConsumer<CommandError>,
    ): Command<CourseContentTinyData> = Command<CourseContentTinyData>().apply {
        // Sets a course item's status to the given string and delivers the updated item.
        send(handler, CommandExecutor.commandService.markCourseItemStatus(spaceId, itemId, status), onSuccess, onError)
    }

    /**
     * Loads the posts that the server lists after post postId as MorePostsData.
     */
    @JvmStatic
    fun getMorePosts(
        handler: SubscriptionHandler?,
        postId: Long,
        onSuccess: MNConsumer<com.syrino.android.data.json.MorePostsData>,
        onError: MNConsumer<CommandError>,
    ): Command<com.syrino.android.data.json.MorePostsData> = Command<com.syrino.android.data.json.MorePostsData>().apply {
        // The service receives only postId.
        send(handler, CommandExecutor.commandService.getMorePosts(postId), onSuccess, onError)
    }


    // Feed: post impressions
    @JvmStatic
    fun sendPostImpressions(
        handler: SubscriptionHandler?,
        postIds: List<Long>,
        onSuccess: MNConsumer<PostImpressionsData>,
        onError: MNConsumer<CommandError>,
    ): Command<PostImpressionsData> = Command<PostImpressionsData>().apply {
        // All the ids go in one PostImpressionsBody, so a whole batch of impressions costs one
        // request, however many ids the list holds.
        send(handler, CommandExecutor.commandService.sendPostImpressions(PostImpressionsBody(postIds)), onSuccess, onError)
    }

    // posts: a post's screen, its comments and reactions, hiding, muting or reporting it
    @JvmStatic
    fun getPostDetails(handler: SubscriptionHandler?, postId: Long, onSuccess: MNConsumer<FeedData>, onError: MNConsumer<CommandError>) =
        Command<FeedData>().apply { send(handler, CommandExecutor.commandService.getPostDetails(postId), onSuccess, onError) }

    /**
     * Loads one page of a post's comments, addressed by cursors instead of page numbers.
     */
    @JvmStatic
    fun getPostComments(
        handler: SubscriptionHandler?,
        postId: Long,
        before: Long?,
        after: Long?,
        limit: Int,
        onSuccess: MNConsumer<List<CommentData>>,
        onError: MNConsumer<CommandError>,
    ) = Command<List<CommentData>>().apply {
        // before and after may be null and are passed as they are; limit caps how many comments
        // are asked for.
        send(handler, CommandExecutor.commandService.getPostComments(postId, before, after, limit), onSuccess, onError)
    }

    /** Adds the user's comment [body] to the post with its [attachment] ("gif_url", or "upload_session_id" of an uploaded file). */
    @JvmStatic
    fun addPostComment(handler: SubscriptionHandler?, postId: Long, body: String, attachment: Map<String, String>, onSuccess: MNConsumer<CommentData>, onError: MNConsumer<CommandError>) =
        Command<CommentData>().apply { send(handler, CommandExecutor.commandService.addPostComment(postId, mapOf("body" to body) + attachment), onSuccess, onError) }

    /**
     * Loads the list of GIFs that a comment can attach.
     */
    @JvmStatic
    fun getGifs(handler: SubscriptionHandler?, onSuccess: MNConsumer<List<com.syrino.android.data.json.GifData>>, onError: MNConsumer<CommandError>) =
        Command<List<com.syrino.android.data.json.GifData>>().apply { send(handler, CommandExecutor.commandService.getGifs(), onSuccess, onError) }

    /** Adds the signed-in user's reaction to the post, or takes it back when [add] is false. */
    @JvmStatic
    fun reactToPost(handler: SubscriptionHandler?, postId: Long, add: Boolean, onSuccess: MNConsumer<FeedData>, onError: MNConsumer<CommandError>) =
        Command<FeedData>().apply {
            // The service is read once into a local so that both branches of the if below use it.
            val service = CommandExecutor.commandService
            // Only the branch that add selects calls the service, so one request is built: add
            // true adds the reaction and false removes it. Either way the updated post comes back
            // as FeedData.
            send(handler, if (add) service.addPostReaction(postId) else service.removePostReaction(postId), onSuccess, onError)
        }

    /** Adds the signed-in user's reaction to the comment, or takes it back when [add] is false. */
    @JvmStatic
    fun reactToComment(handler: SubscriptionHandler?, commentId: Long, add: Boolean, onSuccess: MNConsumer<CommentData>, onError: MNConsumer<CommandError>) =
        Command<CommentData>().apply {
            // Same pattern as reactToPost, but for a comment.
            val service = CommandExecutor.commandService
            // The add flag picks either addCommentReaction or removeCommentReaction; the updated
            // comment comes back as CommentData.
            send(handler, if (add) service.addCommentReaction(commentId) else service.removeCommentReaction(commentId), onSuccess, onError)
        }

    /**
     * Creates a post in space spaceId with a title, a body and an optional uploaded file.
     */
    @JvmStatic
    fun createPost(handler: SubscriptionHandler?, spaceId: Long, title: String, body: String, uploadSessionId: String?, onSuccess: MNConsumer<FeedData>, onError: MNConsumer<CommandError>) =
        Command<FeedData>().apply {
            // The upload id is added only when it is non-null. For example, "Hi", "Text" and null
            // give {title=Hi, body=Text}, while the upload id "u1" adds upload_session_id=u1. An
            // empty title or body is still sent.
            val fields = mapOf("title" to title, "body" to body) + listOfNotNull(uploadSessionId?.let { "upload_session_id" to it })
            // The field map goes to createPost with the space id; the new post comes back as
            // FeedData.
            send(handler, CommandExecutor.commandService.createPost(spaceId, fields), onSuccess, onError)
        }

    /**
     * Sends the post id with a one-key body holding type; the server's answer is FeedData.
     */
    @JvmStatic
    fun blacklistPost(handler: SubscriptionHandler?, postId: Long, type: String, onSuccess: MNConsumer<FeedData>, onError: MNConsumer<CommandError>) =
        Command<FeedData>().apply { send(handler, CommandExecutor.commandService.blacklistPost(postId, mapOf("type" to type)), onSuccess, onError) }

    /**
     * Deletes a post; the server's answer is delivered as FeedData.
     */
    @JvmStatic
    fun deletePost(handler: SubscriptionHandler?, postId: Long, onSuccess: MNConsumer<FeedData>, onError: MNConsumer<CommandError>) =
        Command<FeedData>().apply { send(handler, CommandExecutor.commandService.deletePost(postId), onSuccess, onError) }

    /**
     * A generic way to send any service Observable when no handler is available: the handler
     * passed to send is the literal null. T is taken from the request, so the callbacks must be
     * typed to match it.
     */
    @JvmStatic
    fun <T> sendForResult(request: io.reactivex.Observable<T>, onSuccess: MNConsumer<T>, onError: MNConsumer<CommandError>) =
        Command<T>().apply { send(null, request, onSuccess, onError) }


    // settings: the user's and the network's settings, the streak calendar, space notifications, plans,
    // leaving a space, the subscription import decision, signing out
    @JvmStatic
    fun getUserSettings(handler: SubscriptionHandler?, onSuccess: MNConsumer<UserSettingsData>, onError: MNConsumer<CommandError>) =
        Command<UserSettingsData>().apply { send(handler, CommandExecutor.commandService.getUserSettings(), onSuccess, onError) }

    /**
     * Sends the given flag map as it is. Only the keys the caller puts in are included, and an
     * empty map sends no flag.
     */
    @JvmStatic
    fun updateUserSettings(
        handler: SubscriptionHandler?,
        settings: Map<String, Boolean>,
        onSuccess: MNConsumer<UserSettingsData>,
        onError: MNConsumer<CommandError>,
    ) = Command<UserSettingsData>().apply { send(handler, CommandExecutor.commandService.updateUserSettings(settings), onSuccess, onError) }

    /**
     * Sets whether the user's streak calendar is public, and delivers the settings afterwards.
     */
    @JvmStatic
    fun updateStreakCalendarPublic(
        handler: SubscriptionHandler?,
        public: Boolean,
        onSuccess: MNConsumer<UserSettingsData>,
        onError: MNConsumer<CommandError>,
    ) = Command<UserSettingsData>().apply {
        // The flag goes under "public"; the name public is a soft keyword in Kotlin, so it works
        // as a parameter name here.
        send(handler, CommandExecutor.commandService.updateStreakCalendar(mapOf("public" to public)), onSuccess, onError)
    }

    /**
     * Syncs the user's SSO account. No arguments are sent, and the user's settings come back.
     */
    @JvmStatic
    fun syncSsoAccount(handler: SubscriptionHandler?, onSuccess: MNConsumer<UserSettingsData>, onError: MNConsumer<CommandError>) =
        Command<UserSettingsData>().apply { send(handler, CommandExecutor.commandService.syncSsoAccount(), onSuccess, onError) }

    /**
     * Loads one network's settings, given its id.
     */
    @JvmStatic
    fun getNetworkSettings(
        handler: SubscriptionHandler?,
        networkId: Long,
        onSuccess: MNConsumer<NetworkSettingsData>,
        onError: MNConsumer<CommandError>,
    ) = Command<NetworkSettingsData>().apply { send(handler, CommandExecutor.commandService.getNetworkSettings(networkId), onSuccess, onError) }

    /**
     * Lists the plans of a network.
     */
    @JvmStatic
    fun getNetworkPlans(handler: SubscriptionHandler?, networkId: Long, onSuccess: MNConsumer<List<PlanData>>, onError: MNConsumer<CommandError>) =
        Command<List<PlanData>>().apply { send(handler, CommandExecutor.commandService.getNetworkPlans(networkId), onSuccess, onError) }

    /**
     * Lists the plans of a space; this mirrors getNetworkPlans, keyed by space instead.
     */
    @JvmStatic
    fun getSpacePlans(handler: SubscriptionHandler?, spaceId: Long, onSuccess: MNConsumer<List<PlanData>>, onError: MNConsumer<CommandError>) =
        Command<List<PlanData>>().apply { send(handler, CommandExecutor.commandService.getSpacePlans(spaceId), onSuccess, onError) }

    /**
     * Loads the notification setting of each space as a list.
     */
    @JvmStatic
    fun getSpaceNotificationSettings(handler: SubscriptionHandler?, onSuccess: MNConsumer<List<SpaceNotificationData>>, onError: MNConsumer<CommandError>) =
        Command<List<SpaceNotificationData>>().apply { send(handler, CommandExecutor.commandService.getSpaceNotificationSettings(), onSuccess, onError) }

    /**
     * Turns notifications on or off for one space.
     */
    @JvmStatic
    fun updateSpaceNotificationSetting(
        handler: SubscriptionHandler?,
        spaceId: Long,
        enabled: Boolean,
        onSuccess: MNConsumer<SpaceNotificationData>,
        onError: MNConsumer<CommandError>,
    ) = Command<SpaceNotificationData>().apply {
        // enabled is sent under "receive_notifications"; the updated setting comes back as
        // SpaceNotificationData.
        send(handler, CommandExecutor.commandService.updateSpaceNotificationSetting(spaceId, mapOf("receive_notifications" to enabled)), onSuccess, onError)
    }

    /**
     * map casts the reply to Any so it fits Command<Any>, as in signOut and resetMFA.
     */
    @JvmStatic
    fun leaveSpace(handler: SubscriptionHandler?, spaceId: Long, onSuccess: MNConsumer<Any>, onError: MNConsumer<CommandError>) =
        Command<Any>().apply { send(handler, CommandExecutor.commandService.leaveSpace(spaceId).map { it as Any }, onSuccess, onError) }

    /** Moves the user's imported subscriptions to their account here. */
    @JvmStatic
    fun finalizeImportedSubscriptions(
        handler: SubscriptionHandler?,
        success: MNConsumer<ImportedSubscriptionsData>,
        failure: MNConsumer<CommandError>,
    ) = Command<ImportedSubscriptionsData>().apply { send(handler, CommandExecutor.commandService.finalizeImportedSubscriptions(), success, failure) }

    /** Drops the user's pending subscription import. */
    @JvmStatic
    fun cancelImportedSubscriptions(
        handler: SubscriptionHandler?,
        onSuccess: MNConsumer<ImportedSubscriptionsData>,
        onError: MNConsumer<CommandError>,
    ) = Command<ImportedSubscriptionsData>().apply { send(handler, CommandExecutor.commandService.cancelImportedSubscriptions(), onSuccess, onError) }

    /** Ends the user's session on the server. */
    @JvmStatic
    fun signOut(handler: SubscriptionHandler?, onSuccess: MNConsumer<Any>, onError: MNConsumer<CommandError>) =
        Command<Any>().apply { send(handler, CommandExecutor.commandService.signOut().map { it as Any }, onSuccess, onError) }

    /**
     * Sets up the authenticator app of the user signing in to network [networkId] with [userToken]:
     * the server takes it once [onetimePassword] is the one [secret] gives now.
     */
    @JvmStatic
    fun setupMFAAuthenticator(
        subscriptionHandler: SubscriptionHandler?,
        networkId: Long,
        userToken: String,
        secret: String,
        onetimePassword: String,
        onSuccess: MNAction,
        onFailure: MNConsumer<in CommandError>,
    ) = Command<com.google.gson.JsonObject>().apply {
        // The JsonObject reply is dropped: onSuccess is an MNAction that takes no value, while
        // onFailure receives the CommandError. MNConsumer<in CommandError> also accepts a consumer
        // of any supertype of CommandError. The token, secret and password travel together in one
        // body for network networkId.
        send(subscriptionHandler,
            CommandExecutor.commandService.setupMFAAuthenticator(networkId, mapOf("user_token" to userToken, "secret" to secret, "otp" to onetimePassword)),
            { onSuccess.run() }, { onFailure.accept(it) })
    }

    /** Resets the user's two-factor authentication (their authenticator app). */
    @JvmStatic
    fun resetMFA(handler: SubscriptionHandler?, onSuccess: MNConsumer<Any>, onError: MNConsumer<CommandError>) =
        Command<Any>().apply { send(handler, CommandExecutor.commandService.resetMFA().map { it as Any }, onSuccess, onError) }

    /** Accepts the privacy terms the network requires; answers the user's settings after it. */
    @JvmStatic
    fun acceptPrivacyTerms(handler: SubscriptionHandler?, onSuccess: MNConsumer<UserSettingsData>, onError: MNConsumer<CommandError>) =
        Command<UserSettingsData>().apply { send(handler, CommandExecutor.commandService.acceptPrivacyTerms(), onSuccess, onError) }

    /** Sends a problem the user reports. */
    @JvmStatic
    fun sendBugReport(handler: SubscriptionHandler?, title: String, description: String, appVersion: String, onSuccess: MNConsumer<Any>, onError: MNConsumer<CommandError>) =
        Command<Any>().apply {
            // The three strings go under "title", "description" and "app_version", and the reply
            // is cast to Any. appVersion comes from the caller; BuildConfig is not read here.
            send(handler, CommandExecutor.commandService.sendBugReport(mapOf("title" to title, "description" to description, "app_version" to appVersion)).map { it as Any }, onSuccess, onError)
        }

    // plans: the bundles the user bought
    @JvmStatic
    fun getPurchasedBundle(handler: SubscriptionHandler?, bundleId: Long, onSuccess: MNConsumer<PurchasedBundleData>, onError: MNConsumer<CommandError>) =
        Command<PurchasedBundleData>().apply { send(handler, CommandExecutor.commandService.getPurchasedBundle(bundleId), onSuccess, onError) }

    @JvmStatic
    fun getPurchasedBundles(handler: SubscriptionHandler?, onSuccess: MNConsumer<List<PurchasedBundleData>>, onError: MNConsumer<CommandError>) =
        Command<List<PurchasedBundleData>>().apply { send(handler, CommandExecutor.commandService.getPurchasedBundles(), onSuccess, onError) }

    /** Moves bundle [bundleId] to plan [planId]; [onSuccess] runs once the server took it. */
    @JvmStatic
    fun changeBundlePlan(handler: SubscriptionHandler?, bundleId: Long, planId: Long, onSuccess: MNAction, onError: MNConsumer<CommandError>) =
        Command<PurchasedBundleData>().apply {
            // The PurchasedBundleData reply is dropped: the lambda only runs onSuccess, while
            // onError is passed straight through. planId is sent as "plan_id".
            send(handler, CommandExecutor.commandService.changeBundlePlan(bundleId, mapOf("plan_id" to planId)), { onSuccess.run() }, onError)
        }

    /**
     * Resubscribes a bundle and delivers it afterwards as PurchasedBundleData.
     */
    @JvmStatic
    fun resubscribeBundle(handler: SubscriptionHandler?, bundleId: Long, onSuccess: MNConsumer<PurchasedBundleData>, onError: MNConsumer<CommandError>) =
        Command<PurchasedBundleData>().apply { send(handler, CommandExecutor.commandService.resubscribeBundle(bundleId), onSuccess, onError) }

    /** One page of the gifts member [userId] sent and received. */
    @JvmStatic
    fun getGiftTransactions(
        handler: SubscriptionHandler?,
        userId: Long,
        page: Int,
        perPage: Int,
        onSuccess: MNConsumer<ListData<GiftTransactionData>>,
        onError: MNConsumer<CommandError>,
    ) = Command<ListData<GiftTransactionData>>().apply {
        // userId, page and perPage pass through unchanged; the page comes wrapped in ListData.
        send(handler, CommandExecutor.commandService.getGiftTransactions(userId, page, perPage), onSuccess, onError)
    }

    /** The gift leaderboards of network [networkId]. */
    @JvmStatic
    fun getGiftLeaderboards(
        handler: SubscriptionHandler?,
        networkId: Long,
        onSuccess: MNConsumer<List<com.syrino.android.features.leaderboard.models.GiftLeaderboard>>,
        onError: MNConsumer<CommandError>,
    ) = Command<List<com.syrino.android.features.leaderboard.models.GiftLeaderboard>>().apply {
        // Only networkId is sent; the result is a list of GiftLeaderboard.
        send(handler, CommandExecutor.commandService.getGiftLeaderboards(networkId), onSuccess, onError)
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
        // Every filter goes to the service in the given order. Empty types or tagIds lists are
        // sent as empty, and this code sets no defaults for sort or order.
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
        // The hashtags come back as plain strings, wrapped in ListData for paging.
        send(handler, CommandExecutor.commandService.getHighlightedHashtags(spaceId, page, perPage), onSuccess, onError)
    }

    // onboarding: signing in to a network where the user has an account
    /** Signs the user in to network [networkId] with their account there: the session's token. */
    @JvmStatic
    fun signInToNetwork(
        handler: SubscriptionHandler?,
        networkId: Long,
        onSuccess: MNConsumer<com.syrino.android.features.onboarding.external.data.NetworkSessionData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.onboarding.external.data.NetworkSessionData>().apply {
        // Only networkId is sent. The session data in the reply is handed to onSuccess, and this
        // method does not store it.
        send(handler, CommandExecutor.commandService.signInToNetwork(networkId), onSuccess, onError)
    }

    // onboarding: a network's screening questions and the user's request to join, asking to join, a paid member's answers
    /** The screening questions of network [networkId] and the signed-in user's request to join it. */
    @JvmStatic
    fun getAccessRequest(
        handler: SubscriptionHandler?,
        networkId: Long,
        onSuccess: MNConsumer<com.syrino.android.features.onboarding.external.data.AccessRequestData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.onboarding.external.data.AccessRequestData>().apply {
        // Loads the access request and its questions for networkId.
        send(handler, CommandExecutor.commandService.getAccessRequest(networkId), onSuccess, onError)
    }

    /** Asks to join network [networkId] with the answers to its screening questions. */
    @JvmStatic
    fun requestAccess(
        handler: SubscriptionHandler?,
        networkId: Long,
        answers: List<com.syrino.android.features.onboarding.external.data.ScreeningAnswerData>,
        onSuccess: MNConsumer<com.syrino.android.features.onboarding.external.data.AccessRequestData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.onboarding.external.data.AccessRequestData>().apply {
        // The answer list is wrapped in one ScreeningAnswersBody, so all the answers go in a
        // single request.
        send(handler, CommandExecutor.commandService.requestAccess(networkId,
            com.syrino.android.features.onboarding.external.data.ScreeningAnswersBody(answers)), onSuccess, onError)
    }

    /** A paid member's answers to the screening questions of network [networkId]. */
    @JvmStatic
    fun submitProfileQuestionAnswers(
        handler: SubscriptionHandler?,
        networkId: Long,
        answers: List<com.syrino.android.features.onboarding.external.data.ScreeningAnswerData>,
        onSuccess: MNConsumer<com.syrino.android.features.onboarding.external.data.AccessRequestData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.onboarding.external.data.AccessRequestData>().apply {
        // Builds the same body type as requestAccess but sends it to submitProfileQuestionAnswers.
        send(handler, CommandExecutor.commandService.submitProfileQuestionAnswers(networkId,
            com.syrino.android.features.onboarding.external.data.ScreeningAnswersBody(answers)), onSuccess, onError)
    }

    // Invite contacts
    /** The signed-in user's link that invites others to network [networkId]. */
    @JvmStatic
    fun getReferralLink(
        handler: SubscriptionHandler?,
        networkId: Long,
        onSuccess: MNConsumer<com.syrino.android.data.json.ReferralLinkData>,
        onError: MNConsumer<CommandError>,
    ): Command<com.syrino.android.data.json.ReferralLinkData> = Command<com.syrino.android.data.json.ReferralLinkData>().apply {
        // Only networkId is sent; the link comes back as ReferralLinkData.
        send(handler, CommandExecutor.commandService.getReferralLink(networkId), onSuccess, onError)
    }

    // Feed: the server's configuration, loaded at the app's start (AppConfig.load)
    @JvmStatic
    fun getConfiguration(
        handler: SubscriptionHandler?,
        onSuccess: MNConsumer<ConfigurationData>,
        onError: MNConsumer<CommandError>,
    ): Command<ConfigurationData> = Command<ConfigurationData>().apply {
        // configurationParams is called on every request, so it always sends "android" plus
        // BuildConfig's application id and version name.
        send(handler, CommandExecutor.commandService.getConfiguration(configurationParams()), onSuccess, onError)
    }

    // live: a space's live space, its participants by page, presence lists, a member
    /** The live space running in space [spaceId]. */
    @JvmStatic
    fun getLiveSpace(
        handler: SubscriptionHandler?,
        spaceId: Long,
        onSuccess: MNConsumer<com.syrino.android.features.live.data.LiveSpaceData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.live.data.LiveSpaceData>().apply {
        // Loads the live space of a space as LiveSpaceData.
        send(handler, CommandExecutor.commandService.getLiveSpace(spaceId), onSuccess, onError)
    }

    /** One page of a live space's participants whose names hold [term], speakers first. */
    @JvmStatic
    fun getLiveSpaceMembers(
        handler: SubscriptionHandler?,
        liveSpaceId: Long,
        page: Int,
        perPage: Int,
        term: String,
        onSuccess: MNConsumer<List<com.syrino.android.features.live.data.LiveAttendeeData>>,
        onError: MNConsumer<CommandError>,
    ) = Command<List<com.syrino.android.features.live.data.LiveAttendeeData>>().apply {
        // term is sent even when empty; page and perPage pass through unchanged.
        send(handler, CommandExecutor.commandService.getLiveSpaceMembers(liveSpaceId, page, perPage, term), onSuccess, onError)
    }

    /** The members of space [spaceId] (and of its tag [tagId], unless -1), in one list. */
    @JvmStatic
    fun getSpacePresenceMembers(
        handler: SubscriptionHandler?,
        spaceId: Long,
        tagId: Long,
        onSuccess: MNConsumer<ListData<MemberData>>,
        onError: MNConsumer<CommandError>,
    ) = Command<ListData<MemberData>>().apply {
        // -1 stands for "no tag": takeIf turns -1 into null and keeps any other id. For example,
        // tagId 5 sends 5, and -1 sends null.
        send(handler, CommandExecutor.commandService.getSpacePresenceMembers(spaceId, tagId.takeIf { it != -1L }), onSuccess, onError)
    }

    /**
     * Loads one member as PersonThinData.
     */
    @JvmStatic
    fun getMember(
        handler: SubscriptionHandler?,
        memberId: Long,
        onSuccess: MNConsumer<com.syrino.android.data.json.PersonThinData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.data.json.PersonThinData>().apply {
        // Only memberId is sent.
        send(handler, CommandExecutor.commandService.getMember(memberId), onSuccess, onError)
    }

    /** Gives participant [userId] of live space [liveSpaceId] the live [role]. */
    @JvmStatic
    fun updateLiveRole(
        handler: SubscriptionHandler?,
        liveSpaceId: Long,
        userId: Long,
        role: com.syrino.android.features.live.constants.LiveBroadcastRole,
        onSuccess: MNConsumer<com.syrino.android.features.live.data.LiveAttendeeData>,
        onError: MNConsumer<CommandError>,
    ) = Command<com.syrino.android.features.live.data.LiveAttendeeData>().apply {
        // The role enum is sent as its rawValue under "live_role", with both the live space id and
        // the user id in the path.
        send(handler, CommandExecutor.commandService.updateLiveRole(liveSpaceId, userId, mapOf("live_role" to role.rawValue)), onSuccess, onError)
    }
    // cohost: the assistant's threads, messages, tool approvals and conversation starters
    @JvmStatic
    fun startThreadWithUser(
        handler: SubscriptionHandler?,
        userId: Long,
        text: String,
        onSuccess: MNConsumer<ConversationData>,
        onError: MNConsumer<CommandError>,
    ): Command<ConversationData> = Command<ConversationData>().apply {
        // Opens a thread with user userId whose first message is text, wrapped in a MessageBody.
        send(handler, CommandExecutor.commandService.startThreadWithUser(userId, MessageBody(text)), onSuccess, onError)
    }

    @JvmStatic
    fun startThread(
        handler: SubscriptionHandler?,
        conversationId: Long,
        text: String,
        onSuccess: MNConsumer<ConversationData>,
        onError: MNConsumer<CommandError>,
    ): Command<ConversationData> = Command<ConversationData>().apply {
        // Starts a thread inside an existing conversation, with the same one-argument MessageBody.
        send(handler, CommandExecutor.commandService.startThread(conversationId, MessageBody(text)), onSuccess, onError)
    }

    @JvmStatic
    fun sendMessage(
        handler: SubscriptionHandler?,
        conversationId: Long,
        text: String,
        parentMessageId: Long,
        onSuccess: MNConsumer<ChatMessageData>,
        onError: MNConsumer<CommandError>,
    ): Command<ChatMessageData> = Command<ChatMessageData>().apply {
        // A reply: MessageBody carries both the text and parentMessageId; the saved message comes
        // back as ChatMessageData.
        send(handler, CommandExecutor.commandService.sendMessage(conversationId, MessageBody(text, parentMessageId)), onSuccess, onError)
    }

    @JvmStatic
    fun getConversationWithUser(
        handler: SubscriptionHandler?,
        userId: Long,
        onSuccess: MNConsumer<ConversationData>,
        onError: MNConsumer<CommandError>,
    ): Command<ConversationData> = Command<ConversationData>().apply {
        // Loads the conversation with user userId as ConversationData.
        send(handler, CommandExecutor.commandService.getConversationWithUser(userId), onSuccess, onError)
    }

    @JvmStatic
    fun submitToolApproval(
        handler: SubscriptionHandler?,
        conversationId: Long,
        entityId: Long,
        decision: String,
        onSuccess: MNConsumer<ChatMessageData>,
        onError: MNConsumer<CommandError>,
    ): Command<ChatMessageData> = Command<ChatMessageData>().apply {
        // The decision string is wrapped in ToolApprovalBody; the conversation and the entity are
        // addressed by id.
        send(handler, CommandExecutor.commandService.submitToolApproval(conversationId, entityId, ToolApprovalBody(decision)), onSuccess, onError)
    }

    /**
     * Loads the suggested conversation starters. No arguments are sent.
     */
    @JvmStatic
    fun getConversationStarters(
        handler: SubscriptionHandler?,
        onSuccess: MNConsumer<List<com.syrino.android.data.json.chat.ChatSuggestionItemData>>,
        onError: MNConsumer<CommandError>,
    ): Command<List<com.syrino.android.data.json.chat.ChatSuggestionItemData>> =
        Command<List<com.syrino.android.data.json.chat.ChatSuggestionItemData>>().apply {
            // The result is delivered as a List of ChatSuggestionItemData.
            send(handler, CommandExecutor.commandService.getConversationStarters(), onSuccess, onError)
        }
}
