package com.syrino.android.app.analytics.media

/** The media an analytics event is about: its id and the space and network it plays in. */
data class MediaAnalyticsContext(val mediaId: Long?, val spaceId: Long?, val networkId: Long?)
