package com.syrino.android.features.members.compose.models

import com.syrino.android.data.models.query.MemberQueryOptions
import java.io.Serializable

/** Which members a general members list shows. */
sealed class GeneralMembersListQuery : Serializable {
    /** The members who follow [memberId]. */
    data class Followed(val memberId: Long) : GeneralMembersListQuery()

    /** The members [memberId] follows. */
    data class Following(val memberId: Long) : GeneralMembersListQuery()

    /** The members [userId] referred to the current network. */
    data class Referred(val userId: Long) : GeneralMembersListQuery()

    /** The members near the signed-in user. */
    data object Location : GeneralMembersListQuery()

    /** The members near [memberId]. */
    data class Nearby(val memberId: Long) : GeneralMembersListQuery()

    /** The instructors of the course whose overview post is [postId]. */
    data class Instructors(val postId: Long) : GeneralMembersListQuery()

    /** The members of [spaceId] that [options] let through; all of them without options. */
    data class SpaceFiltered(val spaceId: Long, val options: MemberQueryOptions?) : GeneralMembersListQuery()

    /** The members of bundle [bundleId] that [options] let through. */
    data class BundleFiltered(val bundleId: Long, val options: MemberQueryOptions) : GeneralMembersListQuery()
}
