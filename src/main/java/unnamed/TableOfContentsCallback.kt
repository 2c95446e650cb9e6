/*
 * Reacts to a result from the table of contents flow, with type choosing the reaction: type 1
 * opens the full table of contents popup for the driver's course and ignores its argument, while
 * every other type clears the driver's loading flag and shows the argument as a CommandError.
 */
package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.about.screens.FullTableOfContentsPopup
import com.syrino.android.features.course.components.TableOfContentsDriver
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/** Callbacks for table of contents popup management */
public class TableOfContentsCallback(
    private val driver: TableOfContentsDriver,
    private val type: Byte,
) : MNConsumer<Any?>, Serializable {
    @Throws(Throwable::class)
    override fun acceptThrows(arg: Any?) {
        return when (type) {
            // Only this branch also closes the loading dialog.
            0.toByte() -> {
                driver.tocLoading = false
                LoadingDialog.close()
                DialogUtil.showError(arg as CommandError)
            }
            1.toByte() -> FullTableOfContentsPopup.createForCourse(driver.getCourse()).show()
            2.toByte() -> {
                driver.tocLoading = false
                DialogUtil.showError(arg as CommandError)
            }
            else -> {
                driver.tocLoading = false
                DialogUtil.showError(arg as CommandError)
            }
        }
    }
}
