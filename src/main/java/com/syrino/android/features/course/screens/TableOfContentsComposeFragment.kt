/*
 * Shows a course's table of contents for one space as a Compose screen, choosing between two
 * screens and two view models by a flag read once. The space arrives through the fragment
 * arguments built by createForSpace and is read in onCreate, so any use of space needs onCreate to
 * have run first. Data is reloaded on each resume and when the app event bus reports new
 * coursework or a progress reset for this same space id, and in each case only the view model
 * matching the flag is refreshed.
 */
package com.syrino.android.features.course.screens

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.events.Event
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.SpaceContext
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.bottomtabs.api.FeedNavigation
import com.syrino.android.features.course.compose.screens.TableOfContentsScreen
import com.syrino.android.features.course.compose.screens.TocScreen
import com.syrino.android.features.course.data.TocProgressResetEvent
import com.syrino.android.features.course.models.TableOfContentsFragmentViewModel
import com.syrino.android.features.course.models.TocViewModel
import com.syrino.android.features.drawer.constants.ShowDrawerButton
import com.syrino.android.features.flexspaces.api.NewCourseworkAvailableEvent
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import java.io.Serializable
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import unnamed.TocViewModelFactory

@FeedNavigation
@ShowDrawerButton
class TableOfContentsComposeFragment : BaseComposeFragment<TableOfContentsFragmentViewModel>(), SpaceContext {

    lateinit var space: FlexSpace

    /**
     * A space the user is a member of is its own context, otherwise the current network is used.
     */
    override fun getPrimarySpaceContext(): OwnableSpace =
        if (space.isMember) space else Network.current()

    override val viewModel: TableOfContentsFragmentViewModel by viewModels {
        TocViewModelFactory(this, 1)() as ViewModelProvider.Factory
    }

    private val tocViewModel: TocViewModel by viewModels { TocViewModelFactory(this, 2)() as ViewModelProvider.Factory }

    /**
     * Evaluated lazily on first access and then fixed for the fragment's life, so Screen, onResume
     * and handleEvent always agree on which view model is active.
     */
    private val showsRedesign: Boolean by lazy { TocViewModelFactory(this, 0)() as Boolean }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to FlexSpace.EMPTY when no space was stored under this key.
        space = getArgumentSafe(ARG_SPACE_COMPOSE, FlexSpace.EMPTY)
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            content()
            // collectAsState recomposes the screen each time the chosen view model's screenModel
            // emits a new value.
            if (!showsRedesign) TableOfContentsScreen(viewModel.screenModel.collectAsState().value)
            else TocScreen(tocViewModel.screenModel.collectAsState().value)
        }
    }

    override fun onResume() {
        super.onResume()
        if (showsRedesign) {
            tocViewModel.refreshData()
            return
        }
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            MBApplication.eventBus.subscribe().filterIsInstance<Event>().collect(::handleEvent)
        }
    }

    private fun handleEvent(event: Event) {
        if (event is NewCourseworkAvailableEvent) {
            // Events for other spaces are ignored. After the refresh, the new-coursework indicator
            // for this space is set to false.
            if (event.spaceId == space.id) {
                if (showsRedesign) {
                    tocViewModel.refreshData()
                } else {
                    viewModel.refreshData()
                }
                IndicatorsRepository.updateNewCourseworkIndicator(space.id, false)
                return
            }
        } else if (event is TocProgressResetEvent) {
            if (event.spaceId == space.id) {
                // The refresh runs in a new coroutine on the view lifecycle scope rather than
                // directly in the event collector.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Reload the contents after the progress was reset
                    if (showsRedesign) {
                        tocViewModel.refreshData()
                    } else {
                        viewModel.refreshData()
                    }
                }
            }
        }
    }

    companion object {

        const val ARG_SPACE_COMPOSE = "space_compose"

        @JvmStatic
        fun createForSpace(space: FlexSpace): TableOfContentsComposeFragment {
            return TableOfContentsComposeFragment().apply {
                // Reuses existing arguments if present, though a newly constructed fragment has
                // none and gets a fresh Bundle.
                val bundle = arguments ?: Bundle()
                val map = LinkedHashMap<String, Any>()
                map[ARG_SPACE_COMPOSE] = space
                for ((key, value) in map) {
                    // The cast throws ClassCastException if a value is not Serializable, and
                    // onCreate reads the space back by this same key.
                    bundle.putSerializable(key, value as Serializable)
                }
                arguments = bundle
            }
        }
    }
}
