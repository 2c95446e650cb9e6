package com.syrino.android.features.hashtags.models

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** One hashtag of a list, and what a click on it runs (given the hashtag). */
class HashtagListItemModel : BaseComponentModel<HashtagListItemModel>() {

    var hashtagText: String = ""
        private set

    var onHashtagListItemClickedHandler: MNConsumer<String>? = null
        private set

    fun setHashtagText(text: String): HashtagListItemModel = apply { hashtagText = text }

    fun setOnHashtagListItemClickedHandler(handler: MNConsumer<String>?): HashtagListItemModel =
        apply { onHashtagListItemClickedHandler = handler }
}
