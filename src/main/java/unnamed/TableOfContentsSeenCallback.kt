package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.course.models.TableOfContentsFragmentViewModel
import java.io.Serializable

/** The server has the course's table of contents as seen ([kind] 0): [viewModel] loads it again. */
class TableOfContentsSeenCallback(val viewModel: TableOfContentsFragmentViewModel, val kind: Byte) : MNConsumer<Any>, Serializable {
    override fun acceptThrows(result: Any) = viewModel.refreshData()
}
