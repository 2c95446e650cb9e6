package com.syrino.android.app.models.spaces.api

/** A group of members who share an answer to a custom field. */
interface Segment {
    val id: Long
    val title: String
    val memberCount: Int
}
