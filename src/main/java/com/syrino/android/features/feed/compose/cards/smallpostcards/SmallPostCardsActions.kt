package com.syrino.android.features.feed.compose.cards.smallpostcards

/** What a row of small post cards does when tapped. */
interface SmallPostCardsActions {
    /** The header's "See more": the whole collection the row previews. */
    fun onHeaderSeeMoreTapped(model: SmallPostCardsModel)
}
