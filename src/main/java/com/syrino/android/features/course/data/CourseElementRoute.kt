package com.syrino.android.features.course.data

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.ui.dialogs.LoadingDialog
import unnamed.ErrorHandler2
import unnamed.ItemClickHandler

/** The way to an entry of a course: [goTo] loads it for the user and opens it (or the locked-content popup). */
class CourseElementRoute(private val item: CourseContentTinyData) {

    fun goTo() {
        LoadingDialog.showDark()
        FlexSpace.get(item.spaceId).courseFeature
            .handleCourseworkNavigation(item.id, item.promptType, ItemClickHandler(item, 1), ErrorHandler2(9))
    }
}
