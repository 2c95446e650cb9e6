package com.syrino.android.features.flexspaces.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A space's page: its header and the features it shows, in order, and the live space running in it (-1 when none). */
data class FlexSpacePageData(
    @SerializedName("id")
    val id: Long = -1L,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("background_image_url")
    val backgroundImageUrl: String = "",
    @SerializedName("features")
    val features: List<SpaceFeatureData> = emptyList(),
    @SerializedName("live_space_id")
    val liveSpaceId: Long = -1L,
)

/** One feature of a space: its [type] (feed, course, events, members or about) and the name its tab shows. */
data class SpaceFeatureData(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("name")
    val name: String = "",
) : Serializable
