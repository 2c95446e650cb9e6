package com.syrino.android.data.models

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.data.json.webui.JSVideoSourceData
import com.syrino.android.features.feed.cards.post.course.CourseItemCard
import java.io.Serializable

/** A video the app opens to play: its [url], and the post it belongs to ([postId], -1 for none). */
data class VideoSource(val url: String, val postId: Long = -1L) : Serializable {
    companion object {
        /** The video a course post's body links to ([data]), played as part of that post ([card]) in [space]. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun createFromCard(space: FlexSpace, card: CourseItemCard, data: JSVideoSourceData): VideoSource = VideoSource(data.url, card.postId)
    }
}
