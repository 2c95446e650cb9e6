package com.syrino.android.features.live.models

/** The line between the speakers and viewers sections of the participant list. */
class ParticipantSeparatorItem : ParticipantItem
