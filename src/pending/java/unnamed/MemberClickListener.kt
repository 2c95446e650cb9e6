/*
 * Each kind value stores different objects in payload, host and target, and onClick casts them
 * back for that kind. A mismatched combination therefore fails at click time with a
 * ClassCastException.
 */
package unnamed

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.User
import com.syrino.android.features.carousel.adapters.DiscoveryMembersAdapter
import com.syrino.android.features.peopleexplorer.components.PeopleExplorerComponent
import com.syrino.android.features.peopleexplorer.components.PeopleExplorerComponentModel
import com.syrino.android.ui.dialogs.LoadingDialog
import io.intercom.android.sdk.blocks.VideoFile
import java.io.Serializable

/**
 * Click listener that, depending on [kind], toggles following a member, selects a member avatar
 * in the people explorer, or hands the click to the video block.
 */
class MemberClickListener(
    @JvmField val kind: Byte,
    @JvmField val payload: Serializable?,
    @JvmField val host: Any,
    @JvmField val target: Any,
) : View.OnClickListener {
    /**
     * Builds a kind 1 listener. The argument order differs from the field order: the model becomes
     * host, the member becomes payload and the component becomes target.
     */
    constructor(
        peopleExplorerComponentModel: PeopleExplorerComponentModel,
        member: MemberData?,
        self: PeopleExplorerComponent,
    ) : this(1, member, peopleExplorerComponentModel, self)

    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> {
                // These casts assume the kind 0 layout: adapter as host, member as payload and
                // current user as target.
                val adapter = host as DiscoveryMembersAdapter
                val member = payload as MemberData
                val user = target as User
                // Clicking the current user's own entry does nothing.
                if (user.id == member.id) return
                if (user.hasFollowedMember(member)) { // Unfollow
                    // The dark loading dialog is shown before the network request is sent.
                    LoadingDialog.showDark()

                    // The member callback gets code 0 and the adapter callback code 5 here. The
                    // follow path uses 1 and 6, so the callbacks can tell the two requests apart.
                    NetworkPresenter.unFollowUser(
                        FragmentNavigator.getCurrentFragment(),
                        member.id,
                        MemberFollowCallback(
                            adapter,
                            member,
                            0.toByte()
                        ),
                        AdapterCallback(adapter, 5.toByte())
                    )
                } else { // Follow
                    LoadingDialog.showDark()

                    NetworkPresenter.followUser(
                        FragmentNavigator.getCurrentFragment(),
                        member.id,
                        MemberFollowCallback(
                            adapter,
                            member,
                            1.toByte()
                        ),
                        AdapterCallback(adapter, 6.toByte())
                    )
                }
            }

            1 -> {
                // Here payload may be null, and a null member is still assigned as the selected
                // avatar.
                val peopleExplorerComponentModel = host as PeopleExplorerComponentModel
                val member = payload as MemberData?
                val component = target as PeopleExplorerComponent

                peopleExplorerComponentModel.selectedAvatar = member
                // markDirty runs after every assignment, whether or not the click event is logged
                // below.
                peopleExplorerComponentModel.markDirty()
                // The event is logged only for a non-empty selection, with the avatar's id as the
                // object id.
                if (peopleExplorerComponentModel.selectedAvatar.isNotEmpty()) {
                    component.buildClickEvent(
                        ClickEvent.MEMBERS_EXPLORE_RANDOM_DISPLAY_USER,
                        ObjectType.USER,
                        peopleExplorerComponentModel.selectedAvatar.id.toString()
                    ).logEvent()
                }
            }

            else -> VideoFile.a(host as ImageView, target as WebView, payload as String?, view)
        }
    }
}
