package com.syrino.android.features.welcomechecklist.components.checklistitem

import com.syrino.android.data.models.Post

/** A welcome checklist item that points at a post (tip, article, poll or space page). */
class PostChecklistModel : ChecklistItemModel<PostChecklistModel>() {

    var post: Post? = null
        private set

    /** The post's text, in HTML. */
    val description: String
        get() = post?.description.orEmpty()

    fun setPost(post: Post): PostChecklistModel = apply { this.post = post }
}
