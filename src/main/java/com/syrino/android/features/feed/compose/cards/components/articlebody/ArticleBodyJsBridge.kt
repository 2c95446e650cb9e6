package com.syrino.android.features.feed.compose.cards.components.articlebody

import android.os.Handler
import android.os.Looper
import com.syrino.android.features.webui.services.EmbedSsoTokenService
import kotlinx.coroutines.CoroutineScope

/**
 * What an article body's web page reaches the app through: the links it opens signed in run in
 * [scope], their sign-in URLs come from [bootstrapService], and what they show is handed to the
 * main thread through [mainHandler].
 */
class ArticleBodyJsBridge(val scope: CoroutineScope, val bootstrapService: EmbedSsoTokenService = EmbedSsoTokenService()) {

    val mainHandler = Handler(Looper.getMainLooper())
}
