package com.syrino.android.features.course.models

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.course.compose.models.CourseEmptyStateModel

/** The empty state of a course's table of contents. */
object CourseEmptyContent {

    /**
     * Null while the course has content. Hosts and moderators are told to add content in the
     * browser; everyone else that content is coming.
     */
    fun of(space: FlexSpace): CourseEmptyStateModel? {
        if (!space.courseFeature.courseContent.isEmpty) return null
        return if (space.isHostOrModerator) {
            CourseEmptyStateModel(
                MNString.fromStringRes(R.string.no_visible_content),
                MNString.fromStringRes(R.string.add_content_in_the_browser),
            )
        } else {
            CourseEmptyStateModel(
                MNString.fromStringRes(R.string.coming_soon),
                MNString.fromStringRes(R.string.notify_as_soon_material_available_template),
            )
        }
    }
}
