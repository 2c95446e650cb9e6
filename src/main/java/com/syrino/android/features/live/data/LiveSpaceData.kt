package com.syrino.android.features.live.data

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.MemberData

/** A space's live space as the server sends it: the running broadcast, its creator and viewer count. */
open class LiveSpaceData {
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("broadcast_uuid")
    var broadcastUuid: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("space_id")
    var spaceId: Long = -1L

    @SerializedName("creator")
    var creator: MemberData = MemberData()
}
