/*
 * Resets the course progress for the view model's space. It first marks the screen as loading,
 * then suspends on the course progress service's delete call. A success result hands off to
 * refreshData. Any other result clears loading and shows a server error dialog.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.course.models.TableOfContentsFragmentViewModel
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ResetCourseProgressCoroutine(
    val viewModel: TableOfContentsFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Show loading spinner
        viewModel.screenModelState.update {
            it.copy(isLoading = true)
        }
        // Send update to backend
        val result = viewModel.courseProgressService.deleteCourseProgress(viewModel.space.id)
        when (result) {
            is SimpleResult.Success -> viewModel.refreshData()
            else -> {
                // Only the success path calls refreshData, so every other result must clear
                // isLoading here, or the spinner would stay up.
                viewModel.screenModelState.update {
                    it.copy(isLoading = false)
                }
                DialogUtil.showError(MNString.fromStringRes(R.string.error_server))
            }
        }
    }
}
