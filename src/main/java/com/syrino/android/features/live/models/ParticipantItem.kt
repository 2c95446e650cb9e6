package com.syrino.android.features.live.models

/** A row of a live space's participant list: a section header, a separator or an avatar. */
interface ParticipantItem
