/*
 * Fills a search row for a comment: the comment's body becomes the title, and the line under it
 * comes from a string resource with the title of the post the comment is on.
 */
package com.syrino.android.features.search.models

import android.content.Context
import com.syrino.android.R
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.TagTypeData

/** A comment found by search, with the post it is on. */
class SearchResultCommentModel : SearchResultModel<SearchResultCommentModel>() {
    lateinit var commentData: CommentData
    lateinit var tagTypeData: TagTypeData

    override fun kind(context: Context): String = context.getString(R.string.search_result_comment)

    override fun title(context: Context): String = commentData.body

    /**
     * The post title fills the resource's format argument.
     */
    override fun subtitle(context: Context): String = context.getString(R.string.search_result_comment_on, commentData.postTitle)

    /**
     * The tag type's name is the badge; null or empty hides it.
     */
    override fun badge(): String? = tagTypeData.name
}
