/*
 * Lists a course's sections and lessons in one scrolling column, from a course that
 * createForCourse serialized into the arguments. Section rows are headings, indented less and not
 * clickable. Lesson rows go through open, which shows a loading dialog and hands the row to the
 * course's navigation.
 */
package com.syrino.android.features.about.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.MBFragment
import unnamed.ErrorHandler2
import unnamed.ItemClickHandler

/**
 * A course's full table of contents over the screen that opened it: every section with its
 * lessons; a tap opens the lesson (or quiz) as the course tab does.
 */
class FullTableOfContentsPopup : MBFragment() {

    override fun isPopupNavigation(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument falls back to an empty Course, so the screen still builds instead of
        // failing.
        val course = getArgumentSafe<Course<FlexSpace>?>(ARG_COURSE, null) ?: Course()
        // Sections and their lessons come in one flat list, so a single items call draws both and
        // isSection picks each row's style, indent and clickability.
        val rows = course.courseContent.flatItemsList
        return ComposeView(requireContext()).apply {
            setContent {
                MNTheme {
                    LazyColumn(Modifier.fillMaxSize()) {
                        item {
                            Text(
                                stringResource(R.string.about_table_of_contents),
                                Modifier.padding(16.dp),
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                        // Keying by id ties each row's state to its item. Ids must be unique
                        // across sections and lessons, because LazyColumn rejects duplicate keys.
                        items(rows, key = { it.id }) { row ->
                            Text(
                                row.title.orEmpty(),
                                Modifier.fillMaxWidth()
                                    .clickable(enabled = !row.isSection) { open(course, row) }
                                    .padding(start = if (row.isSection) 16.dp else 32.dp, top = 8.dp, bottom = 8.dp),
                                style = if (row.isSection) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyLarge,
                            )
                        }
                    }
                }
            }
        }
    }

    private fun open(course: Course<FlexSpace>, row: CourseContentTinyData) {
        // The dialog is shown before the navigation call, which receives the row's id and prompt
        // type along with the two handlers.
        LoadingDialog.showDark()
        course.handleCourseworkNavigation(row.id, row.promptType, ItemClickHandler(row, 1), ErrorHandler2(11))
    }

    companion object {
        private const val ARG_COURSE = "course"

        @JvmStatic
        fun createForCourse(course: Course<FlexSpace>): FullTableOfContentsPopup = FullTableOfContentsPopup().apply {
            // Stored under the same "course" key that onCreateView reads back. The Course has to
            // be Serializable for putSerializable.
            arguments = Bundle().apply { putSerializable(ARG_COURSE, course) }
        }
    }
}
