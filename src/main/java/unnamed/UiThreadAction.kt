package unnamed

import com.syrino.android.features.media.universal.UploadController
import kotlin.jvm.internal.Ref

/** Run on the UI thread ([kind] 28): unless a cancel was seen already, the user cancels [controller]'s upload. */
class UiThreadAction(val cancelDetected: Ref.BooleanRef, val controller: UploadController, val kind: Byte) : Runnable {
    override fun run() {
        if (cancelDetected.element) return
        controller.cancelled = true
        controller.uploadJob?.cancel()
    }
}
