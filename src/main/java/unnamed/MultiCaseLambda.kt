/*
 * Routes a two-argument call to one of many unrelated bodies chosen by the variant byte: reading
 * theme typography or radii through the composer calling convention, saving pager, dismiss, drawer
 * and offset state as plain values, merging an Apollo execution context element, logging a media
 * player analytics event, picking a feed item key, comparing two values, and mapping cluster
 * GraphQL data to a ClusterReadResult. Each branch casts p1 and p2 to the types it needs, so the
 * caller must pair a variant with matching arguments or the cast throws ClassCastException. No
 * state is shared between calls, and only the variant fixed at construction decides the path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.DismissState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntRect

import com.apollographql.apollo.api.CombinedExecutionContext
import com.apollographql.apollo.api.EmptyExecutionContext
import com.apollographql.apollo.api.ExecutionContext
import com.syrino.android.app.analytics.media.MediaAnalyticsContext
import com.syrino.android.app.analytics.media.MediaPlayerAnalyticsEventModel
import com.syrino.android.app.analytics.media.MediaPlayerEvent
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.feed.compose.cards.components.coursework.QuizAction
import com.syrino.android.features.feed.compose.screens.shared.FeedItemUiModel
import com.syrino.android.features.memberclusters.models.ClusterReadResult
import com.syrino.android.features.memberclusters.sources.ClusterMapper
import com.syrino.android.features.memberclusters.sources.ClusterMembersPage
import com.syrino.android.features.memberclusters.sources.GraphQLClusterSource
import com.syrino.graphql.generated.ClusterMembersQuery
import com.syrino.graphql.generated.ClusterQuery

class MultiCaseLambda(val variant: Byte) : Function2<Any?, Any?, Any?> {

    constructor(source: GraphQLClusterSource, variant: Byte) : this(variant)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Byte widens to Int with its sign kept, so a negative variant reaches the else branch.
        return when (variant.toInt()) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The lambda is cast to its compiled (Composer, Int) form and called with the
                // caller's composer and change flags, so the theme read happens inside the current
                // composition; variant 2 repeats variant 0.
                invokeComposable(composer, changed) { MNTheme.typography.contentH4Bold }
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                invokeComposable(composer, changed) { MNTheme.typography.labelMediumBold }
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                invokeComposable(composer, changed) { MNTheme.typography.contentH4Bold }
            }
            3 -> {
                val scope = p1 as SaverScope
                val pagerState = p2 as PagerState
                // The restore side must read these three entries by position. The offset fraction
                // is clamped to the range -0.5 to 0.5, so a saved 0.7 becomes 0.5 and -0.9 becomes
                // -0.5.
                listOf(
                    pagerState.currentPage,
                    pagerState.currentPageOffsetFraction.coerceIn(-0.5f, 0.5f),
                    pagerState.pageCount,
                )
            }
            4 -> {
                val scope = p1 as SaverScope
                val dismissState = p2 as DismissState
                // Only currentValue is saved, so any offset the state holds is not part of the
                // saved value.
                dismissState.currentValue
            }
            5 -> {
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Offset
                // The casts run before Unit is returned, so wrong argument types still throw here
                // and in the other branches that return Unit.
                Unit
            }
            6 -> {
                val scope = p1 as SaverScope
                val drawerState = p2 as DrawerState
                drawerState.currentValue
            }
            7 -> {
                val scope = p1 as SaverScope
                // The name is fully qualified because the import names the material3 DrawerState
                // used in variant 6; this branch takes the material one and saves its currentValue
                // the same way.
                val drawerState = p2 as androidx.compose.material.DrawerState
                drawerState.currentValue
            }
            8 -> {
                val from = p1 as IntRect
                val to = p2 as IntRect
                Unit
            }
            9 -> {
                val from = p1 as IntRect
                val to = p2 as IntRect
                Unit
            }
            10 -> {
                val scope = p1 as SaverScope
                // The saved list is positional: primaryOffset's float value, then
                // secondaryOffset's float value, then extraValue.
                val offsetValues = p2 as OffsetValues
                listOf(
                    offsetValues.primaryOffset.floatValue,
                    offsetValues.secondaryOffset.floatValue,
                    offsetValues.extraValue,
                )
            }
            11 -> {
                val context = p1 as ExecutionContext
                val element = p2 as ExecutionContext.Element

                // Removing the element's key first means an existing element with the same key is
                // replaced rather than kept twice. For a context of A and B and a new B', minusKey
                // leaves A and the result is CombinedExecutionContext(A, B'); for a context of B
                // alone it leaves EmptyExecutionContext and B' is returned by itself.
                val newContext = context.minusKey(element.key)
                if (newContext === EmptyExecutionContext) {
                    element
                } else {
                    CombinedExecutionContext(newContext, element)
                }
            }
            12 -> {
                val analyticsContext = p1 as MediaAnalyticsContext
                val event = p2 as MediaPlayerEvent
                // The event is logged as soon as the model is built, and the branch itself returns
                // Unit.
                MediaPlayerAnalyticsEventModel(analyticsContext, event).logEvent()
                Unit
            }
            13 -> {
                val from = p1 as IntRect
                val to = p2 as IntRect
                Unit
            }
            14 -> {
                val groupId = p1 as String
                val action = p2 as QuizAction
                Unit
            }
            15 -> {
                val slug = p1 as String
                val blocId = p2 as String
                Unit
            }
            16 -> {
                val slug = p1 as String
                val blocId = p2 as String
                Unit
            }
            17 -> {
                val slug = p1 as String
                val blocId = p2 as String
                Unit
            }
            18 -> {
                val index = p1 as Int
                val model = p2 as FeedItemUiModel
                // The key is the model's id alone, so two items sharing an id get the same key
                // whatever their index.
                model.id
            }
            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Variants 19 to 22 and the else branch all read radii.small the same way.
                invokeComposable(composer, changed) { MNTheme.radii.small }
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                invokeComposable(composer, changed) { MNTheme.radii.small }
            }
            21 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                invokeComposable(composer, changed) { MNTheme.radii.small }
            }
            22 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                invokeComposable(composer, changed) { MNTheme.radii.small }
            }
            23 -> {
                // This uses equals on p1, so two nulls compare equal and a null against a non-null
                // gives false.
                p1 == p2
            }
            24 -> {
                val sessionId = p1 as String
                val anonymousId = p2 as String
                Unit
            }
            25 -> {
                val sessionId = p1 as String
                val anonymousId = p2 as String
                Unit
            }
            26 -> {
                val sessionId = p1 as String
                val anonymousId = p2 as String
                Unit
            }
            27 -> {
                val data = p1 as ClusterMembersQuery.Data
                val errors = p2 as List<*>
                // A missing network or cluster gives fallbackResult(errors) instead of Loaded.
                data.network?.cluster?.let { cluster ->
                    val members = cluster.members
                    // The page pairs the mapped member nodes with the cluster's totalCount and
                    // with the end cursor and hasNextPage flag from pageInfo.
                    val page = ClusterMembersPage(
                        ClusterMapper.toMembers(members.nodes.map { it.clusterMemberCore }),
                        cluster.totalCount,
                        members.pageInfo.endCursor,
                        members.pageInfo.hasNextPage,
                    )
                    ClusterReadResult.Loaded(page)
                } ?: GraphQLClusterSource.fallbackResult(errors)
            }
            28 -> {
                val data = p1 as ClusterQuery.Data
                val errors = p2 as List<*>
                // As above, a null network or cluster falls back to fallbackResult(errors).
                data.network?.cluster?.let { cluster ->
                    val mapped = ClusterMapper.toCluster(cluster)
                    // Unlike variant 27, the whole cluster is mapped in one call to
                    // ClusterMapper.toCluster.
                    ClusterReadResult.Loaded(mapped)
                } ?: GraphQLClusterSource.fallbackResult(errors)
            }
            else -> {
                // Any variant from 29 up, or below 0, lands here.
                val composer = p1 as Composer
                val changed = p2 as Int
                invokeComposable(composer, changed) { MNTheme.radii.small }
            }
        }
    }
}

// A composable lambda compiles to a function taking the composer and the change flags.
@Suppress("UNCHECKED_CAST")
private fun <T> invokeComposable(composer: Composer, changed: Int, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(composer, changed)
