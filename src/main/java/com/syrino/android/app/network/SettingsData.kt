package com.syrino.android.app.network

import com.google.gson.annotations.SerializedName

// settings: what the settings calls of CommandService send and receive

/** The signed-in user's settings and what the network lets them do, as the server sends them. */
data class UserSettingsData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("gif_autoplay")
    val gifAutoplay: Boolean = true,
    @SerializedName("streak_calendar_public")
    val streakCalendarPublic: Boolean = false,
    @SerializedName("private_chat")
    val privateChat: Boolean = false,
    @SerializedName("mfa_required")
    val mfaRequired: Boolean = false,
    @SerializedName("app_tester")
    val appTester: Boolean = false,
    @SerializedName("globally_blacklisted")
    val globallyBlacklisted: Boolean = false,
    @SerializedName("network_blacklisted")
    val networkBlacklisted: Boolean = false,
    @SerializedName("can_invite")
    val canInvite: Boolean = false,
    @SerializedName("can_leave_network")
    val canLeaveNetwork: Boolean = false,
    @SerializedName("limited_member")
    val limitedMember: Boolean = false,
    // privacy: the terms the user must accept, and what follows their acceptance
    @SerializedName("privacy_version_required")
    val privacyVersionRequired: com.syrino.android.data.json.PrivacyVersionRequired = com.syrino.android.data.json.PrivacyVersionRequired.NONE,
    @SerializedName("has_pending_imported_subscriptions")
    val hasPendingImportedSubscriptions: Boolean = false,
    @SerializedName("needs_registration")
    val needsRegistration: Boolean = false,
    // welcomechecklist, events: the user's role in the network ("host", "moderator" or "member")
    @SerializedName("role")
    val role: String = "",
)

/** A network's settings: how members sign in, what it offers and the features it has on. */
data class NetworkSettingsData(
    @SerializedName("network_id")
    val networkId: Long = -1L,
    @SerializedName("avatar_url")
    val avatarUrl: String = "",
    @SerializedName("theme_color")
    val themeColor: String = "",
    @SerializedName("sso")
    val sso: Boolean = false,
    @SerializedName("manage_zoom_url")
    val manageZoomUrl: String = "",
    @SerializedName("external_terms_url")
    val externalTermsUrl: String = "",
    @SerializedName("has_private_custom_fields")
    val hasPrivateCustomFields: Boolean = false,
    @SerializedName("streaks_enabled")
    val streaksEnabled: Boolean = false,
    @SerializedName("has_plans")
    val hasPlans: Boolean = false,
    @SerializedName("feature_flags")
    val featureFlags: List<String> = emptyList(),
)

/** A space the user joined, with whether they get its notifications. */
data class SpaceNotificationData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("silo_name")
    val siloName: String = "",
    @SerializedName("member_count")
    val memberCount: Int = 0,
    @SerializedName("access_gated")
    val accessGated: Boolean = false,
    @SerializedName("receive_notifications")
    val receiveNotifications: Boolean = true,
)

/** A plan on sale in a network or space. */
data class PlanData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("price")
    val price: String = "",
) : java.io.Serializable

/** The user's pending subscription import after a decision: finalized or cancelled. */
data class ImportedSubscriptionsData(
    @SerializedName("status")
    val status: String = "",
)
