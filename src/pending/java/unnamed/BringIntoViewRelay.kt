/*
 * Fans one bring-into-view request out to every BringIntoViewRequesterNode held in requesters, so
 * a single requester object can drive several nodes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.BringIntoViewRequesterNode
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.relocation.bringIntoView

class BringIntoViewRelay : BringIntoViewRequester {
    val requesters: MutableVector<BringIntoViewRequesterNode> = mutableVectorOf()

    override suspend fun bringIntoView(rect: Rect?) {
        // Nodes are asked one after another, each call suspending before the next starts, and the
        // same rect, null included, goes to each.
        requesters.forEach { requester ->
            requester.bringIntoView { rect }
        }
    }
}
