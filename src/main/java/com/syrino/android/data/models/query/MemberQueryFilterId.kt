package com.syrino.android.data.models.query

/** A server-side filter of member lists, sent as its [serverValue]. */
enum class MemberQueryFilterId(val serverValue: String) {
    /** Hosts and moderators only. */
    HOSTS_MODERATORS("hosts_moderators"),
}
