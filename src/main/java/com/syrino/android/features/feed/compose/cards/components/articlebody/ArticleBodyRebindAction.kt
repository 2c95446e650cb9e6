package com.syrino.android.features.feed.compose.cards.components.articlebody

/** What an article body's web view does when bound again: load the page anew, ask it to report its media again, or nothing. */
enum class ArticleBodyRebindAction { RELOAD, REQUEST_REPORT, KEEP }

/** A changed page ([contentChanged]: its HTML or base URL) loads again; the same page drawing other media kinds reports them again. */
fun articleBodyRebindAction(contentChanged: Boolean, boundKinds: NativeInlineMediaKinds?, kinds: NativeInlineMediaKinds): ArticleBodyRebindAction =
    when {
        contentChanged -> ArticleBodyRebindAction.RELOAD
        boundKinds != kinds -> ArticleBodyRebindAction.REQUEST_REPORT
        else -> ArticleBodyRebindAction.KEEP
    }
