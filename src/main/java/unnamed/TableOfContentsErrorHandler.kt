/*
 * Error callback for the table-of-contents screen that logs the command error's message and sets
 * the view model's loading flag to false. Kind 0 and every other kind value take these same two
 * steps.
 */
package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.course.models.TableOfContentsFragmentViewModel
import java.io.Serializable
import kotlinx.coroutines.flow.update
import timber.log.Timber

class TableOfContentsErrorHandler(
    @JvmField val viewModel: TableOfContentsFragmentViewModel,
    @JvmField val kind: Byte,
): MNConsumer<CommandError>, Serializable {
    /**
     * The state update copies the latest value and changes only isLoading, so concurrent changes
     * to other fields are kept.
     */
    override fun acceptThrows(error: CommandError) {
        when (kind.toInt()) {
            0 -> {
                Timber.e("TableOfContents: Error loading initial data: ${error.message}")

                // Update loading state to false
                viewModel.screenModelState.update { it.copy(isLoading = false) }
            }

            else -> {
                Timber.e("TableOfContents: Error loading initial data: ${error.message}")

                // Update loading state to false
                viewModel.screenModelState.update { it.copy(isLoading = false) }
            }
        }
    }
}
