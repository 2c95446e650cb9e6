package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.features.api.Course

/** A space as the server sends it for the signed-in user. */
data class SpaceData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("is_member")
    val isMember: Boolean = false,
    @SerializedName("is_host_or_moderator")
    val isHostOrModerator: Boolean = false,
    @SerializedName("group_management_title")
    val groupManagementTitle: String = "",
    @SerializedName("feature_flags")
    val featureFlags: List<String> = emptyList(),
    @SerializedName("course")
    val course: Course<FlexSpace>? = null,
    // course: the header and avatar the locked-content popup shows
    @SerializedName("header_image_url")
    val headerImageUrl: String? = null,
    @SerializedName("has_header_video")
    val hasHeaderVideo: Boolean = false,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
)
