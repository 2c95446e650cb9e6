package unnamed

import com.syrino.android.features.course.models.TableOfContentsFragmentViewModel

/**
 * A table of contents' screen callback: [kind] 3 and 5 reload the course (pull to refresh), 4 and 6
 * open the lesson the progress card points at.
 */
class TableOfContentsScreenAction(
    private val viewModel: TableOfContentsFragmentViewModel,
    private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            3, 5 -> viewModel.refreshData()
            else -> viewModel.openCourseLink()
        }
    }
}
