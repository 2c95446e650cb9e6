/*
 * Handles a flex-space screen event chosen by kind and ignores the value it receives. Kinds 0 to 3
 * open event creation, the space more-menu, the background image gallery or the space invite
 * screen. Kind 4 updates the adapter's features empty state and refreshes it. Any other kind opens
 * the gallery, but only once the header title has faded out. Most branches read the space from
 * fragment.getPrimarySpaceContext().
 */
package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.flexspaces.models.showsFeaturesEmptyState
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.dialogs.ViewImageGalleryDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

class FlexSpaceEventConsumer(
    private val fragment: FlexSpaceFragment,
    private val kind: Byte,
) : MNConsumer<Any>, Serializable {
    override fun acceptThrows(o: Any) {
        when (kind) {
            0.toByte() -> WebUiNavigator.inSpace(fragment.getPrimarySpaceContext()).createEvent().show()
            1.toByte() -> DialogUtil.showSpaceMoreMenu(fragment.getPrimarySpaceContext())
            2.toByte() -> {
                // Without a background image, kind 2 does nothing.
                if (fragment.hasBackgroundImage()) {
                    val imageUrl = fragment.getPrimarySpaceContext().getBackgroundImageUrl()
                    ViewImageGalleryDialog.createUsingUrl(imageUrl).show()
                }
            }
            3.toByte() -> InviteFragment.createForSpace(fragment.getPrimarySpaceContext().id).show()
            4.toByte() -> {
                val adapter = fragment.adapter
                // A true result from update triggers notifyDataSetChanged. refresh runs in either
                // case.
                if (adapter.featuresEmptyState.update(
                        showsFeaturesEmptyState(adapter.host.getPrimarySpaceContext().getFeatures())
                    )
                ) {
                    adapter.notifyDataSetChanged()
                }
                fragment.adapter.refresh()
            }
            else -> {
                // The gallery opens only when there is a background image and the header title has
                // faded out.
                if (fragment.hasBackgroundImage() && fragment.header.isTitleFadedOut()) {
                    ViewImageGalleryDialog.createUsingUrl(fragment.getPrimarySpaceContext().getBackgroundImageUrl()).show()
                }
            }
        }
    }
}
