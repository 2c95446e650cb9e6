package com.syrino.android.app.network

import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.SearchResultData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The backend's REST calls, relative to Config.getServerUrl(). */
interface CommandService {

    /** The settings the app runs with; [params] describe the app asking (NetworkPresenter.configurationParams). */
    @GET("api/configuration")
    fun getConfiguration(@QueryMap params: Map<String, String>): Observable<ConfigurationData>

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

    /** Stores the signed-in user's device location. */
    @PUT("api/me/location")
    fun updateLocation(@Body location: LocationBody): Observable<LocationBody>

    /** Sends the email that confirms the import of the user's subscriptions again. */
    @POST("api/me/imported_subscriptions/verification_email")
    fun sendImportedSubscriptionsVerificationEmail(): Observable<VerificationEmailData>

    // network
    /** A network's name and subtitle. */
    @GET("api/networks/{id}")
    fun getNetwork(@Path("id") networkId: Long): Observable<NetworkData>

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
}

/** A network as the server describes it. */
data class NetworkData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("subtitle")
    val subtitle: String = "",
)

/** The configuration the server sends: the upload limits, in bytes. */
data class ConfigurationData(
    @SerializedName("maximum_file_size")
    val maximumFileSize: Long = 0L,
    @SerializedName("maximum_video_size")
    val maximumVideoSize: Long = 0L,
    @SerializedName("maximum_audio_size")
    val maximumAudioSize: Long = 0L,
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
