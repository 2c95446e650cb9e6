/*
 * Copies a segment's id, title and member count from SegmentData once, when it is built.
 */
package com.syrino.android.app.models.spaces

import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.json.space.SegmentData

/** A segment built from the server's [SegmentData]. */
class SegmentImpl(data: SegmentData) : Segment {
    override val id: Long = data.id
    override val title: String = data.title
    override val memberCount: Int = data.memberCount
}
