package com.syrino.android.features.feed.compose.cards.components.articlebody

/** Which media of an article body the app draws itself over the page: its [videos], its [images]. */
data class NativeInlineMediaKinds(val videos: Boolean, val images: Boolean)
