/*
 * A popup screen that lists the phone contacts passed to it, filters them by name as the user
 * types, and opens an SMS with an invite message when a row is tapped. show() packs the space id,
 * referral link and contact list into the argument bundle. onCreate reads them back, builds the
 * share text and creates the adapter with its row binder. onSetupComponents then attaches the
 * title, search bar, divider and list. Both the adapter and the layout manager are lateinit, so
 * they must be set before onSetupComponents reads them.
 */
package com.syrino.android.features.invite.screens

import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrino.android.R
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.component.searchbar.style.DefaultSearchBarStyle
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.dimensions.MNDimen
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.json.body.ContactBody
import com.syrino.android.data.models.avatar.AvatarBitmapItem
import com.syrino.android.data.models.avatar.AvatarDrawableResItem
import com.syrino.android.data.models.avatar.AvatarItem
import com.syrino.android.extensions.contactToBitmap
import com.syrino.android.features.invite.adapters.models.Contacts
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.DividerComponent
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.recycler.ComponentBinder
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.fragments.component.FullComponentFragment
import java.io.Serializable

class InviteContactsFragment : FullComponentFragment(), DisableSpaceContext {
    companion object {
        @JvmStatic
        fun show(
            spaceId: Long,
            referralLink: String,
            contacts: java.util.ArrayList<ContactBody>,
        ) {
            val fragment = InviteContactsFragment()
            // A newly built fragment usually has no arguments yet, so a fresh Bundle is the
            // fallback.
            val arguments = fragment.arguments ?: Bundle()
            val argumentMap = LinkedHashMap<String, Any>()
            argumentMap["space"] = spaceId
            argumentMap["referral_link"] = referralLink
            argumentMap["contacts"] = contacts
            for ((key, value) in argumentMap) {
                // Each value is cast to Serializable so one putSerializable call can store the
                // Long, the String and the ArrayList alike.
                arguments.putSerializable(key, value as Serializable)
            }
            fragment.arguments = arguments
            fragment.show()
        }
    }

    /**
     * Read lazily on first use; a missing argument gives 0L, which then goes through the Spaces
     * lookup fallback in onCreate.
     */
    private val spaceIdLazy: Lazy<Long> = lazy { getArgumentSafe("space", 0L) }
    private val referralLinkLazy: Lazy<String> = lazy { getArgumentSafe("referral_link", "") }
    /**
     * Holds the full, unfiltered contacts; every search filters from this list, never from the
     * list currently shown.
     */
    lateinit var contactList: ArrayList<ContactBody>

    override fun canBodyScroll() = false

    /**
     * Scrolling is reported by the recycler first (1 means down, -1 means up), since canBodyScroll
     * is false and the list does its own scrolling.
     */
    override fun canScrollDown() = recyclerComponent.recycler.canScrollVertically(1) || super.canScrollDown()
    override fun canScrollUp() = recyclerComponent.recycler.canScrollVertically(-1) || super.canScrollUp()

    override fun isPopupNavigation(): Boolean = true

    private val recyclerComponent = RecyclerComponent(RecyclerModel())
    private val titleComponent = TitleComponent(TitleModel.createFor(this))
    private val searchBarComponent = SearchBarComponent(SearchBarModel.create(DefaultSearchBarStyle()))
    private val dividerComponent = DividerComponent.separator(MNColor.borderColor)

    lateinit var inviteContactsListAdapter: LegacyComponentAdapter
    private lateinit var recyclerLayoutManager: LinearLayoutManager

