package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.shared.ComposerBarModel
import java.io.Serializable

/**
 * Consumer bound to a [ComposerBarModel]. Mode 0 stores the captions flag on the draft and
 * marks the model dirty; any other mode forwards an integer to the model's integer consumer.
 */
public class ComposerBarConsumer(
    val composerBar: ComposerBarModel,
    val mode: Byte,
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(value: Any?) {
        when (mode) {
            0.toByte() -> {
                // A null or non-Boolean value throws here, because mode 0 accepts only Boolean.
                val boolVal = value as Boolean
                composerBar.draft.setCaptionsEnabled(boolVal)
                composerBar.markDirty()
            }

            else -> {
                // Any non-zero mode expects an Int, and other types throw.
                val intVal = value as Int
                composerBar.integerConsumer.accept(intVal)
            }
        }
    }
}
