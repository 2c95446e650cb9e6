package com.syrino.android.features.webui

import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.flexspaces.data.SpaceFeatureData

/** Addresses of the web pages the app opens in its web screen. */
object WebUrls {
    /** The settings page of [space]'s [feature]. */
    @JvmStatic
    fun featureSettings(space: FlexSpace, feature: SpaceFeatureData): String =
        "${Config.getServerUrl()}spaces/${space.id}/features/${feature.type}/settings"
}
