/*
 * Composable dialog contents held as a Kotlin lambda but exposed as a three-argument function, so
 * the dialog can call them with its scope, composer and change flags. invoke forwards those three
 * values to the stored lambda. The dialog shows the rejoin title, the live space's name and two
 * buttons, Cancel and Rejoin, and both buttons close the dialog.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.ui.dialogs.compose.SmallDialogScope

/** Dialog contents picked by [kind]: 13, the creator of [liveSpace] is offered to rejoin its broadcast in [owningSpace]. */
class LiveSpaceDialogContent(
    val liveSpace: LiveSpace,
    val owningSpace: OwnableSpace,
    val kind: Byte,
) : Function3<SmallDialogScope, Composer, Int, Unit> {

    private val content: @Composable SmallDialogScope.() -> Unit = {
        Title(MNString.fromStringRes(R.string.live_rejoin_title))
        Subtitle(MNString.fromString(liveSpace.name))
        GutterActions(MNString.fromStringRes(R.string.cancel), { dismissSelf() }, MNString.fromStringRes(R.string.live_rejoin), {
            // The dialog closes before the broadcast screen opens, so it is not left showing
            // behind it.
            dismissSelf()
            LiveBroadcastActivity.start(liveSpace, owningSpace)
        })
    }

    /**
     * A composable lambda with a receiver is called at runtime with the composer and change flags
     * as extra arguments, and this cast depends on that; the suppressions hide the type checker's
     * view that the cast fails.
     */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(scope: SmallDialogScope, composer: Composer, changed: Int) =
        (content as (SmallDialogScope, Composer, Int) -> Unit)(scope, composer, changed)
}
