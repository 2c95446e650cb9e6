package com.syrino.android.features.live.models

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString

/** The header of a section of the participant list, titled by its [role]. */
class ParticipantSectionItem : ParticipantItem {

    enum class Type(val value: MNString) {
        SPEAKERS(MNString.fromStringRes(R.string.speakers)),
        VIEWERS(MNString.fromStringRes(R.string.viewers)),
    }

    var role: Type = Type.SPEAKERS

    val isSpeaker: Boolean
        get() = role == Type.SPEAKERS
}
