package com.syrino.android.data.models.shared

import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.features.live.models.ParticipantItem

/** A member shown by their picture in a presence list, with which of their changes it follows. */
open class Avatar protected constructor(
    val person: MemberData,
    val trackingMode: UpdateTrackingMode = UpdateTrackingMode.PRESENCE_ONLY,
) : ParticipantItem {

    /** Which changes of the member the avatar shows: only whether they are online, or every status. */
    enum class UpdateTrackingMode { PRESENCE_ONLY, ALL_STATUS }

    val id: Long
        get() = person.id

    /** A plain member avatar holds no stage role; live attendees say whether they speak. */
    open val isHost: Boolean
        get() = false

    companion object {
        @JvmStatic
        fun createForPerson(person: MemberData, mode: UpdateTrackingMode): Avatar = Avatar(person, mode)

        @JvmStatic
        fun createForPerson(person: PersonThinData, mode: UpdateTrackingMode): Avatar =
            Avatar(MemberData().apply {
                id = person.id
                name = listOf(person.firstName, person.lastName).filter { it.isNotBlank() }.joinToString(" ")
                avatarUrl = person.avatarUrl
            }, mode)
    }
}
