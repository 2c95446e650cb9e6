package unnamed

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.course.models.TableOfContentsFragmentViewModel
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch

/**
 * The reset of the progress card: [kind] 0 (completed course) and 1 (course in progress) ask to
 * confirm with the card's texts; 2, and a confirmation, reset the progress on the server.
 */
class ProgressResetAction(
    private val viewModel: TableOfContentsFragmentViewModel,
    private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            0, 1 -> {
                val model = viewModel.screenModel.value.courseProgressModel
                DialogUtil.showConfirmation(
                    model?.resetProgressText ?: MNString.fromStringRes(R.string.reset_progress_confirmation_title),
                    model?.resetProgressSubText ?: MNString.EMPTY,
                ) { ProgressResetAction(viewModel, 2).invoke() }
            }
            else -> viewModel.scope.launch(block = ResetCourseProgressCoroutine(viewModel))
        }
    }
}
