/*
 * Shows a space's about details and adds a table-of-contents section only once a refresh confirms
 * the course has content. onCreate starts that refresh when the space lists a course feature. The
 * refresh's success callback flips a Compose state flag, and Details then redraws with the
 * driver's preview items and the button that opens the full list.
 */
package com.syrino.android.features.about.screens

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.course.components.TableOfContentsDriver
import com.syrino.android.ui.fragments.BaseAboutFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * A space's about page: its description and, for a space with a course, the first items of its
 * table of contents and the way to the full one ([FullTableOfContentsPopup]).
 */
class AboutFlexSpaceFragment : BaseAboutFragment() {

    override val space: FlexSpace
        get() = FlexSpace.get(getArgumentSafe(ARG_SPACE_ID, -1L))

    private val driver by lazy { TableOfContentsDriver(space) }
    /**
     * Compose state, so setting it from the refresh callback redraws Details. It stays false when
     * no course feature is listed, when the refresh fails or when the course content is empty.
     */
    private var hasCourse by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (space.features.any { it.type == "course" }) {
            space.refresh(this, { hasCourse = !space.courseFeature.courseContent.isEmpty }, { DialogUtil.showError(it) })
        }
    }

    @Composable
    override fun ColumnScope.Details() {
        if (space.description.isNotEmpty()) Text(space.description, Modifier.padding(vertical = 8.dp))
        if (hasCourse) {
            Text(stringResource(R.string.about_table_of_contents), style = MaterialTheme.typography.titleMedium)
            driver.previewItems().forEach { Text(it.title.orEmpty(), Modifier.padding(vertical = 4.dp)) }
            // The button is disabled while the driver reports its table of contents loading, so it
            // can't be tapped again before loading ends.
            TextButton(onClick = { driver.openFullTableOfContents() }, enabled = !driver.tocLoading) {
                Text(stringResource(R.string.about_see_full_table_of_contents))
            }
        }
    }

    companion object {
        private const val ARG_SPACE_ID = "space_id"

        @JvmStatic
        fun create(space: FlexSpace): AboutFlexSpaceFragment = AboutFlexSpaceFragment().apply {
            arguments = Bundle().apply { putLong(ARG_SPACE_ID, space.id) }
        }
    }
}
