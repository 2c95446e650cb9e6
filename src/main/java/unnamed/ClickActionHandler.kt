/*
 * Acts as one single-argument callback whose behaviour is picked by kind. Each branch casts its
 * argument to the type it expects. It then sets a semantics test tag, logs, navigates, opens a
 * URL, builds a key=value string or just returns Unit. An argument of the wrong type throws
 * ClassCastException. The PostDetailFragment constructor fixes kind at 25.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.defaultOverscrollFactory
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.presenters.utils.Log
import com.syrino.android.utils.sendNavigationCommand

// Several small callbacks share this class; [kind] selects which one runs.
class ClickActionHandler(
    val kind: Byte
) : (Any?) -> Any? {

    // Comment author click: opens the commenter's profile; the fragment itself is not kept.
    @Suppress("UNUSED_PARAMETER")
    constructor(fragment: PostDetailFragment) : this(25)

    /**
     * Byte values with no branch, including negative ones, fall to else and must be given a
     * String.
     */
    override fun invoke(o: Any?): Any? = when (kind.toInt()) {
        0 -> {
            (o as SemanticsPropertyReceiver).testTag = "Online Now Row Placeholder"
            Unit
        }
        1 -> {
            (o as SemanticsPropertyReceiver).testTag = "Online Now Row"
            Unit
        }
        // These kinds only check the argument type and return Unit; they do no other work.
        2, 3, 4, 5, 6, 7 -> {
            o as SemanticsPropertyReceiver
            Unit
        }
        // Returns the overscroll factory read from the scope instead of Unit.
        8 -> (o as CompositionLocalAccessorScope).defaultOverscrollFactory()
        9 -> {
            o as Placeable.PlacementScope
            Unit
        }
        10 -> {
            o as CommandError
            Unit
        }
        11 -> {
            Log.toServer(Log.Label.PER_CHARACTER_TEXT_LAYOUT, o as String)
            Unit
        }
        12 -> {
            // The key must be a String and the value is rendered by string templating, so an entry
            // of "id" to 7 yields "id=7" and a null value yields "id=null".
            val entry = o as Map.Entry<*, *>
            "${entry.key as String}=${entry.value}"
        }
        13, 14, 15, 16 -> {
            o as String
            Unit
        }
        17, 18 -> {
            o as Long
            Unit
        }
        19, 20, 21 -> {
            o as String
            Unit
        }
        22, 23 -> {
            // Builds the same key=value format as kind 12, taken from a Pair instead of a map
            // entry.
            val (key, value) = o as Pair<*, *>
            "${key as String}=$value"
        }
        24 -> {
            o as Placeable.PlacementScope
            Unit
        }
        25 -> {
            // The keyboard is hidden before navigating.
            val comment = o as Comment
            AppUtil.hideKeyboard()
            sendNavigationCommand(NavigateToProfile(comment.creatorId))
            Unit
        }
        26 -> {
            o as String
            Unit
        }
        27 -> {
            UrlUtil.handleUrl(o as String)
            Unit
        }
        28 -> {
            o as String
            Unit
        }
        else -> {
            o as String
            Unit
        }
    }
}
