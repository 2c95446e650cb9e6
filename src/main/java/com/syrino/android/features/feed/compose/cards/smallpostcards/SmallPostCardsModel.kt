package com.syrino.android.features.feed.compose.cards.smallpostcards

/**
 * A row of small post cards under a header: [headerTitle] (none when null or blank) and a
 * "See more" button labelled [headerSeeMoreLabel] (none when null or blank).
 */
data class SmallPostCardsModel(
    val headerTitle: String?,
    val headerSeeMoreLabel: String?,
    val items: List<SmallPostCardItem>,
)
