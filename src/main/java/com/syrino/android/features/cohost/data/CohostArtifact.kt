package com.syrino.android.features.cohost.data

/** Something the assistant made (a draft, a summary) posted in chat, kept as the raw JSON it came in. */
data class CohostArtifact(val raw: String)
