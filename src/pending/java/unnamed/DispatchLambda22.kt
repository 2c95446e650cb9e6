/*
 * Routes a two-argument call to one of many unrelated operations chosen by `kind`. These include
 * pairing course progress with list data, querying intrinsic sizes, hit-testing an offset against
 * bounds, starting user refreshes with success and error callbacks, logging a give-up, and saving
 * slider, text and nested saveable state. Branches that end in `return` exit directly, and the
 * others yield their last expression through the `when`.
 */
package unnamed

import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.b
import androidx.compose.ui.text.save
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntRect
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.CourseProgressData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.models.User
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.course.data.CourseProgressAndContent
import com.syrino.android.features.reactions.data.EmojiReactionData
import com.syrino.android.presenters.utils.Log
import kotlinx.coroutines.launch

/**
 * `kind` is fixed when the object is built, so each instance always runs the same branch.
 */
class DispatchLambda22(
    val kind: Byte,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                val userData = p1 as CourseProgressData
                val listData = p2 as ListData
                CourseProgressAndContent(userData, listData)
            }
            // For the height queries p2 is the available width, and for the width queries it is
            // the available height.
            1, 2 -> {
            return (p1 as IntrinsicMeasurable).minIntrinsicHeight(p2 as Int)
            }
            3, 4 -> {
            return (p1 as IntrinsicMeasurable).maxIntrinsicWidth(p2 as Int)
            }
            5, 8 -> {
            return (p1 as IntrinsicMeasurable).maxIntrinsicHeight(p2 as Int)
            }
            6, 7 -> {
            return (p1 as IntrinsicMeasurable).minIntrinsicWidth(p2 as Int)
            }
            9, 10 -> {
                 p1 as String
                 p2 as String
                 Unit
            }
            11 -> {
                 p1 as String
                 p2 as String
                 Unit
            }
            12 -> {
                val offset = p1 as Offset?
                val bounds = p2 as IntRect
                    // True only when the offset exists and lies strictly outside the bounds, since
                    // edges count as inside. With left 0 and right 100, x = 100 gives false and x
                    // = 101 gives true. A null offset always gives false.
                    offset != null && (
                        offset.x < bounds.left ||
                        offset.x > bounds.right ||
                        offset.y < bounds.top ||
                        offset.y > bounds.bottom
                    )
            }
            13 -> {
                val comment = p1 as Comment
                val reaction = p2 as EmojiReactionData
                Unit
            }
            14 -> {
                val comment = p1 as Comment
                val reaction = p2 as EmojiReactionData
                Unit
            }
            15 -> {
                val onSuccess = p1 as () -> Unit
                val onError = p2 as (Any?) -> Unit
                // The `true` flag is passed straight to refresh, and both outcomes are forwarded
                // to the caller's callbacks. The call returns Unit without waiting for either.
                User.current().refresh(
                    true,
                    { onSuccess() },
                    { onError(it) }
                )
                return Unit
            }
            16 -> {
                val onSuccess = p1 as () -> Unit
                val onError = p2 as (Any?) -> Unit
                User.current().fetchPersonalLinks(
                    FragmentNavigator.getSubscriptionHandler(),
                    { onSuccess() },
                    { onError(it) }
                )
                return Unit
            }
            17 -> {
                val onSuccess = p1 as () -> Unit
                val onError = p2 as (Any?) -> Unit
                // onSuccess runs inside a coroutine on the application scope, so this branch
                // returns before it has run.
                MBApplication.getScope().launch {
                    try {
                        onSuccess()
                    } catch (e: Throwable) {
                        // Any Throwable from onSuccess reaches onError as its localized message,
                        // which may be null.
                        onError(e.localizedMessage)
                    }
                }
                return Unit
            }
            18 -> {
                val uuid = p1 as String
                val upTo = p2 as Int
                return Unit
            }
            19 -> {
                val uuid = p1 as String
                val attempts = p2 as Int
                // The message carries both the attempt count and the uuid, so each give-up can be
                // traced to one item.
                Log.toServer(
                    Log.Label.UNEXPECTED_LIVESTREAM_LOG_RESPONSE,
                    "Promotion ack gave up after $attempts attempts: uuid=$uuid",
                )
                return Unit
            }
            20 -> {
            return (p2 as PullToRefreshStateImpl).a.value as Float
            }
            21 -> {
                // The slider state is saved as a list in the order start, end, steps, and
                // restoring code must read it in that same order.
                with(p1 as SaverScope) {
                listOf<Any?>(
                    (p2 as RangeSliderState).activeRangeStart,
                    p2.activeRangeEnd,
                    p2.steps,
                ) }
            }
            22 -> {
            // Adds one with Int wrap-around: 4 gives 5, and Int.MAX_VALUE gives Int.MIN_VALUE.
            return (p1 as Int) + 1
            }
            23 -> {
                val saversState = p2 as SavedStateHolder
                // `result` is the holder's own map, so the writes below change savedStates
                // directly.
                val result = saversState.savedStates
                saversState.registries.forEach { key, provider ->
                    val states = provider.performSave()
                    if (states.isEmpty()) {
                        // A registry whose save comes back empty loses its old entry instead of
                        // keeping stale data. For example, registries {a: [x], b: []} leave only
                        // a.
                        result.remove(key)
                    } else {
                        result.put(key, states)
                    }
                }
                (result.takeIf { it.isNotEmpty() })
            }
            24, 25, 26 -> {
                 p1 as String
                 p2 as String
                 Unit
            }
            27 -> {
            // Returns p2 unchanged and does not use the scope.
            return ((p1 as SaverScope)).let { p2 }
            }
            28 -> {
                with(p1 as SaverScope) {
                // Saves the text and its annotations as a two-element list in that order.
                arrayListOf<Any?>(save((p2 as AnnotatedString).text), save(p2.annotations, b, this)) }
            }
            else -> {
            // Any kind above 28 lands here and reads the decoration's mask.
            return (p2 as TextDecoration).mask
            }
        }
    }
}