    override fun onSetupContainer() {
        super.onSetupContainer()

        recyclerLayoutManager = LinearLayoutManager(viewContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no "contacts" argument this falls back to an empty list, so the screen shows no
        // rows.
        contactList = getArgumentSafe("contacts", ArrayList<ContactBody>())

        // An unknown id, including the 0L default, resolves to the current Network.
        val space = spaceIdLazy.value.let {
            Spaces.get(it) ?: Network.current()
        }

        // The Network template takes only the referral link, while the space template also takes
        // the silo name and space name, in that order.
        val shareText = if (space is Network) {
            MNString.fromStringRes(R.string.ambassador_invite_template, referralLinkLazy.value).get(this)
        } else {
            MNString.fromStringRes(
                R.string.ambassador_space_invite_template,
                space.siloName,
                space.name,
                referralLinkLazy.value
            ).get(this)
        }

        val dataSet = Contacts.create(contactList)
        val adapter = LegacyComponentAdapter.create(this, dataSet, requireContext())
        adapter.registerComponentBinder(object : ComponentBinder<ContactBody, NavigationButtonComponent> {

            // Always true, so this binder renders every item in the data set.
            override fun canBind(data: ContactBody): Boolean = true

            override fun createComponent(): NavigationButtonComponent {
                return NavigationButtonComponent.forInvite()
            }

            override fun populateComponent(component: NavigationButtonComponent, data: ContactBody) {
                with(component.model) {
                    // The 64dp dimension is turned into pixels so the thumbnail is decoded at the
                    // avatar's size.
                    val iconSize = MNDimen.fromDimensionRes(R.dimen.pixel_64dp).get(this@InviteContactsFragment.requireContext())
                    val bitmap = Uri.parse(data.photoThumbnailUri).contactToBitmap(requireContext(), iconSize, iconSize)
                    // A thumbnail that cannot be loaded falls back to the grey default avatar.
                    val icon: AvatarItem = if (bitmap != null) {
                        AvatarBitmapItem(bitmap)
                    } else {
                        AvatarDrawableResItem(R.drawable.greyed_default_avatar)
                    }
                    val inviteBadge = BadgeModel.createInviteButtonBadge()

                    // context is null once the fragment is detached, and in that case a tap does
                    // nothing.
                    onClickHandler = { _ ->
                        context?.let { fragmentContext ->
                            fragmentContext.sendSMS(
                                data.phone,
                                shareText
                            )
                        }
                    }
                    avatars = arrayListOf(icon)
                    title = data.name
                    subtitle = data.phone
                    titleMaxLines = 2
                    badge = inviteBadge
                    showChevron = false
                    style = NavigationButtonModel.Style.CONTACTS
                    // Flags the reused component so it redraws with the newly bound contact.
                    markDirty()
                }

            }
        })
        inviteContactsListAdapter = adapter
    }

    override fun onSetupComponents() {
        setBackgroundColor(MNColor.surfaceColor)

        titleComponent.model.apply {
            colorStyle = TitleColorStyle.DEFAULT
            setTitle(R.string.choose_contacts)
            toggleBottomDivider(false)
        }
        titleComponent.attachToFragment(this)

        searchBarComponent.model.apply {
            setSearchHint(R.string.search)
            setOnNewSearchTermListener { searchTerm ->
                if (searchTerm == null) {
                    contactList
                } else {
                    // The term is escaped, so it is matched as literal, case-insensitive text
                    // anywhere in the name. For example, "a.b" matches only names containing "a.b"
                    // or "A.B", not "axb". An empty term matches every name.
                    contactList.filter { Regex(Regex.escape(searchTerm), RegexOption.IGNORE_CASE).containsMatchIn(it.name) }
                }.let { inviteContactsListAdapter.setComponentDataSet(Contacts.create(ArrayList(it))) }
            }
        }
        addHeaderComponent(searchBarComponent)
        addBodyComponent(dividerComponent)

        recyclerComponent.model.apply {
            // inviteContactsListAdapter was set in onCreate, and search results replace its data
            // set in place, so the recycler keeps the same adapter.
            adapter = inviteContactsListAdapter
            layoutManager = recyclerLayoutManager
            // Pull-to-refresh is turned off because the contact list is fixed when the screen
            // opens.
            swipeToRefreshEnabled = false
        }

        addBodyComponent(recyclerComponent)
    }
}
