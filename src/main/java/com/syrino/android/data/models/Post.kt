package com.syrino.android.data.models

import com.syrino.android.data.json.PostData

/** A post shown by the app, over the data the server sent. */
class Post(val data: PostData) {
    val title: String
        get() = data.title

    val description: String
        get() = data.description
}
