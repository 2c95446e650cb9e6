package com.syrino.android.app.network

import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.SpaceData
import retrofit2.http.DELETE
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

    /** Clears the signed-in user's progress through the space's course. */
    @DELETE("api/spaces/{id}/course/progress")
    fun deleteCourseProgress(@Path("id") spaceId: Long): Observable<SpaceData>

    /** A post of the network: a course lesson, as far as the course opens posts. */
    @GET("api/posts/{id}")
    fun getPost(@Path("id") postId: Long): Observable<CourseContentTinyData>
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
