package com.syrino.android.features.feed.models

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** What happens to the cards of every open feed: a card taken out of one leaves all of them. */
object Feed {

    /** A card taken out of the feeds: its post and why. */
    data class CardRemoval(val postId: Long, val reason: CardRemovalReason)

    private val removals = MutableSharedFlow<CardRemoval>(extraBufferCapacity = 64)

    /** The cards taken out of the feeds, for the open feeds to drop. */
    val removedCards: SharedFlow<CardRemoval> = removals

    private val creations = MutableSharedFlow<Long>(extraBufferCapacity = 64)

    /** The spaces a post was just created in or whose card changed, for their open feeds to load again. */
    val createdPostSpaces: SharedFlow<Long> = creations

    @JvmStatic
    fun postCreated(spaceId: Long) {
        creations.tryEmit(spaceId)
    }

    /** Shows [card] anew: the open feeds of its space load again. */
    @JvmStatic
    fun refreshCard(card: PostCard) {
        creations.tryEmit(card.owningSpaceId)
    }

    @JvmStatic
    fun removeCardByPostId(postId: Long, reason: CardRemovalReason) {
        removals.tryEmit(CardRemoval(postId, reason))
    }
}
