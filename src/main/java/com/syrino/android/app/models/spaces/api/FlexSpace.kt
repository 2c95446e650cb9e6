package com.syrino.android.app.models.spaces.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.FeatureFlag
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.SpaceData
import com.syrino.android.app.network.SpaceNotificationData
import com.syrino.android.features.flexspaces.data.FlexSpacePageData
import com.syrino.android.features.flexspaces.data.SpaceFeatureData
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

/**
 * A space of the network, as the signed-in user sees it: the user's role in it and its features,
 * such as its course. One instance per id ([get]); [refresh] loads it from the server.
 */
class FlexSpace(override val id: Long) : OwnableSpace, Space, Serializable {

    /** A space as an item of another screen describes it, before the space itself is loaded. */
    constructor(id: Long, name: String, description: String, imageUrl: String) : this(id) {
        this.name = name
        this.description = description
        this.imageUrl = imageUrl
    }

    /** A space of the user's network as the settings screens list it. */
    constructor(data: SpaceNotificationData) : this(data.id) {
        name = data.name
        siloName = data.siloName
        memberCount = data.memberCount
        isAccessGated = data.accessGated
        receiveNotifications = data.receiveNotifications
    }

    override val theme: SpaceTheme get() = SpaceTheme()

    /** What the network calls this space. */
    override var siloName: String = ""
        private set
    var memberCount: Int = 0
        private set
    /** The space has plans that members pay for. */
    override var isAccessGated: Boolean = false
        private set

    /** A space whose members pay for access is joined through its plans, not its about page. */
    override val isJoinable: Boolean
        get() = !isAccessGated
    /** Whether the user gets this space's notifications. */
    var receiveNotifications: Boolean = false

    override var name: String = ""
        private set
    var description: String = ""
        private set
    var imageUrl: String = ""
        private set
    override var isMember: Boolean = false
        private set
    var isHostOrModerator: Boolean = false
        private set
    var groupManagementTitle: String = ""
        private set
    private var featureFlags: Set<String> = emptySet()

    /** The space's course; empty until the space is loaded. */
    var courseFeature: Course<FlexSpace> = Course(this)
        private set

    /** The URL of the space's header image; empty when it has none. */
    var headerImage: String = ""
        private set
    private var headerVideo = false
    private var avatarUrl = ""

    /** Whether the space's header is a video (its image shows a play icon). */
    fun hasHeaderVideo(): Boolean = headerVideo

    /** The URL of the space's avatar, for a screen in [context]. */
    @Suppress("UNUSED_PARAMETER")
    fun getAvatarUrl(context: Context?): String = avatarUrl

    fun isFeatureFlagEnabled(flag: FeatureFlag): Boolean = flag.key in featureFlags

    /** Takes the space's state from [data]. */
    fun update(data: SpaceData) {
        name = data.name
        isMember = data.isMember
        isHostOrModerator = data.isHostOrModerator
        groupManagementTitle = data.groupManagementTitle
        featureFlags = data.featureFlags.toSet()
        courseFeature = (data.course ?: Course(this)).also { it.space = this }
        headerImage = data.headerImageUrl.orEmpty()
        headerVideo = data.hasHeaderVideo
        avatarUrl = data.avatarUrl.orEmpty()
    }

    // spaces: the space screen's header, its features and the live space running in it
    var backgroundImageUrl: String = ""
        private set
    var features: List<SpaceFeatureData> = emptyList()
        private set
    /** The space's group discovery feature (its tab as the page lists it). */
    val discoveryFeature: SpaceFeatureData
        get() = features.firstOrNull { it.type == "discovery" } ?: SpaceFeatureData("discovery")
    /** The live space running in this space; -1 when none. */
    var liveSpaceId: Long = -1L
        private set

    /** Takes the space's page (name, description, header image, features) from [page]. */
    fun update(page: FlexSpacePageData) {
        name = page.name
        description = page.description
        backgroundImageUrl = page.backgroundImageUrl
        features = page.features
        liveSpaceId = page.liveSpaceId
    }

    /**
     * Loads the space from the server, then runs [onSuccess]; [fragment] holds the request when it
     * is a screen (SubscriptionHandler).
     */
    fun refresh(fragment: Fragment?, onSuccess: MNAction, onError: MNConsumer<CommandError>) {
        NetworkPresenter.getSpace(fragment as? SubscriptionHandler, id, { data ->
            update(data)
            onSuccess.run()
        }, onError)
    }

    companion object {
        /** No space: what screens hold before they are given one. */
        @JvmField
        val EMPTY = FlexSpace(-1L)

        private val spaces = ConcurrentHashMap<Long, FlexSpace>()

        /** The space [id]; a new, not yet loaded one the first time. */
        @JvmStatic
        fun get(id: Long): FlexSpace = spaces.getOrPut(id) { FlexSpace(id) }

        /** A space known by [id] and [name]. */
        @JvmStatic
        fun create(id: Long, name: String): FlexSpace = FlexSpace(id).also { it.name = name }
    }
}
