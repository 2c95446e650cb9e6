/*
 * Runs one of five delayed actions chosen by the kind byte, using two untyped arguments and a
 * delay that each branch casts or reads for its own purpose. The secondary constructors fix kinds
 * 0 and 1 with typed arguments, while kinds 2, 3 and the rest need the primary constructor. Kind 1
 * starts a coroutine in the fragment's lifecycle scope, and kind 2 posts a follow-up PairRunnable
 * on the main looper.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.overlays.ComponentOverlay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Runnable that performs one of several delayed tasks, chosen by [kind].
 */
class MultiTaskRunnable(
    private val kind: Byte,
    private val delayMillis: Long,
    private val first: Any?,
    private val second: Any?,
) : Runnable {

    constructor(
        delayMillis: Long,
        first: String,
        second: Context,
    ) : this(kind = 0, delayMillis, first, second)

    constructor(
        first: BaseConversationDetailFragment,
        delayMillis: Long,
        second: Int?,
    ) : this(kind = 1, delayMillis, first, second)

    override fun run() {
        when (kind.toInt()) {
            0 -> ActivityLifecycleTracker.a(
                delayMillis,
                (first as String),
                (second as Context),
            )

            1 -> {
                val fragment = first as BaseConversationDetailFragment
                val integer = second as Int?
                fragment.lifecycleScope.launch {
                    FragmentDelayCoroutine(fragment, delayMillis, integer)()
                }
            }

            2 -> {
                val dialog = first as AlertDialog
                val overlay = second as ComponentOverlay
                // The dialog must already have a window here, or the !! throws.
                val decorView = dialog.window!!.decorView
                // Keep the overlay above the soft keyboard when it is shown
                val bottom = ViewCompat.getRootWindowInsets(decorView)
                    ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
                overlay.showAtLocation(decorView, overlay.gravity, 0, overlay.offsetY + bottom)
                overlay.component.renderLayout()
                // When ComponentOverlay.dismissDelayOverride is non-null, it replaces delayMillis
                // as the wait before the follow-up, which receives both the overlay and the
                // dialog.
                val delay = ComponentOverlay.dismissDelayOverride ?: delayMillis
                Handler(Looper.getMainLooper()).postDelayed(PairRunnable(overlay, dialog, 28), delay)
            }

            3 -> {
                val fragment = first as MBFragment
                val runnable = second as Runnable
                // The runnable runs at once only while the fragment is in the foreground;
                // otherwise it is dropped with a warning and not retried.
                if (fragment.isInForeground) runnable.run()
                else Timber.w(
                    "MBFragment is not in foreground, canceled runWithDelay " + runnable + ", delay: " + delayMillis
                )
            }

            else -> Util.castNonNull((first as VideoRendererEventListener.EventDispatcher).b)
                .onRenderedFirstFrame((second), delayMillis)
        }
    }
}
