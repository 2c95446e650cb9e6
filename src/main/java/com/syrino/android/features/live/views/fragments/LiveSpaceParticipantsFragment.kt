/*
 * Lists the people in a live broadcast's space, grouped into role sections and separators, with a
 * search bar and, for the broadcast's creator, an invite action. `create` stores the broadcast in
 * the arguments and `broadcast` reads it back lazily. `onSetupComponents` builds the title, the
 * search bar and a `ComponentAdapter` over the space's `participantPresence`. Each list item goes
 * to whichever of three binders accepts it in `canBind`. `onViewCreated` then listens on the event
 * bus and refreshes the adapter on attendee, cohost or matching broadcast updates, so
 * `participantAdapter` must be assigned before any search term or event reaches it.
 */
package com.syrino.android.features.live.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrino.android.R
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.extensions.eventBus
import com.syrino.android.extensions.getAttributionTitle
import com.syrino.android.features.content.shared.AttributionComponent
import com.syrino.android.features.content.shared.AttributionModel
import com.syrino.android.features.live.events.UpdateAttendees
import com.syrino.android.features.live.events.UpdateCohosts
import com.syrino.android.features.live.events.UpdateLiveBroadcast
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.live.models.LiveBroadcast
import com.syrino.android.features.live.models.ParticipantItem
import com.syrino.android.features.live.models.ParticipantSectionItem
import com.syrino.android.features.live.models.ParticipantSeparatorItem
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.DividerComponent
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.components.recycler.ComponentBinder
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.dialogs.compose.SmallDialog
import com.syrino.android.ui.fragments.component.FullComponentFragment
import java.io.Serializable

