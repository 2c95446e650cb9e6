/*
 * Renders one of 29 fixed preview layouts, chosen by the variant byte: search toolbars, network
 * list items, the network switcher drawer, search results, lesson cards, notification rows and
 * number activity indicators. The class is itself a (Composer, Int) -> Unit, so a caller can drive
 * it like any composable lambda. invoke hands its composer and change flags to the content lambda,
 * which calls Content, and Content's when picks the branch. The variant is fixed at construction,
 * so one instance always draws the same preview, and values outside 0 to 28 fall to a default
 * indicator. Only the drawer branches wrap their state in remember.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrino.android.app.component.indicators.ActivityIndicatorType
import com.syrino.android.app.component.indicators.NumberActivityIndicator
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.AvatarShape
import com.syrino.android.extensions.empty
import com.syrino.android.extensions.toMNString
import com.syrino.android.extensions.toIso8601
import com.syrino.android.features.drawer.components.networkswitcher.NetworkItemComponent
import com.syrino.android.features.drawer.components.networkswitcher.NetworkItemModel
import com.syrino.android.features.drawer.pages.NetworkSwitcherDrawer
import com.syrino.android.features.drawer.pages.NetworkSwitcherState
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonCard
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonModel
import com.syrino.android.features.networkdiscovery.screens.compose.DiscoveryToolbar
import com.syrino.android.features.networkdiscovery.screens.compose.FloatingSearchBar
import com.syrino.android.features.networkdiscovery.screens.compose.screenPadding
import com.syrino.android.features.onboarding.external.screens.searchnetwork.screens.NetworkSearchScreen
import com.syrino.android.features.onboarding.external.screens.searchnetwork.screens.SearchResultItem
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import com.syrino.android.ui.components.search.SearchModel
import com.syrino.android.ui.compose.components.listitems.NotificationListItemComponent
import com.syrino.android.ui.compose.components.listitems.NotificationListItemModel
import java.time.ZonedDateTime

/**
 * Holds only the variant selector and no other state, so two instances with the same variant build
 * the same tree, except where a branch reads the current time.
 */
