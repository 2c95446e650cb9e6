package com.syrino.android.features.content.shared.data

/**
 * A post being written in the composer: its title and text, and the word being typed after an
 * "@" or "#" ([suggestionsQuery]). Drafts are kept by key, so a composer closed unsent and opened
 * again finds its text.
 */
class DraftQuickPost {

    var title: String = ""

    /** The post's text as written (plain text; line breaks as typed). */
    var content: String = ""

    val suggestionsQuery = SuggestionsQuery()

    /** An image of the draft was cropped. */
    var hasCroppedImage = false

    /** A video attached to the draft is uploaded: the server processes it before the post shows it. */
    var hasUploadedVideoAsset = false

    /** The word after the "@" or "#" being typed, without it. */
    class SuggestionsQuery {
        var keywords: String = ""
    }

    companion object {
        private val drafts = HashMap<String, DraftQuickPost>()

        /** The draft kept under [key], a new one the first time. */
        @JvmStatic
        fun forKey(key: String): DraftQuickPost = drafts.getOrPut(key) { DraftQuickPost() }

        /** Forgets the draft under [key], once sent or thrown away. */
        @JvmStatic
        fun discard(key: String) {
            drafts.remove(key)
        }
    }
}
