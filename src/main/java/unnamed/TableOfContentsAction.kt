/*
 * Runs one of three table-of-contents jobs, chosen by kind. Kind 0 clears the space's
 * new-coursework flag and sends a local coursework-activity broadcast carrying the space id. Kind
 * 1 rebuilds the screen model from the course content and computes fresh expanded sections. Any
 * other kind rebuilds the model the same way but keeps the expanded sections already held in
 * state. Both rebuilds write through screenModelState.update, which applies the copy to the latest
 * state value.
 */
package unnamed

import android.os.Bundle
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.extensions.withSpaceId
import com.syrino.android.features.course.models.CourseEmptyContent
import com.syrino.android.features.course.models.TableOfContentsFragmentViewModel
import com.syrino.android.legacy.BroadcastUtil
import java.io.Serializable
import kotlinx.coroutines.flow.update

class TableOfContentsAction(
    private val viewModel: TableOfContentsFragmentViewModel,
    private val kind: Byte,
) : MNAction, Serializable {
    override fun runThrows() {
        when (kind) {
            // Clears the flag first, then notifies local listeners with a Bundle tagged by the
            // space id.
            0.toByte() -> {
                val space = viewModel.space
                space.courseFeature.clearHasNewCourseworkFlag()
                BroadcastUtil.sendLocalBroadcast(
                    "event:data:coursework_activity",
                    Bundle().withSpaceId(space.id),
                )
            }
            1.toByte() -> {
                val items = viewModel.mapCourseContentToTableOfContentsItems(viewModel.course.courseContent)
                val expandedSectionIds = viewModel.determineInitialExpandedSectionIds(items)
                val progress = viewModel.createCourseProgressModel()
                val emptyState = CourseEmptyContent.of(viewModel.space)
                // Every item gets the isEnabled value that areItemsEnabled returns, and that call
                // is made once per item.
                val updatedItems = items.map { it.copy(isEnabled = viewModel.areItemsEnabled()) }
                // The arguments are positional: progress, empty state, items, expanded ids, a
                // false flag and four new action objects bound to this viewModel. Their order must
                // match the parameter order of copy.
                viewModel.screenModelState.update {
                    it.copy(
                        progress,
                        emptyState,
                        updatedItems,
                        expandedSectionIds,
                        false,
                        TableOfContentsScreenAction(viewModel, 3),
                        TableOfContentsItemAction(viewModel, 0),
                        TableOfContentsItemAction(viewModel, 1),
                        TableOfContentsScreenAction(viewModel, 4),
                    )
                }
            }
            else -> {
                val items = viewModel.mapCourseContentToTableOfContentsItems(viewModel.course.courseContent)
                val progress = viewModel.createCourseProgressModel()
                val emptyState = CourseEmptyContent.of(viewModel.space)
                val updatedItems = items.map { it.copy(isEnabled = viewModel.areItemsEnabled()) }
                // Keeps the sections the user has already expanded.
                val expandedSectionIds = viewModel.screenModelState.value.expandedSectionIds
                viewModel.screenModelState.update {
                    // This update has the same shape as kind 1's, but the action objects use kinds
                    // 5, 2, 3 and 6 instead of 3, 0, 1 and 4.
                    it.copy(
                        progress,
                        emptyState,
                        updatedItems,
                        expandedSectionIds,
                        false,
                        TableOfContentsScreenAction(viewModel, 5),
                        TableOfContentsItemAction(viewModel, 2),
                        TableOfContentsItemAction(viewModel, 3),
                        TableOfContentsScreenAction(viewModel, 6),
                    )
                }
            }
        }
    }
}
