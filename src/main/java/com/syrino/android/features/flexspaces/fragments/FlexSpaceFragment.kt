/*
 * Shows one space as a Compose header above a FrameLayout that hosts the selected feature's child
 * fragment. onCreate reads the space id and calls refreshSpace, whose callback copies the page's
 * name, features and live space into Compose state and then picks a feature.
 * handleFeatureSelection records the choice. For a course it first refreshes the space; then
 * showFeature swaps the matching child fragment in. The header reads that same state to draw its
 * tabs, so the highlighted tab follows selectedFeature.
 */
package com.syrino.android.features.flexspaces.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import coil.compose.AsyncImage
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.course.screens.TableOfContentsComposeFragment
import com.syrino.android.features.events.screens.EventsFragment
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.features.flexspaces.data.SpaceFeatureData
import com.syrino.android.features.flexspaces.models.showsFeaturesEmptyState
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.members.compose.models.GeneralMembersListQuery
import com.syrino.android.features.members.compose.screens.ComposeGeneralMembersListFragment
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/**
 * A space: its header (name, description, header image, the live broadcast running in it) over tabs
 * of its features; the selected feature's screen shows below them (feed, course, events, members or
 * about).
 */
class FlexSpaceFragment : MBFragment() {

    /**
     * Stays -1 until onCreate reads the argument; getPrimarySpaceContext looks the space up by it
     * on every call.
     */
    private var spaceId = -1L

    private var features by mutableStateOf(emptyList<SpaceFeatureData>())
    private var selectedFeature by mutableStateOf<SpaceFeatureData?>(null)
    private var liveSpaceId by mutableStateOf(-1L)
    private var title by mutableStateOf("")

    override fun getPrimarySpaceContext(): FlexSpace = FlexSpace.get(spaceId)

    fun hasBackgroundImage(): Boolean = getPrimarySpaceContext().backgroundImageUrl.isNotEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spaceId = getArgumentSafe(ARG_SPACE_ID, spaceId)
        // The page request starts in onCreate, before the view is built.
        refreshSpace()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The header is a ComposeView placed first, and the container below it gets height 0
            // with weight 1, so it takes all the height the header leaves.
            addView(ComposeView(context).apply { setContent { MNTheme { Header() } } })
            addView(
                FrameLayout(context).apply { id = R.id.space_feature_container },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f),
            )
        }

    /** The space the screen shows. */
    val spaceInfo: FlexSpace
        get() = getPrimarySpaceContext()

    /** Loads the page of [space] (the one showing); the first feature opens unless one is showing. */
    fun refreshSpace(space: FlexSpace = spaceInfo) {
        NetworkPresenter.getSpacePage(this, space.id, { page ->
            space.update(page)
            title = page.name
            features = space.features
            liveSpaceId = space.liveSpaceId
            val current = selectedFeature
            // A selection survives a refresh only if an equal feature, by data class equality on
            // type and name, is still listed; otherwise the first feature opens, and with no
            // features nothing is selected.
            if (current == null || current !in features) features.firstOrNull()?.let { handleFeatureSelection(it) }
        }, { DialogUtil.showError(it) })
    }

    /** Shows [feature]'s screen below the tabs. */
    fun handleFeatureSelection(feature: SpaceFeatureData) {
        // Set before any asynchronous work, so that showFeature can tell whether this feature is
        // still the chosen one.
        selectedFeature = feature
        if (feature.type == TYPE_COURSE) {
            // The course's table of contents needs the space's course and the user's progress first.
            getPrimarySpaceContext().refresh(this, { showFeature(feature) }, { DialogUtil.showError(it) })
        } else {
            showFeature(feature)
        }
    }

    private fun showFeature(feature: SpaceFeatureData) {
        // Drops stale results: if another tab was picked while a course refresh ran, or the
        // fragment is not added, nothing is committed.
        if (!isAdded || selectedFeature != feature) return
        // replace removes the previous feature's fragment; commitAllowingStateLoss lets this run
        // from a network callback even after state was saved, though such a change may be lost on
        // restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.space_feature_container, fragmentFor(feature))
            .commitAllowingStateLoss()
    }

    private fun fragmentFor(feature: SpaceFeatureData): Fragment {
        val space = getPrimarySpaceContext()
        // Every type not matched below, "feed" and unknown types alike, gets the space's
        // contextual feed.
        return when (feature.type) {
            TYPE_COURSE -> TableOfContentsComposeFragment.createForSpace(space)
            TYPE_EVENTS -> EventsFragment.create(space)
            TYPE_MEMBERS -> ComposeGeneralMembersListFragment.create(space.name, GeneralMembersListQuery.SpaceFiltered(space.id, null))
            TYPE_ABOUT -> AboutFlexSpaceFragment.create(space)
            else -> ContextualFeedFragment.create(space.id)
        }
    }

    @Composable
    private fun Header() {
        val space = getPrimarySpaceContext()
        Column(Modifier.fillMaxWidth()) {
            if (hasBackgroundImage()) {
                // The image is cropped to fill the full width at a fixed height of 120dp.
                AsyncImage(space.backgroundImageUrl, null, Modifier.fillMaxWidth().height(120.dp), contentScale = ContentScale.Crop)
            }
            Text(title, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 0.dp))
            if (space.description.isNotEmpty()) {
                Text(space.description, modifier = Modifier.padding(horizontal = 16.dp))
            }
            // The live space id is -1 when there is none, so only a positive id shows the join
            // button.
            if (liveSpaceId > 0) {
                Button(onClick = { LiveBroadcastFragment.create(space).show() }, Modifier.padding(horizontal = 16.dp)) {
                    Text(stringResource(R.string.space_join_live))
                }
            }
            if (showsFeaturesEmptyState(features)) {
                Text(stringResource(R.string.space_no_features), Modifier.padding(16.dp))
            } else {
                // indexOf gives -1 when nothing is selected or the choice has left the list;
                // coerceAtLeast(0) then highlights the first tab.
                val selected = features.indexOf(selectedFeature).coerceAtLeast(0)
                PrimaryScrollableTabRow(selectedTabIndex = selected, edgePadding = 8.dp) {
                    // Clicking the tab already selected does nothing, so its screen is not
                    // rebuilt.
                    features.forEachIndexed { index, feature ->
                        Tab(
                            selected = index == selected,
                            onClick = { if (feature != selectedFeature) handleFeatureSelection(feature) },
                            text = { Text(feature.name) },
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_SPACE_ID = "space_id"
        private const val TYPE_COURSE = "course"
        private const val TYPE_EVENTS = "events"
        private const val TYPE_MEMBERS = "members"
        private const val TYPE_ABOUT = "about"

        @JvmStatic
        fun create(spaceId: Long): FlexSpaceFragment = FlexSpaceFragment().apply {
            arguments = Bundle().apply { putLong(ARG_SPACE_ID, spaceId) }
        }
    }
}
