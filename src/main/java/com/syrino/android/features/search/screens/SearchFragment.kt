/*
 * Builds the search screen. create() packs the launch arguments into a Bundle, and the first
 * onSetupComponents call reads them back into SearchFragmentModel and wires the sort and
 * space-filter menus as titled actions that call the view model. Every call then builds the title,
 * the search bar, the filter and sort badge row and a divider as headers, plus a phased body
 * container whose model comes from the view model. The bundle keys written in create() must match
 * the keys read with getArgumentSafe.
 */
package com.syrino.android.features.search.screens

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.syrino.android.R
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.style.DefaultSearchBarStyle
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.DisableSpaceContext
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.data.constants.TitleCornerStyle
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.extensions.empty
import com.syrino.android.features.bottomtabs.api.FeedNavigation
import com.syrino.android.features.search.components.SearchInitialStateHeaderComponent
import com.syrino.android.features.search.constants.SearchSortOrderType
import com.syrino.android.features.search.constants.SearchSortType
import com.syrino.android.features.search.viewmodel.SearchFragmentModel
import com.syrino.android.features.search.viewmodel.SearchFragmentModel.SearchSort
import com.syrino.android.ui.components.BadgeListComponent
import com.syrino.android.ui.components.DividerComponent
import com.syrino.android.ui.components.containers.phasedcontainer.PhasedComponentBinder
import com.syrino.android.ui.components.containers.phasedcontainer.PhasedContainerComponent
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import com.syrino.android.ui.fragments.component.FullComponentFragment
import unnamed.BadgeClickHandler
import unnamed.PhasedBinderAction
import unnamed.SearchFragmentProducer
import unnamed.SortClickHandler
import unnamed.SpaceFilterClickHandler

@FeedNavigation
class SearchFragment : FullComponentFragment(), DisableSpaceContext {

    companion object {
        /**
         * Callable from Java as SearchFragment.create; the vararg filter ids arrive as a
         * LongArray.
         */
        @JvmStatic
        fun create(
                spaceId: Long,
                searchTerm: String = String.empty(),
                scopeToSpace: Boolean = false,
                vararg filterTagIds: Long
        ) = SearchFragment().also {
            // For example, create(42L) stores space_id 42, an empty search term, scope_to_space
            // false and an empty filter array.
            it.arguments = Bundle().apply {
                putLong("space_id", spaceId)
                putString("search_term", searchTerm)
                putBoolean("scope_to_space", scopeToSpace)
                putLongArray("space_filter_ids", filterTagIds)
            }
        }
    }

    val viewModel: SearchFragmentModel by viewModels(factoryProducer = SearchFragmentProducer(1.toByte()))
    var initialStateHeader: SearchInitialStateHeaderComponent? = null
    private val titleComponent = TitleComponent(TitleModel.createFor(this))

    /**
     * Keeps argument reading and handler wiring to the first setup of this fragment instance,
     * while the view components below are rebuilt on each call.
     */
    private var setupDone = false

    /**
     * Falls back to the current network when the view model's space isn't an OwnableSpace.
     */
    override fun getPrimarySpaceContext(): OwnableSpace =
        viewModel.space as? OwnableSpace ?: Network.current()

    /**
     * The body as a whole doesn't scroll.
     */
    override fun canBodyScroll() = false

