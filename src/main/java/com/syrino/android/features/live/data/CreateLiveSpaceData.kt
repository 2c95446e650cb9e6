package com.syrino.android.features.live.data

import com.google.gson.annotations.SerializedName

/** The server's answer to starting a live space: the live space, and the creator's meeting as its speaker. */
class CreateLiveSpaceData : LiveSpaceData() {
    /** The speaker's meeting; empty when the creator still has to join as speaker. */
    @SerializedName("speaker")
    @JvmField
    var speaker: ChimeMeetingData = ChimeMeetingData()
}
