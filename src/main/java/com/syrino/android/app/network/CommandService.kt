package com.syrino.android.app.network

import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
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
