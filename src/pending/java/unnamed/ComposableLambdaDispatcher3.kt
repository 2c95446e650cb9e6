/*
 * A single function object whose behavior is fixed by kind at construction. Most branches only
 * cast the argument to an expected type and return Unit, so their sole effect is to throw on a
 * null or mismatched argument. Kind 10 returns a string with its first character upper-cased, and
 * kind 11 adds member list card items to a LazyListScope.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.leaderboard.models.LeaderboardEntry
import com.syrino.android.features.memberclusters.models.ClusterViewMode
import com.syrino.android.features.members.compose.models.MembersRosterFilter
import com.syrino.android.ui.compose.components.listitems.`ComposableSingletons$MemberListCardKt`
import com.syrino.android.ui.compose.components.listitems.memberListCardItems
import java.util.Locale
import kotlin.Unit

/**
 * Any kind outside 0 to 28, negative Byte values included, takes the else branch.
 */
class ComposableLambdaDispatcher3(private val kind: Byte) :
    (Any?) -> Any? {
    override fun invoke(
        p0: Any?,
    ): Any? {
        return when (kind.toInt()) {
            // Kinds 0 to 3 accept a LeaderboardEntry and ignore it; the cast is the only effect.
            0 -> {
                p0 as LeaderboardEntry
                Unit
            }

            1 -> {
                p0 as LeaderboardEntry
                Unit
            }

            2 -> {
                p0 as LeaderboardEntry
                Unit
            }

            3 -> {
                p0 as LeaderboardEntry
                Unit
            }

            // Kinds 4 to 9 do the same for a CustomField.
            4 -> {
                p0 as CustomField
                Unit
            }

            5 -> {
                p0 as CustomField
                Unit
            }

            6 -> {
                p0 as CustomField
                Unit
            }

            7 -> {
                p0 as CustomField
                Unit
            }

            8 -> {
                p0 as CustomField
                Unit
            }

            9 -> {
                p0 as CustomField
                Unit
            }

            10 -> {
                // Upper-cases the first character.
                val text = p0 as String
                // Locale.ROOT makes "i" become "I" whatever the device locale; one character can
                // widen, so "ßx" becomes "SSx", and an empty string comes back unchanged.
                if (text.length > 0) text[0].toString().uppercase(Locale.ROOT) + text.substring(1) else text
            }

            // The argument must be a LazyListScope; the items come from memberListCardItems, given
            // 1 and the shared memberListCardItemContent.
            11 -> {
                (p0 as LazyListScope).memberListCardItems(
                    1,
                    content = `ComposableSingletons$MemberListCardKt`.memberListCardItemContent
                )
                Unit
            }

            // From 12 on, kinds cycle through MembersRosterFilter, ClusterViewMode, Int and
            // Boolean in groups of four (12–15, 16–19, 20–23, 24–27); 28 and else continue the
            // pattern.
            12 -> {
                p0 as MembersRosterFilter
                Unit
            }

            13 -> {
                p0 as ClusterViewMode
                Unit
            }

            14 -> {
                // Casting to Int or Boolean unboxes the argument, so null fails here as well.
                p0 as Int
                Unit
            }

            15 -> {
                p0 as Boolean
                Unit
            }

            16 -> {
                p0 as MembersRosterFilter
                Unit
            }

            17 -> {
                p0 as ClusterViewMode
                Unit
            }

            18 -> {
                p0 as Int
                Unit
            }

            19 -> {
                p0 as Boolean
                Unit
            }

            20 -> {
                p0 as MembersRosterFilter
                Unit
            }

            21 -> {
                p0 as ClusterViewMode
                Unit
            }

            22 -> {
                p0 as Int
                Unit
            }

            23 -> {
                p0 as Boolean
                Unit
            }

            24 -> {
                p0 as MembersRosterFilter
                Unit
            }

            25 -> {
                p0 as ClusterViewMode
                Unit
            }

            26 -> {
                p0 as Int
                Unit
            }

            27 -> {
                p0 as Boolean
                Unit
            }

            28 -> {
                p0 as MembersRosterFilter
                Unit
            }

            else -> {
                // Catch-all: every unmatched kind, such as 29 or -1, expects a ClusterViewMode.
                p0 as ClusterViewMode
                Unit
            }
        }
    }
}
