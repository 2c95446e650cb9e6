package com.syrino.android.app.network

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import io.reactivex.Observable
import retrofit2.http.DELETE
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.welcomechecklist.models.json.body.WelcomeChecklistItemBody
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistData
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistItemUpdateData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.SpaceData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.SearchResultData

/** The backend's REST calls, relative to Config.getServerUrl(). */
interface CommandService {
    // analytics
    /** Adds an event to the backend's analytics event log. */
    @POST("api/analytics/events")
    fun logEvent(@Body body: com.syrino.android.app.analytics.json.body.EventLogBody): Observable<Any>

    /** The settings the app runs with; [params] describe the app asking (NetworkPresenter.configurationParams). */
    @GET("api/configuration")
    fun getConfiguration(@QueryMap params: Map<String, String>): Observable<ConfigurationData>

    // chat
    /** One conversation of the signed-in network. */
    @GET("api/conversations/{id}")
    fun getConversation(@Path("id") conversationId: Long): Observable<ConversationData>

    /** The chat list: a page of the signed-in user's conversations, the latest message first, by [filter] (all, unread, bookmarked). */
    @GET("api/conversations")
    fun getConversations(@Query("filter") filter: String, @Query("page") page: Int, @Query("per_page") perPage: Int): Observable<List<ConversationData>>

    /** The messages of a conversation, oldest first. */
    @GET("api/conversations/{id}/messages")
    fun getConversationMessages(@Path("id") conversationId: Long): Observable<List<ChatMessageData>>

    /** Renames a conversation. */
    @PUT("api/conversations/{id}")
    fun updateConversation(@Path("id") conversationId: Long, @Body body: Map<String, String>): Observable<ConversationData>

    /** Adds members to a conversation. */
    @POST("api/conversations/{id}/members")
    fun addConversationMembers(@Path("id") conversationId: Long, @Body body: Map<String, @JvmSuppressWildcards List<Long>>): Observable<ConversationData>

    // Drawer: saved networks, ending a network's session, the network's navigation

    /** The networks the signed-in user belongs to, with each one's token and unread counts. */
    @GET("api/user/networks")
    fun getUserNetworks(): Observable<UserNetworksData>

    /** Signs the user out of a network: its token stops working. */
    @DELETE("api/user/networks/{id}")
    fun removeUserNetwork(@Path("id") networkId: Long): Observable<RemovedNetworkData>

    /** The collections and spaces of the signed-in network's drawer. */
    @GET("api/navigation")
    fun getNavigation(): Observable<NavigationData>

    /** Marks every message of a conversation read for the signed-in user. */
    @POST("api/conversations/{id}/read")
    fun markMessagesRead(@Path("id") conversationId: Long): Observable<ConversationReadData>

    // Members: member lists by page, the device location, the migration verification email
    @GET("api/members/{id}/followers")
    fun getFollowedMembers(@Path("id") memberId: Long, @Query("page") page: Int, @Query("per_page") perPage: Int): Observable<List<MemberData>>

    @GET("api/members/{id}/following")
    fun getFollowingMembers(@Path("id") memberId: Long, @Query("page") page: Int, @Query("per_page") perPage: Int): Observable<List<MemberData>>

