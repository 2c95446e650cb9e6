package com.syrino.android.app.network

import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The backend's REST calls, relative to Config.getServerUrl(). */
interface CommandService {

    /** The settings the app runs with; [params] describe the app asking (NetworkPresenter.configurationParams). */
    @GET("api/configuration")
    fun getConfiguration(@QueryMap params: Map<String, String>): Observable<ConfigurationData>

    /** Marks every message of a conversation read for the signed-in user. */
    @POST("api/conversations/{id}/read")
    fun markMessagesRead(@Path("id") conversationId: Long): Observable<ConversationReadData>

    // Feed
    /** Counts one impression of each post of [body]. */
    @POST("api/posts/impressions")
    fun sendPostImpressions(@Body body: PostImpressionsBody): Observable<PostImpressionsData>
}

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
