/*
 * One function object handles many small jobs, and kind selects which one runs. Branches 0 to 28
 * and an else branch draw a diagonally split square, redact regex matches, read fields, set
 * semantics test tags, log a video analytics event, halve integers, or only cast the argument and
 * return Unit. Each branch casts value to the type it expects, so a value of the wrong type throws
 * ClassCastException.
 */
package unnamed

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.fragment.app.Fragment

import com.syrino.android.SensitiveFields
import com.syrino.android.app.analytics.video.ViewVideoAnalyticsEventModel
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.app.navigation.bottom.BottomNavigationTab
import com.syrino.android.app.theme.StaticColors
import com.syrino.android.data.models.VideoSource
import com.syrino.android.extensions.empty
import com.syrino.android.extensions.redact
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.graphql.error.GraphQLError

/**
 * Single function object whose behaviour is selected by [kind].
 */
class TaggedFunction12(val kind: Byte) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        // Any kind outside 0..28, negative bytes included, falls to the else branch, which expects
        // a String.
        return when (kind.toInt()) {
            0 -> {
                val scope = value as DrawScope
                // Upper-left triangle in black
                val upperLeft = Path()
                // A new Path starts at the origin, so this triangle needs no moveTo. On a 100x100
                // area its corners are (0,0), (100,0) and (0,100).
                upperLeft.lineTo(scope.size.width, 0f)
                upperLeft.lineTo(0f, scope.size.height)
                upperLeft.lineTo(0f, 0f)
                scope.drawPath(upperLeft, StaticColors.black)
                // Lower-right triangle in white
                val lowerRight = Path()
                // This triangle does not start at the origin, so moveTo is needed. Its corners are
                // (w,0), (w,h) and (0,h), and it shares the diagonal from (w,0) to (0,h) with the
                // black one, so the two fill the whole area.
                lowerRight.moveTo(scope.size.width, 0f)
                lowerRight.lineTo(scope.size.width, scope.size.height)
                lowerRight.lineTo(0f, scope.size.height)
                lowerRight.lineTo(scope.size.width, 0f)
                scope.drawPath(lowerRight, StaticColors.white)
                Unit
            }
            // Only the matched text is redacted, not the whole input the regex ran on.
            1 -> (value as MatchResult).value.redact()
            2 -> (value as MatchResult).value.redact()
            3 -> (value as SensitiveFields).value
            4 -> {
                // Cast-only branch: a Long passes and nothing else happens, while any other type
                // throws.
                value as Long
                Unit
            }
            5 -> {
                value as MBFragment
                Unit
            }
            6 -> {
                val feature = value as Feature
                // Returns an empty string when toOwnableSpaceFeature() yields null or its name is
                // null.
                feature.toOwnableSpaceFeature()?.name ?: String.empty()
            }
            7 -> value as Int
            // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
            8 -> (value as Int) / 2
            9 -> (value as Int) / 2
            10 -> {
                value as BottomNavigationTab
                Unit
            }
            11 -> {
                val source = value as VideoSource
                // Runs only for its side effect of logging the event, then returns Unit.
                ViewVideoAnalyticsEventModel(source).logEvent()
                Unit
            }
            // Branches 12 to 18 each set a fixed test tag on the semantics receiver, and 17 and 18
            // set the same tag.
            12 -> {
                (value as SemanticsPropertyReceiver).testTag = "Embedded Link Attachment"
                Unit
            }
            13 -> {
                (value as SemanticsPropertyReceiver).testTag = "Media Attachment"
                Unit
            }
            14 -> {
                (value as SemanticsPropertyReceiver).testTag = "Image Attachment"
                Unit
            }
            15 -> {
                (value as SemanticsPropertyReceiver).testTag = "Video Attachment"
                Unit
            }
            16 -> {
                (value as SemanticsPropertyReceiver).testTag = "File Attachment"
                Unit
            }
            17 -> {
                (value as SemanticsPropertyReceiver).testTag = "Audio Attachment"
                Unit
            }
            18 -> {
                (value as SemanticsPropertyReceiver).testTag = "Audio Attachment"
                Unit
            }
            // parentFragment is null when the fragment is not nested inside another fragment.
            19 -> (value as Fragment).parentFragment
            20 -> (value as GraphQLError).message
            21 -> (value as GraphQLError).message
            22 -> {
                // Branches 22 to 26 and else only check that value is a String.
                value as String
                Unit
            }
            23 -> {
                value as String
                Unit
            }
            24 -> {
                value as String
                Unit
            }
            25 -> {
                value as String
                Unit
            }
            26 -> {
                value as String
                Unit
            }
            27 -> {
                // Like branch 4, this only checks the Long type.
                value as Long
                Unit
            }
            28 -> {
                value as Long
                Unit
            }
            else -> {
                value as String
                Unit
            }
        }
    }
}