class LiveSpaceParticipantsFragment : FullComponentFragment(), DisableSpaceContext
{
    companion object
    {
        @JvmStatic
        fun create(broadcast: LiveBroadcast): LiveSpaceParticipantsFragment
        {
            val fragment = LiveSpaceParticipantsFragment()
            // A newly built fragment normally has no arguments yet, so a fresh `Bundle` is used
            // unless one is already set.
            val arguments = fragment.arguments ?: Bundle()
            val map = mutableMapOf<String, Any?>("live_broadcast" to broadcast)
            for ((key, value) in map) {
                // Every value is cast to `Serializable`, so `LiveBroadcast` must implement it or
                // this line throws.
                arguments.putSerializable(key, value as Serializable)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    // This is read on first access only, using the same key that `create` writes;
    // `requireArguments` throws if the fragment was not built through `create`.
    val broadcast: LiveBroadcast by lazy { requireArguments().getSerializable("live_broadcast") as LiveBroadcast }

    private val space: LiveSpace
        get() = broadcast.liveSpace

    // This is a public getter over the private `space`; both re-read `broadcast.liveSpace` on each
    // access rather than storing it.
    val liveSpace: LiveSpace
        get() = space

    // This is assigned near the end of `onSetupComponents`, and reading it earlier throws
    // `UninitializedPropertyAccessException`.
    lateinit var participantAdapter: ComponentAdapter
    private val titleComponent = TitleComponent(TitleModel())
    private val searchBarComponent = SearchBarComponent(SearchBarModel())

    // The empty setter discards assignments, so swipe-to-dismiss stays off whatever callers set.
    override var canSwipeToDismiss: Boolean
        get() = false
        set(value) {}

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // Empties the same presence collection that the adapter in `onSetupComponents` is created
        // over.
        broadcast.liveSpace.participantPresence.clear()
    }

    override fun isPopupNavigation(): Boolean = true

    override fun onSetupComponents()
    {
        setBackgroundColorRes(R.color.surface)
        titleComponent.model.apply {
            toggleBottomDivider(false)
            setColorStyle(TitleColorStyle.DEFAULT)
            setPrimaryLeftAsDismiss()
            setTitle(R.string.participants)
            // Only the broadcast's creator gets the add icon that opens the invite screen for this
            // space.
            if (broadcast.isCreator) {
                setPrimaryRightIcon(R.drawable.add_boxed_fill_24) {
                    FragmentNavigator.showFragment(LiveSpaceInviteFragment.create(space))
                }
            }
            setSecondaryRightAsSearch { searchBarComponent.model.toggleVisible(true) }
        }
        titleComponent.attachToFragment(this)

        searchBarComponent.model.apply {
            setShowBackArrow(true)
            setShowBackArrowWhileEmpty(true)
            setShowWithFocus(true)
            setSearchHint(R.string.search)
            setOnBackArrowClickListener { searchBarComponent.model.toggleVisible(false) }
            // Stay visible when a search term is already entered
            toggleVisible(!searchTerm.isBlank())
            // Each new term is passed to the adapter's `searchItems`, which works only after
            // `participantAdapter` has been assigned below.
            setOnNewSearchTermListener { term ->
                participantAdapter.searchItems(term)
            }
        }
        addBodyComponent(searchBarComponent)

        // The adapter takes the fragment's `lifecycleScope` and the live `participantPresence`
        // collection as its source, and it gets its binders before being exposed as
        // `participantAdapter`.
        val listAdapter = ComponentAdapter.create(lifecycleScope, broadcast.liveSpace.participantPresence, requireContext())

        listAdapter.registerComponentBinder(
            object : ComponentBinder<ParticipantItem, TextComponent> {
                override fun createComponent(): TextComponent = TextComponent(TextModel())

                override fun populateComponent(component: TextComponent, data: ParticipantItem) {

                    // This cast holds only because `canBind` below admits nothing but
                    // `ParticipantSectionItem`.
                    val section = data as ParticipantSectionItem

                    component.model.apply {
                        setText(section.role.value)
                        setStyleResourceId(R.style.TextStyle_Body)
                        setColor(MNColor.textPrimaryColor)
                        markDirty()
                    }

                    component.withDefaultHorizontalMargins()
                    component.withTopPaddingRes(R.dimen.pixel_20dp)
                }

                override fun toString(): String = "Space Participants: Section Role Binder"

                override fun canBind(data: ParticipantItem): Boolean = data is ParticipantSectionItem
            })

        listAdapter.registerComponentBinder(
            object : ComponentBinder<ParticipantItem, AttributionComponent> {
                override fun createComponent(): AttributionComponent = AttributionComponent(AttributionModel())

                override fun populateComponent(component: AttributionComponent, data: ParticipantItem) {

                    // The bare cast smart-casts `data` to `Avatar` for the rest of the method,
                    // matching the `Avatar` check in `canBind`.
                    data as Avatar

                    component.model.apply {
                        withStyle(AttributionModel.Style.DETAIL_DEFAULT)
                        withImageUrl(data.person.avatarUrl)
                        setTitleText(data.person.fullName)
                        // The subtitle is derived from the person relative to
                        // `broadcast.parentSpace`, not the live space itself.
                        setSubTitleText(data.person.getAttributionTitle(broadcast.parentSpace))
                        // Only the creator sees which participants are still invitees
                        badge = (
                            if (broadcast.isCreator) {
                                // Traced cases: a creator viewing a `LiveAttendeeAvatar` with
                                // `isInvitee` true gets the invited badge; an `isInvitee` of
                                // false, or an `Avatar` of another type, yields null.
                                if ((data as? LiveAttendeeAvatar)?.isInvitee == true) BadgeModel.createInvitedBadge() else null
                            } else {
                                null
                            })
                        // The more-menu button is shown for every avatar, but a click listener is
                        // attached only to `LiveAttendeeAvatar` items.
                        shouldShowMoreMenuButton = true
                        (data as? LiveAttendeeAvatar)?.let { attendee ->
                            setOnMoreMenuButtonClickListener { showParticipantMoreMenuDialog(attendee) }
                        }
                        // `markDirty` follows all the model changes, in this binder as in the
                        // other two.
                        markDirty()
                    }
                }

                override fun toString(): String = "Space Participant: Attribution Binder"

                override fun canBind(data: ParticipantItem): Boolean = data is Avatar
            })

        listAdapter.registerComponentBinder(
            object : ComponentBinder<ParticipantItem, DividerComponent> {
                // Each separator item gets a fresh divider drawn in the border colour.
                override fun createComponent(): DividerComponent = DividerComponent.separator(MNColor.borderColor)

                override fun populateComponent(component: DividerComponent, data: ParticipantItem) {

                    component.withDefaultHorizontalMargins()
                    component.withTopMarginRes(R.dimen.pixel_20dp)
                    component.model.markDirty()
                }

                override fun toString(): String = "Space Participant: Separator Binder"

                override fun canBind(data: ParticipantItem): Boolean = data is ParticipantSeparatorItem
            })

        // The adapter is exposed here, after all three binders are registered, so the search
        // listener and event handlers see a complete adapter.
        participantAdapter = listAdapter

        addBodyComponent(RecyclerComponent(
            RecyclerModel().apply {
                setAdapter(participantAdapter)
                setMatchParentHeight()
                setSwipeToRefreshEnabled(false)
                setEnableNestedScrolling(true)
                setLayoutManager(LinearLayoutManager(context))
            }))
    }

    fun showParticipantMoreMenuDialog(avatar: LiveAttendeeAvatar)
    {
        // This flag tells whether the tapped person is the space's creator, which differs from
        // `broadcast.isCreator` about the viewer.
        val isCreator = avatar.person.id == broadcast.liveSpace.creatorId
        // The dialog cannot be cancelled from outside, so it must be closed from within
        // `LiveParticipantMoreMenu`.
        SmallDialog(isCancelable = false) {
            LiveParticipantMoreMenu(avatar = avatar, isCreator = isCreator, fragment = this@LiveSpaceParticipantsFragment)
        }.show()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Events are collected while the view lifecycle is at least `CREATED`.
        collectOnLifecycle(eventBus.subscribe(), Lifecycle.State.CREATED) { event ->
            when (event) {
                is UpdateAttendees -> participantAdapter.refresh()
                is UpdateCohosts -> participantAdapter.refresh()
                is UpdateLiveBroadcast -> {
                    // Updates for other broadcasts are ignored; only a matching `uuid` triggers a
                    // refresh.
                    if (event.broadcast.uuid == broadcast.uuid) participantAdapter.refresh()
                }

                else -> {}
            }
        }
    }
}
