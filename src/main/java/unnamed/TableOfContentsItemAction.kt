package unnamed

import com.syrino.android.features.course.models.TableOfContentsFragmentViewModel

/** A table of contents' row callback, given the row's id: [kind] 0 and 2 open the row, 1 and 3 expand or collapse it. */
class TableOfContentsItemAction(
    private val viewModel: TableOfContentsFragmentViewModel,
    private val kind: Byte,
) : (Long) -> Unit {
    override fun invoke(itemId: Long) {
        when (kind.toInt()) {
            0, 2 -> viewModel.handleItemClick(itemId)
            else -> viewModel.handleExpandClick(itemId)
        }
    }
}
