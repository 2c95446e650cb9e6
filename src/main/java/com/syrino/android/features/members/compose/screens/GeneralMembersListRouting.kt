package com.syrino.android.features.members.compose.screens

import com.syrino.android.data.models.query.MemberQueryOptions
import com.syrino.android.features.members.compose.models.GeneralMembersListQuery
import com.syrino.android.ui.fragments.MBFragment

/** The general members list screens that other screens open. */
object GeneralMembersListRouting {

    /**
     * The instructors of a course, titled with their attribution [title]; the course's overview
     * post [overviewId] names them, whichever space [spaceId] shows the course.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun forCourseInstructors(title: String, spaceId: Long, overviewId: Long): MBFragment =
        ComposeGeneralMembersListFragment.create(title, GeneralMembersListQuery.Instructors(overviewId))

    /** The members of bundle [bundleId] that [options] let through, titled [title]. */
    @JvmStatic
    fun forBundleMembersFiltered(title: String, bundleId: Long, options: MemberQueryOptions): MBFragment =
        ComposeGeneralMembersListFragment.create(title, GeneralMembersListQuery.BundleFiltered(bundleId, options))
}
