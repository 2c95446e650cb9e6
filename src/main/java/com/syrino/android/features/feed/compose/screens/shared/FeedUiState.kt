package com.syrino.android.features.feed.compose.screens.shared

/**
 * What a feed screen shows: its [cards]; the first page loading ([isLoading]) or failed
 * ([hasError]); the next page loading below the cards ([isLoadingMore]).
 */
data class FeedUiState(
    val cards: List<FeedItemUiModel> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasError: Boolean = false,
)
