/*
 * Packs many one-argument actions into one function object, and the kind byte picks the action
 * that runs. Every action uses the single label string. Depending on the kind, an action sets
 * Compose semantics properties, runs a dispose hook, tests equality against the label, maps a
 * cluster-view mutation result, records GraphQL errors, or handles a playback report outcome. The
 * argument is cast to the type its kind expects, so a wrong argument throws ClassCastException.
 * The result is Unit for the setters, a Boolean for the equality kinds and a Cluster or null for
 * kind 5.
 */
package unnamed

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.ui.PlayerView

import com.syrino.android.app.graphql.GraphQLTelemetry
import com.syrino.android.data.json.PromptData
import com.syrino.android.features.events.screens.EventsFragment
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.compose.floatingCardSurfaceOnDispose
import com.syrino.android.features.media.pip.pipVideoSurfaceOnDispose
import com.syrino.android.features.media.video.telemetry.PlaybackSentinel
import com.syrino.android.features.memberclusters.sources.ClusterMapper
import com.syrino.android.features.memberclusters.sources.GraphQLClusterRowsSource
import com.syrino.graphql.error.GraphQLError
import com.syrino.graphql.generated.MarkClusterViewedMutation

import timber.log.Timber

internal class SemanticsActionLambda(
    private val label: String?,
    private val kind: Byte
) : Function1<Any?, Any?> {
    /**
     * The source is not kept: the cluster id becomes the label, which kind 5 uses only in its log
     * message.
     */
    constructor(source: GraphQLClusterRowsSource, clusterId: String?) :
        this(clusterId, 5)
    override operator fun invoke(p1: Any?): Any? = when (this.kind.toInt()) {
        0 -> {
            p1 as SemanticsPropertyReceiver
            p1.testTag = "Video Pip Loading"
            // Every semantics kind asserts the label is non-null, so building one of them with a
            // null label throws when it first runs.
            p1.contentDescription = label!!
        }
        1 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = label!!
        }
        2 -> {
            p1 as DisposableEffectScope
            floatingCardSurfaceOnDispose( label)
        }
        // A null label matches a pair whose first element is null, because equality here is Kotlin
        // ==.
        3 -> {
            p1 as Pair<*, *>
            p1.first == label
        }
        4 -> {
            p1 as SemanticsPropertyReceiver
            p1.role = Role.Button
            p1.contentDescription = label!!
        }
        5 -> {
            p1 as MarkClusterViewedMutation.Data
            val markClusterViewed = p1.markClusterViewed
            val cluster = markClusterViewed?.cluster
            // A cluster is mapped only when the result is present, carries no errors and has a
            // cluster. Anything else is logged and gives null; the logged errors read null when
            // the whole result is missing.
            if (markClusterViewed != null && markClusterViewed.errors.isEmpty() && cluster != null) {
                ClusterMapper.toCluster(cluster)
            } else {
                Timber.e("Recording a view of cluster $label was declined: ${markClusterViewed?.errors}")
                null
            }
        }
        6 -> {
            p1 as List<*>
            // A null label is recorded as an empty operation name, and every list element must be
            // a GraphQLError or the mapping throws.
            GraphQLTelemetry.recordPartialErrors(
                operation = label.orEmpty(),
                errorMessages = p1.map { (it as GraphQLError).message },
            )
        }
        7 -> {
            p1 as List<*>
            GraphQLTelemetry.recordOperationErrors(
                operation = label.orEmpty(),
                errorMessages = p1.map { (it as GraphQLError).message },
            )
        }
        8 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = label!!
            p1.role = Role.Image
        }
        9 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = label!!
            p1.role = Role.Image
        }
        10 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = label!!
            p1.role = Role.Image
        }
        11 -> {
            p1 as DisposableEffectScope
            pipVideoSurfaceOnDispose(playerViewId = label)
        }
        12 -> {
            p1 as PlayerView
            InlineVideoCenter.detachPlayerView(playerView = p1, sessionId = label)
        }
        13 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = label!!
        }
        14 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = label!!
        }
        15 -> {
            p1 as EventsFragment
            // With a null label the fragment switches to the "upcoming" child.
            p1.switchToChild(label ?: "upcoming")
        }
        16 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = label!!
        }
        17 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = label!!
            p1.selected = true
        }
        18 -> {
            p1 as SemanticsPropertyReceiver
            p1.paneTitle = label!!
            // A traversal index of 0f places this pane title at the default traversal position.
            p1.traversalIndex = 0f
        }
        19 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = label!!
        }
        20 -> {
            p1 as String
            // Kinds 20 and 21 give the same equality test.
            p1 == label
        }
        21 -> {
            p1 as String
            p1 == label
        }
        22 -> {
            p1 as SemanticsPropertyReceiver
            p1.paneTitle = label!!
        }
        23 -> {
            p1 as SemanticsPropertyReceiver
            p1.testTag = "Network Switcher Item"
            p1.contentDescription = label!!
        }
        24 -> {
            p1 as SemanticsPropertyReceiver
            p1.testTag = "Network Switcher Add Button"
            p1.contentDescription = label!!
        }
        25 -> {
            p1 as SemanticsPropertyReceiver
            p1.testTag = "Online Now Overflow Badge"
            p1.contentDescription = label!!
        }
        26 -> {
            p1 as Boolean

            if (!p1) {
                // Retry next launch.
                Timber.w("Interrupted-playback report was not accepted; retrying next launch | sessionId=%s", label)
            } else {
                // Only an accepted report disarms the sentinel, and only for this session id; a
                // rejected one leaves its state untouched.
                PlaybackSentinel.disarmIfOwned(sessionId = label)
            }
        }
        27 -> {
            p1 as SemanticsPropertyReceiver
            p1.testTag = "Video Transport Clock"
            p1.contentDescription = label!!
        }
        28 -> {
            p1 as SemanticsPropertyReceiver
            p1.testTag = "SSO Profile Edit Warning"
            p1.contentDescription = label!!
        }
        else -> {
            // Every kind above 28 falls through to this branch, which matches a prompt by its id.
            p1 as PromptData
            p1.id == label
        }
    }
}
