package com.syrino.android.features.cohost.data

/** A card that the assistant posts in chat, kept as the raw JSON it came in. */
data class CohostCard(val raw: String)
