/*
 * Holds a user's name, first name and avatar URL, each nullable; a missing key in the response
 * gives null.
 */
package com.syrino.graphql.generated.fragment

import com.apollographql.apollo.api.Fragment

/** fragment UserCore on User { name firstName avatarUrl } */
data class UserCore(
    val name: String?,
    val firstName: String?,
    val avatarUrl: String?,
) : Fragment.Data {
    companion object {
        const val FRAGMENT_DEFINITION: String = "fragment UserCore on User { name firstName avatarUrl }"
    }
}
