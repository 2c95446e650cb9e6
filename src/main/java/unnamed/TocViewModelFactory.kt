/*
 * Produces one of three values for the fragment, chosen by kind. A kind of 0 gives whether
 * continuous playback is available for the space's course, and 1 gives a
 * TableOfContentsFragmentViewModel factory bound to the fragment's lifecycle scope. Any other
 * value, negative bytes included, gives a TocViewModel factory. Each factory call creates a new
 * CourseProgressServiceImpl.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.features.course.models.TableOfContentsFragmentViewModel
import com.syrino.android.features.course.models.TocViewModel
import com.syrino.android.features.course.screens.TableOfContentsComposeFragment
import com.syrino.android.features.course.services.CourseProgressServiceImpl

class TocViewModelFactory(
    private val fragment: TableOfContentsComposeFragment,
    private val kind: Byte,
) : () -> Any {
    override fun invoke(): Any =
        when (kind.toInt()) {
            0 -> fragment.space.courseFeature.isContinuousPlaybackAvailable()
            1 -> TableOfContentsFragmentViewModel.Factory(
                fragment.space,
                CourseProgressServiceImpl(),
                fragment.lifecycleScope,
            )
            else -> TocViewModel.Factory(
                fragment.space,
                CourseProgressServiceImpl(),
            )
        }
}