class ComposePreviewLambda2(
    val variant: Byte
) : Function2<Composer, Int, Unit> {
    // A composable lambda compiles to a (Composer, Int) -> Unit, so the caller's composer is handed straight to it
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) = (content as (Composer, Int) -> Unit).invoke(composer, changed)

    private val content: @Composable () -> Unit = { Content() }

    /**
     * Converts the byte to Int before matching, so a negative byte stays negative. For example, a
     * variant of -1 gives -1, which matches no listed case and falls to the else branch.
     */
    @Composable
    private fun Content() = when (variant.toInt()) {
        // Variants 0, 1 and 2 share the same toolbar-plus-search-bar layout and differ only in the
        // text seeded into the TextFieldState: a short query, no argument at all, and a long
        // multi-word query.
        0 ->
            {
                Box(
                    modifier = Modifier.background(MNTheme.colors.background),
                    contentAlignment = Alignment.TopStart,
                )
                {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    )
                    {
                        // The toolbar's first argument is an empty lambda, so whatever action it
                        // receives does nothing in this preview.
                        DiscoveryToolbar({})
                        // The TextFieldState is created inline without remember, so each
                        // recomposition of this branch starts the field again from its seeded text
                        // instead of keeping an earlier state.
                        FloatingSearchBar(
                            state = TextFieldState("parenting"),
                            modifier = Modifier.padding(screenPadding),
                        )
                    }
                }
            }

        // Uses the no-argument TextFieldState constructor, showing the bar with nothing seeded.
        1 ->
            {
                Box(
                    modifier = Modifier.background(MNTheme.colors.background),
                    contentAlignment = Alignment.TopStart,
                )
                {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    )
                    {
                        DiscoveryToolbar({})
                        FloatingSearchBar(
                            state = TextFieldState(),
                            modifier = Modifier.padding(screenPadding),
                        )
                    }
                }
            }

        // Seeds the field with a query much longer than those of variants 0 and 1.
        2 ->
            {
                Box(
                    modifier = Modifier.background(MNTheme.colors.background),
                    contentAlignment = Alignment.TopStart,
                )
                {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    )
                    {
                        DiscoveryToolbar({})
                        FloatingSearchBar(
                            state = TextFieldState("homeschooling families in the pacific northwest"),
                            modifier = Modifier.padding(screenPadding),
                        )
                    }
                }
            }

        // Variants 3 to 7 build NetworkItemModel with positional arguments, all sharing id 1L,
        // MNString.EMPTY as the third argument and two no-op lambdas. With variant 3 as the
        // baseline, variant 4 sets the fourth argument to true, variant 5 sets the sixth to 5,
        // variant 6 sets the fifth to true, and variant 7 only lengthens the name.
        3 ->
            {
                NetworkItemComponent(
                    model = NetworkItemModel(1L, "My Awesome Network".toMNString(), MNString.EMPTY, false, false, null, {}, {}),
                )
            }

        4 ->
            {
                NetworkItemComponent(
                    model = NetworkItemModel(1L, "Current Network".toMNString(), MNString.EMPTY, true, false, null, {}, {}),
                )
            }

        5 ->
            {
                NetworkItemComponent(
                    model = NetworkItemModel(1L, "Network with Updates".toMNString(), MNString.EMPTY, false, false, 5, {}, {}),
                )
            }

        6 ->
            {
                NetworkItemComponent(
                    model = NetworkItemModel(1L, "Switching Network...".toMNString(), MNString.EMPTY, false, true, null, {}, {}),
                )
            }

        7 ->
            {
                NetworkItemComponent(
                    model = NetworkItemModel(1L, "Super Long Network Name That Should Truncate With Ellipsis".toMNString(), MNString.EMPTY, false, false, null, {}, {}),
                )
            }

        // Variants 8 and 9 pass String.empty() as the image URL and a no-op click. They differ in
        // the subtitle: MNString.EMPTY here, real text in variant 9.
        8 ->
            {
                SearchResultItem(
                    title = MNString.fromString("Cool w/ no chip or subtitle"),
                    subTitle = MNString.EMPTY,
                    imageUrl = String.empty(),
                    onClick = {},
                )
            }

        9 ->
            {
                SearchResultItem(
                    title = MNString.fromString("Cool Network w/ no chip"),
                    subTitle = MNString.fromString("cool subtitle is coooooool"),
                    imageUrl = String.empty(),
                    onClick = {},
                )
            }

        10 ->
            {
                // Builds the drilldown model from a fresh SearchModel and PageState with no
                // changes, so the screen shows whatever those start with. Nothing here is
                // remembered, so the model is rebuilt on every run of this branch.
                val model = DrilldownSelectionModel<Network>(
                    searchModel = SearchModel(),
                    pageState = PageState(),
                )
                NetworkSearchScreen(
                    model,
                    {},
                )
            }

        11 ->
            {
                val searchModel = SearchModel()
                val pageState = PageState()
                // Clearing the items and setting hasMore to false leaves the page state with no
                // rows and no further page to request. Variant 10 keeps PageState as constructed,
                // and this is the only difference between the two.
                pageState.items.clear()
                pageState.nextPageLoadStrategy.hasMore = false
                val model = DrilldownSelectionModel<Network>(
                    searchModel = searchModel,
                    pageState = pageState,
                )
                NetworkSearchScreen(
                    model,
                    {},
                )
            }

        12 ->
            {
                // remember keeps the NetworkSwitcherState across recompositions, so the apply
                // block and its addAll run once when this branch enters the composition rather
                // than on every recomposition.
                val state: NetworkSwitcherState = remember {
                    NetworkSwitcherState().apply {
                        // Three items with distinct ids: 1L has the fourth argument true, 2L has
                        // the sixth argument set to 3, and 3L has neither.
                        networkItems.addAll(listOf(
                            NetworkItemModel(
                                1L,
                                "Current Network".toMNString(),
                                MNString.EMPTY,
                                true,
                                false,
                                null,
                                {},
                                {},
                            ),
                            NetworkItemModel(
                                2L,
                                "Other Network".toMNString(),
                                MNString.EMPTY,
                                false,
                                false,
                                3,
                                {},
                                {},
                            ),
                            NetworkItemModel(
                                3L,
                                "Third Network".toMNString(),
                                MNString.EMPTY,
                                false,
                                false,
                                null,
                                {},
                                {},
                            ),
                        ))
                        // Sets the add-network flag to true before the state is handed to the
                        // drawer.
                        isAddNetworkEnabled = true
                    }
                }
                NetworkSwitcherDrawer(
                    state = state,
                )
            }

        13 ->
            {
                val state: NetworkSwitcherState = remember {
                    NetworkSwitcherState().apply {
                        // Two items; only the first has the fourth argument true, and neither sets
                        // the sixth argument.
                        networkItems.addAll(listOf(
                            NetworkItemModel(
                                1L,
                                "Modern Creator".toMNString(),
                                MNString.EMPTY,
                                true,
                                false,
                                null,
                                {},
                                {},
                            ),
                            NetworkItemModel(
                                2L,
                                "Productivity for Professors".toMNString(),
                                MNString.EMPTY,
                                false,
                                false,
                                null,
                                {},
                                {},
                            ),
                        ))
                        isAddNetworkEnabled = true
                        // Variant 13 is the only drawer variant that sets
                        // isNetworkSwitcherUiEnabled. Variants 12 and 14 leave it at whatever
                        // NetworkSwitcherState starts with.
                        isNetworkSwitcherUiEnabled = true
                    }
                }
                NetworkSwitcherDrawer(
                    state = state,
                )
            }

        14 ->
            {
                val state: NetworkSwitcherState = remember {
                    NetworkSwitcherState().apply {
                        networkItems.addAll(listOf(
                            NetworkItemModel(1L, "Network 1".toMNString(), MNString.EMPTY, true, false, null, {}, {}),
                        ))
                        // A single-item list with the add-network flag explicitly false, the
                        // opposite of variants 12 and 13.
                        isAddNetworkEnabled = false
                    }
                }
                NetworkSwitcherDrawer(
                    state = state,
                )
            }

        15 ->
            {
                // Variants 15 and 16 contrast two cards. This one is unlocked and has an
                // onNavigate callback; variant 16 is locked, passes unlockDate text and sets no
                // onNavigate.
                NextLessonCard(
                    model = NextLessonModel(title = "The Example Team Course", isLocked = false, onNavigate = {}),
                )
            }

        16 ->
            {
                NextLessonCard(
                    model = NextLessonModel(title = "Advanced Prototyping Techniques", isLocked = true, unlockDate = "Unlocks in 2 days"),
                )
            }

        17 ->
            {
                // deliveryTime comes from ZonedDateTime.now() each time this branch runs, so the
                // shown time follows the clock rather than a fixed value. The message is an
                // MNString carrying HTML-style tags.
                NotificationListItemComponent(
                    model = NotificationListItemModel(avatarUrl = "https://www.company.example/images/default_avatar.png", shape = AvatarShape.CIRCLE, message = "Regular text <br> <b>Bold text</b>".toMNString(), deliveryTime = ZonedDateTime.now().toIso8601(), isRead = true),
                )
            }

        18 ->
            {
                // Same model as variant 17 except shape = AvatarShape.SQUARE, so the pair differs
                // only in avatar shape.
                NotificationListItemComponent(
                    model = NotificationListItemModel(avatarUrl = "https://www.company.example/images/default_avatar.png", shape = AvatarShape.SQUARE, message = "Regular text <br> <b>Bold text</b>".toMNString(), deliveryTime = ZonedDateTime.now().toIso8601(), isRead = true),
                )
            }

        19 ->
            {
                // Variants 19 to 28 each delegate to one private preview function below. The else
                // branch is the only indicator call written inline.
                PreviewIndicator2k()
            }

        20 ->
            {
                PreviewIndicator1k()
            }

        21 ->
            {
                PreviewDotIndicator5()
            }

        22 ->
            {
                PreviewCompactIndicator1()
            }

        23 ->
            {
                PreviewCompactIndicator42()
            }

        24 ->
            {
                // Variants 24 to 26 pass 1500, 999 and 1000 with NumberCompact, placing 999 and
                // 1000 on either side of the thousand mark and 1500 above it.
                PreviewCompactIndicator1500()
            }

        25 ->
            {
                PreviewCompactIndicator999()
            }

        26 ->
            {
                PreviewCompactIndicator1000()
            }

        27 ->
            {
                PreviewBorderedIndicator5()
            }

        28 ->
            {
                PreviewDotIndicator0()
            }

        else ->
            {
                // Any variant not matched above, whether negative or from 29 to 127, shows a Dot
                // indicator with count 0 and a border. It matches PreviewDotIndicator0 except that
                // showBorder is true here.
                NumberActivityIndicator(count = 0, indicatorType = ActivityIndicatorType.Dot, showBorder = true)
            }

    }

    /**
     * PreviewIndicator2k and PreviewIndicator1k pass only a count, leaving indicatorType and
     * showBorder at NumberActivityIndicator's defaults.
     */
    @Composable
    private fun `PreviewIndicator2k`() = NumberActivityIndicator(
        count = 2000,
    )

    @Composable
    private fun `PreviewIndicator1k`() = NumberActivityIndicator(
        count = 1000,
    )

    /**
     * Sets only count and showBorder, so the indicator type stays at its default.
     */
    @Composable
    private fun `PreviewDotIndicator5`() = NumberActivityIndicator(
        count = 5,
        showBorder = true,
    )

    /**
     * Across these functions the NumberCompact counts run 1, 42, 999, 1000 and 1500, from a single
     * digit up past a thousand.
     */
    @Composable
    private fun `PreviewCompactIndicator1`() = NumberActivityIndicator(
        count = 1,
        indicatorType = ActivityIndicatorType.NumberCompact,
    )

    @Composable
    private fun `PreviewCompactIndicator42`() = NumberActivityIndicator(
        count = 42,
        indicatorType = ActivityIndicatorType.NumberCompact,
    )

    @Composable
    private fun `PreviewCompactIndicator1500`() = NumberActivityIndicator(
        count = 1500,
        indicatorType = ActivityIndicatorType.NumberCompact,
    )

    @Composable
    private fun `PreviewCompactIndicator999`() = NumberActivityIndicator(
        count = 999,
        indicatorType = ActivityIndicatorType.NumberCompact,
    )

    @Composable
    private fun `PreviewCompactIndicator1000`() = NumberActivityIndicator(
        count = 1000,
        indicatorType = ActivityIndicatorType.NumberCompact,
    )

    /**
     * Same count and border as PreviewDotIndicator5, plus an explicit NumberCompact type.
     */
    @Composable
    private fun `PreviewBorderedIndicator5`() = NumberActivityIndicator(
        count = 5,
        indicatorType = ActivityIndicatorType.NumberCompact,
        showBorder = true,
    )

    /**
     * Count 0 with the Dot type and the default border. The else branch repeats this with
     * showBorder true.
     */
    @Composable
    private fun `PreviewDotIndicator0`() = NumberActivityIndicator(
        count = 0,
        indicatorType = ActivityIndicatorType.Dot,
    )
}