    override fun onSetupComponents() {
        if (!setupDone) {
            setupDone = true
            viewModel.apply {
                // The final search space depends on the requested id (-1 when absent), the scope
                // flag and the current network id.
                val resolvedSearchSpaceId = SearchFragmentModel.resolveInitialSearchSpaceId(
                    requestedSpaceId = getArgumentSafe("space_id", -1L),
                    scopeToSpace = getArgumentSafe("scope_to_space", false),
                    currentNetworkId = Network.current().id
                )
                setSpaceId(resolvedSearchSpaceId)
                setSearchTerm(getArgumentSafe("search_term", String.empty()))
                setFilterTagIds(getArgumentSafe("space_filter_ids", longArrayOf()))

                // The same relevance/descending pair is the default sort in
                // SearchResultsPageableModel.
                val topSort = SearchSort(SearchSortType.RELEVANCE, SearchSortOrderType.DESCENDING)
                val orderNewest = SearchSort(SearchSortType.CREATED_AT, SearchSortOrderType.DESCENDING)
                val orderOldest = SearchSort(SearchSortType.CREATED_AT, SearchSortOrderType.ASCENDING)
                // Each menu entry calls setSort with one of the three sorts; the same three values
                // also go to SortClickHandler.
                val sortActions = arrayListOf(
                    ActionWithTitle(MNString.fromStringRes(R.string.top_sort)) {
                        setSort(topSort)
                    },
                    ActionWithTitle(MNString.fromStringRes(R.string.newest_sort)) {
                        setSort(orderNewest)
                    },
                    ActionWithTitle(MNString.fromStringRes(R.string.oldest_sort)) {
                        setSort(orderOldest)
                    }
                )
                setOnSortClickedHandler(
                    SortClickHandler(sortActions, this@SearchFragment, this, topSort, orderNewest, orderOldest, 1.toByte())
                )

                // Reads the raw argument rather than the resolved id, so this option points at the
                // space the caller passed.
                val requestedSpaceId = getArgumentSafe("space_id", -1L)
                val spaceFilterActions = mutableListOf<ActionWithTitle>().apply {
                    // "All spaces" searches the whole current network.
                    add(ActionWithTitle(R.string.search_all_spaces) {
                        setSpaceId(Network.current().id)
                    })
                    // A second option is offered only when the requested space isn't the network
                    // itself; if Spaces.get finds nothing, its title is empty.
                    if (requestedSpaceId != Network.current().id) {
                        val initialSpaceName = Spaces.get(requestedSpaceId)?.name ?: String.empty()
                        add(
                            ActionWithTitle(initialSpaceName) {
                                setSpaceId(requestedSpaceId)
                            }
                        )
                    }
                }
                setOnSpaceFilterClickedHandler(SpaceFilterClickHandler(spaceFilterActions, 1.toByte()))
            }
        }

        // The header model is owned by the view model; only its title text is set here, on every
        // setup.
        initialStateHeader = SearchInitialStateHeaderComponent(viewModel.searchInitialStateHeaderModel.apply {
            text = resolveString(R.string.highlighted_hashtags_title)
        })

        setBackgroundColor(MNColor.surfaceColor)
        // The header uses the color resolved for this fragment, while the body takes the MNColor
        // directly.
        withHeaderBackgroundColor(MNColor.surfaceColor.get(this))

        titleComponent.model.apply {
            setTitle(R.string.search)
            toggleBottomDivider(false)
            setColorStyle(TitleColorStyle.DEFAULT)
            setCornerStyle(TitleCornerStyle.SQUARE_TOP)
            // The left action is the default one for this fragment.
            setPrimaryLeftDefault(this@SearchFragment)
        }
        titleComponent.attachToFragment(this)

        val searchBarComponent = SearchBarComponent(viewModel.searchBarModel)
        // The search bar shows the view model's current term and a hint naming the current space,
        // without taking focus.
        viewModel.searchBarModel.apply {
            setShowWithFocus(false)
            setSearchHint(MNString.fromStringRes(R.string.search_template, viewModel.space.name))
            setSearchTerm(viewModel.searchTerm)
            setStyle(DefaultSearchBarStyle())
        }
        addHeaderComponent(searchBarComponent)

        val badgeListComponent = BadgeListComponent(viewModel.filterAndSortBadgeListModel)
        // Badge clicks go to a handler bound to this fragment.
        badgeListComponent.model.setOnBadgeClickHandler(BadgeClickHandler(this, 13.toByte()))
        val horizontalPadding = resolveDimen(R.dimen.pixel_16dp)
        val bottomPadding = resolveDimen(R.dimen.pixel_9dp)
        // Uses the 16dp value for three sides and 9dp for the fourth.
        badgeListComponent.withPadding(horizontalPadding, horizontalPadding, horizontalPadding, bottomPadding)
        addHeaderComponent(badgeListComponent)

        addHeaderComponent(DividerComponent.separator(MNColor.borderColor, true))
        // The view model builds the phased container model from three binders. The first comes
        // from SearchFragmentProducer over this fragment, and the other two from
        // PhasedBinderAction with different byte arguments.
        addBodyComponent(PhasedContainerComponent(
            viewModel.initPhasedContainerModel(
                listOf(
                    PhasedComponentBinder.createFrom(SearchFragmentProducer(this)),
                    PhasedComponentBinder.createFrom(PhasedBinderAction(this, 1.toByte())),
                    PhasedComponentBinder.createFrom(PhasedBinderAction(this, 2.toByte()))
                )
            )
        ))
    }
}
