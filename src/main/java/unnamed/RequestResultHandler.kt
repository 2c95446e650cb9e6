package unnamed

import android.app.Activity
import android.content.Intent
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.media.data.LocalFileInfo

/**
 * Takes the result of the activity a screen started for [requestCode]. The kind the first commit
 * builds, 7, follows a file chooser: the picked file goes to [onPicked].
 */
class RequestResultHandler(private val requestCode: Int, private val onPicked: MNConsumer<Any?>, @Suppress("UNUSED_PARAMETER") kind: Byte) {

    /** False when the result is not the one this handler waits for. */
    fun handle(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != this.requestCode) return false
        val uri = data?.data
        if (resultCode == Activity.RESULT_OK && uri != null) onPicked.accept(LocalFileInfo(uri, MBApplication.context.contentResolver.getType(uri)))
        return true
    }
}
