package com.syrino.android.features.live.events

/** The speakers of a live space changed: participant lists show them again. */
object UpdateCohosts