    @GET("api/networks/{networkId}/members/{id}/referred")
    fun getReferredMembers(
        @Path("id") userId: Long,
        @Path("networkId") networkId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Observable<List<MemberData>>

    /** The members nearest to the stored location of member [memberId], nearest first. */
    @GET("api/members/{id}/nearby")
    fun getMembersNear(@Path("id") memberId: Long, @Query("page") page: Int, @Query("per_page") perPage: Int): Observable<List<MemberData>>

    @GET("api/posts/{id}/instructors")
    fun getInstructors(@Path("id") postId: Long, @Query("page") page: Int, @Query("per_page") perPage: Int): Observable<List<MemberData>>

    /** A space's members; [filters] holds the optional filter_id, search and tag_id. */
    @GET("api/spaces/{id}/members")
    fun getSpaceAllMembers(
        @Path("id") spaceId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @QueryMap filters: Map<String, String>,
    ): Observable<List<MemberData>>

    @GET("api/bundles/{id}/members")
    fun getBundlesMembers(
        @Path("id") bundleId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @QueryMap filters: Map<String, String>,
    ): Observable<List<MemberData>>

    /** A space's members in one [order]: top, newest, nearby (to the signed-in user) or online. */
    @GET("api/spaces/{id}/members/{order}")
    fun getSpaceMembersBy(
        @Path("id") spaceId: Long,
        @Path("order") order: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Observable<List<MemberData>>

    /** Stores the token that push notifications to this device are sent with ({"token": ...}). */
    @PUT("api/me/push_token")
    fun registerPushToken(@Body body: Map<String, String>): Observable<com.google.gson.JsonObject>

    /** Stores the signed-in user's device location. */
    @PUT("api/me/location")
    fun updateLocation(@Body location: LocationBody): Observable<LocationBody>

    /** Sends the email that confirms the import of the user's subscriptions again. */
    @POST("api/me/imported_subscriptions/verification_email")
    fun sendImportedSubscriptionsVerificationEmail(): Observable<VerificationEmailData>

    // settings: the user's settings, the streak calendar, network settings and plans, space notifications,
    // leaving a space, the subscription import decision, signing out
    @GET("api/me/settings")
    fun getUserSettings(): Observable<UserSettingsData>

    /** Changes the settings named in [settings] (gif_autoplay, private_chat). */
    @PUT("api/me/settings")
    fun updateUserSettings(@Body settings: Map<String, Boolean>): Observable<UserSettingsData>

    /** Makes the user's streak calendar public or private ({"public": …}); refused while the network has streaks off. */
    @PUT("api/me/streak_calendar")
    fun updateStreakCalendar(@Body body: Map<String, Boolean>): Observable<UserSettingsData>

    /** Updates the account from the network's single sign-on. */
    @POST("api/me/sso_sync")
    fun syncSsoAccount(): Observable<UserSettingsData>

    @GET("api/networks/{id}/settings")
    fun getNetworkSettings(@Path("id") networkId: Long): Observable<NetworkSettingsData>

    @GET("api/networks/{id}/plans")
    fun getNetworkPlans(@Path("id") networkId: Long): Observable<List<PlanData>>

    @GET("api/spaces/{id}/plans")
    fun getSpacePlans(@Path("id") spaceId: Long): Observable<List<PlanData>>

    /** The spaces the user joined, each with its notification setting. */
    @GET("api/me/space_notification_settings")
    fun getSpaceNotificationSettings(): Observable<List<SpaceNotificationData>>

    @PUT("api/spaces/{id}/notification_settings")
    fun updateSpaceNotificationSetting(@Path("id") spaceId: Long, @Body body: Map<String, Boolean>): Observable<SpaceNotificationData>

    @DELETE("api/spaces/{id}/membership")
    fun leaveSpace(@Path("id") spaceId: Long): Observable<com.google.gson.JsonObject>

    @POST("api/me/imported_subscriptions/finalize")
    fun finalizeImportedSubscriptions(): Observable<ImportedSubscriptionsData>

    @POST("api/me/imported_subscriptions/cancel")
    fun cancelImportedSubscriptions(): Observable<ImportedSubscriptionsData>

    @DELETE("api/session")
    fun signOut(): Observable<com.google.gson.JsonObject>

    /** Sets up the authenticator app of a user signing in ({"user_token", "secret", "otp"}). */
    @POST("api/networks/{id}/mfa_authenticator")
    fun setupMFAAuthenticator(@Path("id") networkId: Long, @Body body: Map<String, String>): Observable<com.google.gson.JsonObject>

    /** Removes the user's authenticator app; they set one up again at their next sign-in. */
    @DELETE("api/me/mfa")
    fun resetMFA(): Observable<com.google.gson.JsonObject>

    /** Records that the user accepted the privacy terms the network requires. */
    @PUT("api/me/privacy_acceptance")
    fun acceptPrivacyTerms(): Observable<UserSettingsData>

    /** A problem the user reports, with the app's version. */
    @POST("api/bug_reports")
    fun sendBugReport(@Body body: Map<String, String>): Observable<com.google.gson.JsonObject>

    /** A bundle the user bought. */
    @GET("api/me/purchased_bundles/{id}")
    fun getPurchasedBundle(@Path("id") bundleId: Long): Observable<com.syrino.android.data.json.finance.PurchasedBundleData>

    /** The bundles the user bought in this network. */
    @GET("api/me/purchased_bundles")
    fun getPurchasedBundles(): Observable<List<com.syrino.android.data.json.finance.PurchasedBundleData>>

    /** Moves a bought bundle to another of its plans. */
    @PUT("api/me/purchased_bundles/{id}/plan")
    fun changeBundlePlan(@Path("id") bundleId: Long, @Body body: Map<String, Long>): Observable<com.syrino.android.data.json.finance.PurchasedBundleData>

    /** Takes back the cancellation of a bought bundle. */
    @POST("api/me/purchased_bundles/{id}/resubscription")
    fun resubscribeBundle(@Path("id") bundleId: Long): Observable<com.syrino.android.data.json.finance.PurchasedBundleData>

    /** A page of the gifts member [userId] sent and received, newest first. */
    @GET("api/members/{id}/gift_transactions")
    fun getGiftTransactions(@Path("id") userId: Long, @Query("page") page: Int, @Query("per_page") perPage: Int): Observable<ListData<com.syrino.android.features.gamification.data.GiftTransactionData>>

    /** The network's gift leaderboards: each gift's receivers, most received first. */
    @GET("api/networks/{id}/gift_leaderboards")
    fun getGiftLeaderboards(@Path("id") networkId: Long): Observable<List<com.syrino.android.features.leaderboard.models.GiftLeaderboard>>

    // network
    /** A network's name and subtitle. */
    @GET("api/networks/{id}")
    fun getNetwork(@Path("id") networkId: Long): Observable<NetworkData>

    // welcomechecklist
    /** A page of the network's welcome checklist for the signed-in member, with its counts. */
    @GET("api/networks/{id}/welcome_checklist")
    fun getWelcomeChecklist(
        @Path("id") networkId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Observable<WelcomeChecklistData>

    /** Marks a welcome checklist item done or not done; answers with the checklist's new counts. */
    @PUT("api/networks/{networkId}/welcome_checklist/items/{id}")
    fun updateWelcomeChecklistItem(
        @Path("networkId") networkId: Long,
        @Path("id") itemId: String,
        @Body body: WelcomeChecklistItemBody,
    ): Observable<WelcomeChecklistItemUpdateData>


    // course
    /** A space as the signed-in user sees it, with its course and the user's progress. */
    @GET("api/spaces/{id}")
    fun getSpace(@Path("id") spaceId: Long): Observable<SpaceData>

    /** One lesson of a space's course; 423 while it is locked for the user. */
    @GET("api/spaces/{id}/course/items/{itemId}")
    fun getCourseItem(@Path("id") spaceId: Long, @Path("itemId") itemId: Long): Observable<CourseContentTinyData>

    /** Marks a lesson complete for the signed-in user. */
    @POST("api/spaces/{id}/course/items/{itemId}/complete")
    fun completeCourseItem(@Path("id") spaceId: Long, @Path("itemId") itemId: Long): Observable<CourseContentTinyData>

    /** Records that the signed-in member saw the course's table of contents as it stands. */
    @PUT("api/spaces/{id}/course/table_of_contents_seen")
    fun updateSpaceTableOfContentsSeen(@Path("id") spaceId: Long): Observable<com.google.gson.JsonObject>

    // spaces: a space's page, a course quiz and its answers, a space's events and RSVPs
    @GET("api/spaces/{id}/page")
    fun getSpacePage(@Path("id") spaceId: Long): Observable<com.syrino.android.features.flexspaces.data.FlexSpacePageData>

    @GET("api/posts/{id}/quiz")
    fun getQuiz(@Path("id") postId: Long): Observable<com.syrino.android.features.quiz.data.QuizData>

    /** Saves the chosen answer (`answer_id`); with `last` the attempt is scored. */
    @PUT("api/posts/{id}/quiz/questions/{questionId}/answer")
    fun saveQuizAnswer(
        @Path("id") postId: Long,
        @Path("questionId") questionId: Long,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Observable<com.syrino.android.features.quiz.data.SaveQuizAnswerData>

    @GET("api/spaces/{id}/events")
    fun getSpaceEvents(@Path("id") spaceId: Long): Observable<List<com.syrino.android.features.events.data.EventData>>

    @PUT("api/events/{id}/rsvp")
    fun rsvpEvent(@Path("id") eventId: Long, @Body body: Map<String, String>): Observable<com.syrino.android.features.events.data.EventData>

    /** The members who answered an event with [status]. */
    @GET("api/events/{id}/rsvps")
    fun getEventRsvps(@Path("id") eventId: Long, @Query("status") status: String): Observable<List<MemberData>>

    /** A host's message to the members who answered an event with one of `statuses`. */
    @POST("api/events/{id}/messages")
    fun messageEventMembers(@Path("id") eventId: Long, @Body body: Map<String, @JvmSuppressWildcards Any>): Observable<com.google.gson.JsonObject>

    // live: joining and leaving a live space, its media meeting
    @POST("api/live_spaces/{id}/join")
    fun joinLiveSpace(@Path("id") liveSpaceId: Long): Observable<com.syrino.android.features.live.data.LiveAttendeeData>

    @DELETE("api/live_spaces/{id}/join")
    fun leaveLiveSpace(@Path("id") liveSpaceId: Long): Observable<com.google.gson.JsonObject>

    @POST("api/live_spaces/{id}/meeting")
    fun getLiveMeeting(@Path("id") liveSpaceId: Long): Observable<com.syrino.android.features.live.data.ChimeMeetingData>

    // course: overview and section screen
    /** Records how far the signed-in user got with a course post (`viewed`). */
    @POST("api/spaces/{id}/course/items/{itemId}/status/{status}")
    fun markCourseItemStatus(@Path("id") spaceId: Long, @Path("itemId") itemId: Long, @Path("status") status: String): Observable<CourseContentTinyData>

    /** The posts that follow a course post. */
    @GET("api/posts/{id}/more")
    fun getMorePosts(@Path("id") postId: Long): Observable<com.syrino.android.data.json.MorePostsData>

    /** Clears the signed-in user's progress through the space's course. */
    @DELETE("api/spaces/{id}/course/progress")
    fun deleteCourseProgress(@Path("id") spaceId: Long): Observable<SpaceData>

    /** A post of the network: a course lesson, as far as the course opens posts. */
    @GET("api/posts/{id}")
    fun getPost(@Path("id") postId: Long): Observable<CourseContentTinyData>


    // Feed
    /** Counts one impression of each post of [body]. */
    @POST("api/posts/impressions")
    fun sendPostImpressions(@Body body: PostImpressionsBody): Observable<PostImpressionsData>

    // posts: a post's screen, its comments and reactions, hiding, muting or reporting it
    @GET("api/posts/{id}/details")
    fun getPostDetails(@Path("id") postId: Long): Observable<com.syrino.android.data.json.FeedData>

    /** The post's comments, oldest first: before or after a comment, or the latest. */
    @GET("api/posts/{id}/comments")
    fun getPostComments(
        @Path("id") postId: Long,
        @Query("before") before: Long?,
        @Query("after") after: Long?,
        @Query("limit") limit: Int,
    ): Observable<List<com.syrino.android.data.json.CommentData>>

    @POST("api/posts/{id}/comments")
    fun addPostComment(@Path("id") postId: Long, @Body body: Map<String, String>): Observable<com.syrino.android.data.json.CommentData>

    /** The GIFs offered for comments. */
    @GET("api/gifs")
    fun getGifs(): Observable<List<com.syrino.android.data.json.GifData>>

    @POST("api/posts/{id}/reactions")
    fun addPostReaction(@Path("id") postId: Long): Observable<com.syrino.android.data.json.FeedData>

    @DELETE("api/posts/{id}/reactions")
    fun removePostReaction(@Path("id") postId: Long): Observable<com.syrino.android.data.json.FeedData>

    @POST("api/comments/{id}/reactions")
    fun addCommentReaction(@Path("id") commentId: Long): Observable<com.syrino.android.data.json.CommentData>

    @DELETE("api/comments/{id}/reactions")
    fun removeCommentReaction(@Path("id") commentId: Long): Observable<com.syrino.android.data.json.CommentData>

    /** The signed-in user's reactions to posts, by page. */
    @GET("api/me/reactions/posts")
    fun getCurrentUserPostReactions(@Query("page") page: Int, @Query("per_page") perPage: Int): Observable<List<com.syrino.android.data.json.ReactionData>>

    /** The signed-in user's reactions to the comments of post [postId], by page. */
    @GET("api/me/reactions/comments")
    fun getCurrentUserCommentReactions(
        @Query("post_id") postId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Observable<List<com.syrino.android.data.json.ReactionData>>

    /** A new post in space [spaceId] (`title`, `body`). */
    @POST("api/spaces/{id}/posts")
    fun createPost(@Path("id") spaceId: Long, @Body body: Map<String, String>): Observable<com.syrino.android.data.json.FeedData>

    /** Hides, mutes or reports the post for the signed-in user (`type`: hide, mute, report). */
    @POST("api/posts/{id}/blacklist")
    fun blacklistPost(@Path("id") postId: Long, @Body body: Map<String, String>): Observable<com.syrino.android.data.json.FeedData>

    /** Deletes the signed-in user's post; answers the deleted post. */
    @DELETE("api/posts/{id}")
    fun deletePost(@Path("id") postId: Long): Observable<com.syrino.android.data.json.FeedData>


    // search
    /**
     * One page of the results for [term] in space [spaceId] (the network's id searches every
     * space), of the kinds in [types], narrowed to the spaces [tagIds] when there are any.
     */
    @GET("api/search")
    fun search(
        @Query("space_id") spaceId: Long,
        @Query("q") term: String,
        @Query("sort") sort: String,
        @Query("order") order: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("types[]") types: List<String>,
        @Query("tag_ids[]") tagIds: List<Long>,
    ): Observable<ListData<SearchResultData>>

    /** A page of the hashtags that space [spaceId] highlights, the most used first. */
    @GET("api/spaces/{id}/hashtags/highlighted")
    fun getHighlightedHashtags(@Path("id") spaceId: Long, @Query("page") page: Int, @Query("per_page") perPage: Int): Observable<ListData<String>>

    // onboarding: signing in to a network where the user has an account
    @POST("api/networks/{id}/session")
    fun signInToNetwork(@Path("id") networkId: Long): Observable<com.syrino.android.features.onboarding.external.data.NetworkSessionData>

    // onboarding: a network's screening questions and the user's request to join, asking to join, a paid member's answers
    @GET("api/networks/{id}/access_request")
    fun getAccessRequest(@Path("id") networkId: Long): Observable<com.syrino.android.features.onboarding.external.data.AccessRequestData>

    @POST("api/networks/{id}/access_request")
    fun requestAccess(
        @Path("id") networkId: Long,
        @Body body: com.syrino.android.features.onboarding.external.data.ScreeningAnswersBody,
    ): Observable<com.syrino.android.features.onboarding.external.data.AccessRequestData>

    @PUT("api/networks/{id}/profile_answers")
    fun submitProfileQuestionAnswers(
        @Path("id") networkId: Long,
        @Body body: com.syrino.android.features.onboarding.external.data.ScreeningAnswersBody,
    ): Observable<com.syrino.android.features.onboarding.external.data.AccessRequestData>
    // Invite contacts: the signed-in user's referral link
    @GET("api/networks/{id}/referral_link")
    fun getReferralLink(@Path("id") networkId: Long): Observable<com.syrino.android.data.json.ReferralLinkData>
    // live: a space's live space, its participants by page, presence lists, a member
    @GET("api/spaces/{id}/live_space")
    fun getLiveSpace(@Path("id") spaceId: Long): Observable<com.syrino.android.features.live.data.LiveSpaceData>

    @GET("api/live_spaces/{id}/participants")
    fun getLiveSpaceMembers(
        @Path("id") liveSpaceId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("search") term: String,
    ): Observable<List<com.syrino.android.features.live.data.LiveAttendeeData>>

    @GET("api/spaces/{id}/presence")
    fun getSpacePresenceMembers(@Path("id") spaceId: Long, @Query("tag_id") tagId: Long?): Observable<ListData<MemberData>>

    /** User [userId], or the user called [name] where no user has that id. */
    @GET("api/users/{id}")
    fun getUser(@Path("id") userId: Long, @Query("name") name: String): Observable<com.syrino.android.data.json.UserData>

    @GET("api/members/{id}")
    fun getMember(@Path("id") memberId: Long): Observable<com.syrino.android.data.json.PersonThinData>

    /** Gives participant [userId] of live space [liveSpaceId] the role named in [body] ("live_role"). */
    @PUT("api/live_spaces/{id}/participants/{userId}")
    fun updateLiveRole(
        @Path("id") liveSpaceId: Long,
        @Path("userId") userId: Long,
        @Body body: Map<String, String>,
    ): Observable<com.syrino.android.features.live.data.LiveAttendeeData>
    // cohost: the assistant's chat: threads started with its user or under its conversation, messages, tool approvals
    /** Starts a thread with the assistant user [userId]: sends [body] as the first message of its conversation with the user. */
    @POST("api/users/{id}/threads")
    fun startThreadWithUser(@Path("id") userId: Long, @Body body: MessageBody): Observable<ConversationData>

    /** Starts a thread in conversation [conversationId]: [body] is its first message. */
    @POST("api/conversations/{id}/threads")
    fun startThread(@Path("id") conversationId: Long, @Body body: MessageBody): Observable<ConversationData>

    /** Sends a message into conversation [conversationId]. */
    @POST("api/conversations/{id}/messages")
    fun sendMessage(@Path("id") conversationId: Long, @Body body: MessageBody): Observable<ChatMessageData>

    /** The signed-in user's private conversation with user [userId]. */
    @GET("api/users/{id}/conversation")
    fun getConversationWithUser(@Path("id") userId: Long): Observable<ConversationData>

    /** Approves or denies the tool-approval card [entityId] of conversation [conversationId]. */
    @POST("api/conversations/{id}/tool_approvals/{entityId}")
    fun submitToolApproval(@Path("id") conversationId: Long, @Path("entityId") entityId: Long, @Body body: ToolApprovalBody): Observable<ChatMessageData>

    /** The suggested first messages of a new chat in the signed-in network. */
    @GET("api/conversation_starters")
    fun getConversationStarters(): Observable<List<com.syrino.android.data.json.chat.ChatSuggestionItemData>>

    // profile: a member's profile, the user's own profile, about-me questions and introductions, badges
    /** A member with their introduction, links and badges. */
    @GET("api/members/{id}/profile")
    fun getProfile(@Path("id") memberId: Long): Observable<com.syrino.android.features.profile.models.ProfileData>

    /** Changes the signed-in member's own profile: any of introduction, location, links, about_me_interaction_id. */
    @PUT("api/me/profile")
    fun updateProfile(@Body changes: Map<String, @JvmSuppressWildcards Any>): Observable<com.syrino.android.features.profile.models.ProfileData>

    /** The questions whose answers the network writes an introduction from. */
    @GET("api/networks/{id}/about_me_questions")
    fun getAboutMeQuestions(@Path("id") networkId: Long): Observable<com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions>

    /** An introduction written from [answers] ({"answers": [{question_id, answer}]}). */
    @POST("api/me/about_me/generate")
    fun generateAboutMe(@Body answers: Map<String, @JvmSuppressWildcards Any>): Observable<com.syrino.android.features.aboutmegenerator.json.response.AboutMeData>

    /** One segment (a badge) with its description and member count. */
    @GET("api/segments/{id}")
    fun getSegment(@Path("id") segmentId: Long): Observable<com.syrino.android.data.json.space.SegmentData>

    /** The transcript of the voice note served as the media file [name]. */
    @GET("api/media_files/{name}/transcript")
    fun getVoiceNoteTranscript(@Path("name") name: String): Observable<com.syrino.android.data.json.chat.ChatTranscriptData>

    /** The answers members gave to a custom field, each with how many gave it, searched by [term]. */
    @GET("api/custom_fields/{id}/segments")
    fun searchCustomFieldSegments(
        @Path("id") customFieldId: Long,
        @Query("q") term: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Observable<com.syrino.android.data.json.ListData<com.syrino.android.data.json.space.SegmentData>>

    // emailverification: a code sent to a new address, then the code confirming it
    /** Sends a code to [email] ({"email": ...}), the address the signed-in member's email is to become. */
    @POST("api/me/email_verification")
    fun sendEmailVerification(@Body email: Map<String, String>): Observable<com.google.gson.JsonObject>

    /** Confirms the code sent last ({"code": ...}): the member's email becomes the address it went to. */
    @POST("api/me/email_verification/code")
    fun verifyEmailCode(@Body code: Map<String, String>): Observable<com.google.gson.JsonObject>

    // webui: links of embedded content opened signed in
    /** The URL that opens {"url": ...} with the user signed in to its site ({"target": ...}); answers {"url": ...}. */
    @POST("api/sso/bootstrap")
    fun ssoBootstrap(@Body body: Map<String, String>): Observable<com.google.gson.JsonObject>
}

/** A network as the server describes it. */
data class NetworkData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("subtitle")
    val subtitle: String = "",
    // welcomechecklist
    @SerializedName("show_welcome_checklist")
    val showWelcomeChecklist: Boolean = false,
    @SerializedName("feature_flags")
    val featureFlags: List<String>? = null,
    // cohost
    @SerializedName("cohost_user_id")
    val cohostUserId: Long? = null,
    @SerializedName("is_host")
    val isHost: Boolean = false,
)

/** The configuration the server sends: the upload limits, in bytes. */
data class ConfigurationData(
    @SerializedName("maximum_file_size")
    val maximumFileSize: Long = 0L,
    @SerializedName("maximum_video_size")
    val maximumVideoSize: Long = 0L,
    @SerializedName("maximum_audio_size")
    val maximumAudioSize: Long = 0L,
    // Feed: how post impressions are batched
    @SerializedName("impression_data")
    val impressionData: com.syrino.android.data.json.ImpressionData? = null,
    // settings: whether new accounts accept strict privacy terms
    @SerializedName("strict_privacy")
    val strictPrivacy: Boolean = false,
)

/** A conversation after it was marked read. */
data class ConversationReadData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("unread_message_count")
    val unreadMessageCount: Int = 0,
)

// Members
/** A device location, in degrees. */
data class LocationBody(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
)

/** A verification email that was sent, and where to. */
data class VerificationEmailData(
    @SerializedName("sent_to")
    val sentTo: String = "",
)

// Drawer

/** The networks the user belongs to; current_network_id is the network of the token asking. */
data class UserNetworksData(
    @SerializedName("current_network_id")
    val currentNetworkId: Long = -1L,
    @SerializedName("networks")
    val networks: List<UserNetworkData> = emptyList(),
)

/** A network the user belongs to, with the user's token and id there and the unread counts. */
data class UserNetworkData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("header_color")
    val headerColor: String? = null,
    @SerializedName("feature_flags")
    val featureFlags: List<String> = emptyList(),
    @SerializedName("token")
    val token: String = "",
    @SerializedName("user_id")
    val userId: Long = -1L,
    @SerializedName("unread_message_count")
    val unreadMessageCount: Int = 0,
    @SerializedName("unread_notification_count")
    val unreadNotificationCount: Int = 0,
)

/** The network whose session ended. */
data class RemovedNetworkData(
    @SerializedName("id")
    val id: Long = -1L,
)

/** A network's drawer: its collections in order, each with its spaces. */
data class NavigationData(
    @SerializedName("collections")
    val collections: List<NavigationCollectionData> = emptyList(),
)

data class NavigationCollectionData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("spaces")
    val spaces: List<NavigationSpaceData> = emptyList(),
)

data class NavigationSpaceData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("name")
    val name: String = "",
)


// Feed

/** The posts seen since the last batch. */
data class PostImpressionsBody(
    @SerializedName("post_ids")
    val postIds: List<Long>,
)

/** How many of the posts sent the server counted. */
data class PostImpressionsData(
    @SerializedName("recorded")
    val recorded: Int = 0,
)

// cohost
/** A message to send: its text, and the message it replies to (-1 for none). */
data class MessageBody(
    @SerializedName("text")
    val text: String,
    @SerializedName("parent_message_id")
    val parentMessageId: Long = -1L,
)

/** The answer to a tool-approval card: "approved" or "denied". */
data class ToolApprovalBody(
    @SerializedName("decision")
    val decision: String,
)
