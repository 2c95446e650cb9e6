/*
 * Runs one of several Discovery screen actions on the given fragment, chosen by kind when
 * acceptThrows is called with a callback input. Kinds 0 to 3 react to touch state, the main
 * button, the settings link and the invite action. Kind 4 takes a loaded list. Any other kind only
 * stops the loading indicators. Only kinds 0 and 4 read the input, and each casts it to the type
 * it expects.
 */
package unnamed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.ListData
import com.syrino.android.features.carousel.data.DiscoveryEmptyState
import com.syrino.android.features.carousel.screens.DiscoveryFragment
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.features.webui.WebUrls
import com.syrino.android.presenters.utils.LogSubsystem
import java.io.Serializable
import java.net.URISyntaxException

class DiscoveryFragmentCallback(
    val fragment: DiscoveryFragment,
    val kind: Byte,
) : MNConsumer<Any?>, Serializable {
    @Throws(URISyntaxException::class)
    override fun acceptThrows(input: Any?) {
        when (kind.toInt()) {
            0    -> with(fragment) {
                // Kind 0 expects a Boolean input. Any other type makes this cast throw.
                val isConsuming = input as Boolean
                val subsystem = LogSubsystem.MAIN_SCREEN_SCROLL
                subsystem.log("DiscoveryFragment: onTouchChanged - isConsuming: $isConsuming")
                // This check only logs. notifyParentOfChildScrollState is still called either way.
                if (parentScrollNotifier == null) {
                    subsystem.log("DiscoveryFragment: parentScrollNotifier is null, cannot call onChildScrollStateChanged.")
                }
                notifyParentOfChildScrollState(isConsuming)
            }
            1    -> with(fragment) { onButtonPress() }
            2    -> with(fragment) {
                // Opens the web UI for the space's discovery feature settings, titled with the
                // space's group management title.
                WebUiNavigator.inSpace(space)
                    .custom(space.groupManagementTitle, WebUrls.featureSettings(space, space.discoveryFeature))
                    .show()
            }
            3    -> with(fragment) { InviteFragment.createForSpace(space.id).show() }
            4    -> with(fragment) {
                // Kind 4 expects a ListData input. Its items replace groupList before the adapter
                // is rebuilt from them.
                val data = input as ListData<*>
                // Raw list from the response; element type is not checked here
                @Suppress("UNCHECKED_CAST")
                val items = data.items as List<Nothing>
                groupList = items
                discoveryAdapter.setLoading(false)
                recyclerHost.toggleRecyclerRefreshing(false)
                // The adapter gets the rows DiscoveryEmptyState.groupsToList builds from the
                // items. It then redraws everything, because the whole result list was replaced.
                discoveryAdapter.setResultList(DiscoveryEmptyState.groupsToList(items))
                discoveryAdapter.notifyDataSetChanged()
            }
            else -> with(fragment) {
                // Every kind other than 0 to 4 lands here. It clears the adapter's loading state
                // and the refresh spinner, and leaves groupList and the results unchanged.
                discoveryAdapter.setLoading(false)
                recyclerHost.toggleRecyclerRefreshing(false)
            }
        }
    }
}
