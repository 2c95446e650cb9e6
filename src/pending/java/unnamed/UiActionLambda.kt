/*
 * Bundles many unrelated single-argument callbacks into one class. The constructor's kind byte
 * fixes which branch invoke runs, and every branch first casts its argument to the type that
 * branch expects, so a mismatched argument throws ClassCastException. Branches navigate, show a
 * popup, set a semantics test tag, list text-processing activities, or return a computed value,
 * and most of them return Unit. Kinds of 29 and above, and negative kinds, share the last branch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToProfile
import com.syrino.android.data.models.Person
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.settings.screens.`ComposableSingletons$PrivateResponsesScreenKt`
import com.syrino.android.ui.compose.components.badgebar.BadgeBarItemModel
import com.syrino.android.utils.sendNavigationCommand
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewFile
import io.intercom.android.sdk.ui.preview.ui.b
import io.intercom.android.sdk.ui.preview.ui.g

/**
Single-argument callbacks of the post detail, Intercom preview, private responses,
text processing, profile edit and profile screens, selected by [kind].
 */
class UiActionLambda(private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0.toByte() -> {
            // Kinds 0 and 2 both send the same profile navigation command built from the given
            // Long.
            sendNavigationCommand(NavigateToProfile(p1 as Long))
            Unit
        }
        1.toByte() -> {
            p1 as Long
            Unit
        }
        2.toByte() -> {
            sendNavigationCommand(NavigateToProfile(p1 as Long))
            Unit
        }
        3.toByte() -> {
            p1 as Comment
            Unit
        }
        // Unlike its neighbours, this branch returns a value, the comment's id, rather than Unit.
        4.toByte() -> (p1 as Comment).id
        5.toByte() -> {
            p1 as Comment
            Unit
        }
        6.toByte() -> {
            p1 as Comment
            Unit
        }
        7.toByte() -> {
            p1 as Comment
            Unit
        }
        8.toByte() -> b(p1 as IntercomPreviewFile)
        9.toByte() -> g(p1 as List<*>)
        10.toByte() -> {
            (p1 as LazyListScope).item(content = `ComposableSingletons$PrivateResponsesScreenKt`.`lambda$1791485190`)
            Unit
        }
        // Returns the filtered list of ResolveInfo entries rather than Unit.
        11.toByte() -> {
            val context: Context = p1 as Context
            val packageManager: PackageManager = context.getPackageManager()
            // The intent asks for activities that handle the PROCESS_TEXT action on plain text,
            // and flags 0 adds no extra resolve options.
            val resolveInfoList = packageManager.queryIntentActivities(
                Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"),
                0
            )
            // Keeps this app's own activities, plus exported ones whose permission (if any) is granted
            resolveInfoList.filter {
                var keep = true
                // Example: another package's exported activity that needs a permission this app
                // lacks is dropped, the same activity with no permission is kept, and any
                // non-exported activity from another package is dropped.
                if (context.getPackageName() != it.activityInfo.packageName) {
                    val activityInfo = it.activityInfo
                    if (activityInfo.exported) {
                        val permission = activityInfo.permission
                        if (permission == null) {
                            keep = true
                        } else {
                            // checkSelfPermission tests whether this app itself holds the
                            // activity's required permission.
                            keep = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                        }
                    } else {
                        keep = false
                    }
                }
                keep
            }
        }
        // Tags repeat across kinds: Cover Photo at 12, 15 and 24, Mini Bio Section at 14 and 26,
        // and Personal Links Section at 16 and 19.
        12.toByte() -> {
            (p1 as SemanticsPropertyReceiver).testTag = "Cover Photo"
            Unit
        }
        13.toByte() -> {
            (p1 as SemanticsPropertyReceiver).testTag = "About Me Section"
            Unit
        }
        14.toByte() -> {
            (p1 as SemanticsPropertyReceiver).testTag = "Mini Bio Section"
            Unit
        }
        15.toByte() -> {
            (p1 as SemanticsPropertyReceiver).testTag = "Cover Photo"
            Unit
        }
        16.toByte() -> {
            (p1 as SemanticsPropertyReceiver).testTag = "Personal Links Section"
            Unit
        }
        17.toByte() -> {
            // Builds a profile edit fragment from the scroll target, with false as the second
            // argument to create, and shows it for a result.
            FragmentNavigator.showFragmentForResult(ProfileEditFragment.create((p1 as ProfileEditScrollTarget), false))
            Unit
        }
        18.toByte() -> {
            p1 as ProfileEditScrollTarget
            Unit
        }
        19.toByte() -> {
            (p1 as SemanticsPropertyReceiver).testTag = "Personal Links Section"
            Unit
        }
        // Kind 20 returns its Int unchanged, and kind 21 doubles it, so 7 becomes 14. Values above
        // about 1.07 billion wrap negative on overflow.
        20.toByte() -> p1 as Int
        21.toByte() -> (p1 as Int) * 2
        22.toByte() -> {
            // Creates the detail popup from the badge item's id and shows it at once.
            BadgeDetailPopup.create((p1 as BadgeBarItemModel).badgeId).show()
            Unit
        }
        23.toByte() -> {
            p1 as Person
            Unit
        }
        24.toByte() -> {
            (p1 as SemanticsPropertyReceiver).testTag = "Cover Photo"
            Unit
        }
        25.toByte() -> {
            (p1 as SemanticsPropertyReceiver).testTag = "Events Section"
            Unit
        }
        26.toByte() -> {
            (p1 as SemanticsPropertyReceiver).testTag = "Mini Bio Section"
            Unit
        }
        27.toByte() -> {
            (p1 as SemanticsPropertyReceiver).testTag = "Recognize Button"
            Unit
        }
        28.toByte() -> {
            (p1 as SemanticsPropertyReceiver).testTag = "Chat Button"
            Unit
        }
        else -> {
            (p1 as SemanticsPropertyReceiver).testTag = "Flex Spaces Section"
            Unit
        }
    }
}
