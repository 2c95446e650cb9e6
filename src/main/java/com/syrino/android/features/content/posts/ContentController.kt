/*
 * Returns navigation builders, callable from Java as static methods, for a post by its id or for
 * the current network's own page.
 */
package com.syrino.android.features.content.posts

import com.syrino.android.features.feed.navigation.NetworkInfoNavigationBuilder
import com.syrino.android.features.feed.navigation.PostNavigationBuilder

/** Opens posts. */
object ContentController {
    @JvmStatic
    fun selectPostId(postId: Long): PostNavigationBuilder = PostNavigationBuilder(postId)

    // account: the current network's own page
    @JvmStatic
    fun selectNetworkInfo(): NetworkInfoNavigationBuilder = NetworkInfoNavigationBuilder()
}
