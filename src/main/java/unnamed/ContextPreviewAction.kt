package unnamed

import android.content.Context
import android.widget.Toast
import com.syrino.android.R

/** A previewed text's tap ([kind] 3) or long press (any other kind): a toast in [context] says which. */
class ContextPreviewAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, if (kind == 3) R.string.preview_text_clicked else R.string.preview_text_long_clicked, Toast.LENGTH_SHORT).show()
    }
}
