package com.syrino.android.app.network

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.data.json.chat.ConversationData
import io.reactivex.Observable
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

    // chat
    /** One conversation of the signed-in network. */
    @GET("api/conversations/{id}")
    fun getConversation(@Path("id") conversationId: Long): Observable<ConversationData>

    /** The messages of a conversation, oldest first. */
    @GET("api/conversations/{id}/messages")
    fun getConversationMessages(@Path("id") conversationId: Long): Observable<List<ChatMessageData>>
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
