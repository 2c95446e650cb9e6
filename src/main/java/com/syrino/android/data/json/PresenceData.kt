package com.syrino.android.data.json

/** A member of a realtime presence channel ([id]) who is online there or has gone offline. */
data class PresenceData(
    val id: Long,
    val isOnline: Boolean,
)
