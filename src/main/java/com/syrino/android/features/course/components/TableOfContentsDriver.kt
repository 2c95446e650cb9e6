package com.syrino.android.features.course.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.data.json.CourseContentTinyData
import unnamed.TableOfContentsCallback

/**
 * The table of contents that a space's about page shows: the course's first top-level items, and
 * the full table of contents, opened once the course is loaded again ([tocLoading] meanwhile).
 */
class TableOfContentsDriver(private val space: FlexSpace) {

    var tocLoading by mutableStateOf(false)

    fun getCourseSpace(): FlexSpace = space

    fun getCourse(): Course<FlexSpace> = space.courseFeature

    /** The items the about page lists before the full table of contents. */
    fun previewItems(): List<CourseContentTinyData> = getCourse().courseContent.topLevelItems.take(PREVIEW_ITEM_COUNT)

    /** Loads the course as it is now, then opens its full table of contents; a failure shows its error. */
    fun openFullTableOfContents() {
        if (tocLoading) return
        tocLoading = true
        space.refresh(null, {
            tocLoading = false
            TableOfContentsCallback(this, 1).accept(null)
        }, { TableOfContentsCallback(this, 2).accept(it) })
    }

    companion object {
        private const val PREVIEW_ITEM_COUNT = 3
    }
}
