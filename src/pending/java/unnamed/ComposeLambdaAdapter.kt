/*
 * Adapts many different composable calls to one Function2 shape, so a single class can stand for
 * each of them. A constructor stores two operands and an int, and kind selects at invoke time how
 * they are cast and which composable receives them. Invoke treats p1 as the Composer in every
 * branch; only kind 11 reads p2 or returns something other than Unit. Most branches set the low
 * bit on the stored flags and pass the result through updateChangedFlags, so the order of first
 * and second given to the constructor must match the parameter order of the chosen target.
 */
package unnamed

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.BasicAlertDialogOverrideScope
import androidx.compose.material3.CustomAppBarItem
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.DefaultBasicAlertDialogOverride
import androidx.compose.material3.DefaultModalWideNavigationRailOverride
import androidx.compose.material3.ModalWideNavigationRailOverrideScope
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.ComposeViewAdapter

import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.screens.CustomizeConversationFragment
import com.syrino.android.features.chat.search.viewmodels.ChatSearchUiState
import com.syrino.android.features.course.compose.components.CourseStepperCardKt
import com.syrino.android.features.course.compose.models.CourseContentScreenModel
import com.syrino.android.features.course.compose.screens.CourseContentScreenKt
import com.syrino.android.features.course.screens.CourseContentComposeFragment
import com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment
import com.syrino.android.features.feed.compose.cards.components.coursework.CompletionState
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkSectionKt
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonModel
import com.syrino.android.features.feed.compose.cards.components.coursework.QuizState
import com.syrino.android.features.feed.compose.screens.contextualfeed.ContextualFeedFragment
import com.syrino.android.features.memberclusters.viewmodels.CohostSearchViewModel
import com.syrino.android.features.members.compose.models.MembersTab
import com.syrino.android.features.members.compose.screens.ComposeGeneralMembersListFragment
import com.syrino.android.features.members.compose.screens.ComposeMembersFragment
import com.syrino.android.features.members.compose.screens.ComposeMembersScreenKt
import com.syrino.android.features.reactions.screens.CustomEmojiPicker
import com.syrino.android.features.reactions.screens.DefaultEmojiPicker
import com.syrino.android.ui.components.contextual.ContextualMenuPopupKt
import com.syrino.android.ui.components.contextual.MenuItem

import io.intercom.android.sdk.identity.AppConfig
import io.intercom.android.sdk.m5.ConfigurableIntercomThemeKt

import kotlin.ranges.until

class ComposeLambdaAdapter : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. The array constructor fixes it at 1, and the general
     * constructor takes any value from its caller; values outside 0 to 28 all fall to the last
     * branch.
     */
    val kind: Byte
    /**
     * The receiver or first argument of the target call, with second as the next one. For kind 1,
     * first is the packed argument array and second the ComposableLambdaNImpl.
     */
    val first: Any?
    val second: Any?
    val flags: Int
    /**
     * Used for the variable-arity case, where flags is the number of leading arguments in args
     * rather than a changed mask.
     */
    constructor(args: Array<Any?>, flags: Int, lambda: ComposableLambdaNImpl) {
        this.kind = 1
        this.first = args
        this.flags = flags
        this.second = lambda
    }
    /**
     * General constructor: the caller picks kind, and flags is the changed mask that most branches
     * adjust before calling; kind 11 forwards it untouched.
     */
    constructor(first: Any?, second: Any?, flags: Int, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
        this.flags = flags
    }
    /**
     * Each branch casts its operands to the target's parameter types, so a mismatched kind or
     * operand throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                // Here updateChangedFlags runs on the raw flags and the low bit is set on its
                // result, the reverse order from most other branches; second is passed as the
                // lambda's single argument.
                val this_ = first as ComposableLambdaImpl
                this_.invoke(second, p1 as Composer, RecomposeScopeImplKt.updateChangedFlags(flags) or 1)
            }
            1 -> {
                val args = first as Array<Any?>
                val this_ = second as ComposableLambdaNImpl
                val composer = p1 as Composer
                // The first [flags] entries are the lambda's arguments; the changed flags sit one slot
                // further on, followed by any extra changed flags.
                val leading = args.slice(0 until flags).toTypedArray()
                // With 5 args and flags = 2, leading takes args[0] and args[1], args[2] is
                // skipped, changed comes from args[3], and extraCount = 5 - 2 - 2 = 1, so
                // extraChanged holds the updated args[4]. Fewer than flags + 2 entries makes
                // args[flags + 1] throw, and each of these later slots must hold an Int or the
                // cast fails.
                val changed = RecomposeScopeImplKt.updateChangedFlags(args[flags + 1] as Int)
                // Can be zero, giving an empty spread; it cannot be negative once the read above
                // has succeeded.
                val extraCount = args.size - flags - 2
                val extraChanged = Array<Any?>(extraCount) { i ->
                    RecomposeScopeImplKt.updateChangedFlags(args[flags + 2 + i] as Int)
                }
                // Arguments are spread back in the order the lambda takes them: its values, the
                // Composer, the changed mask with the low bit set, then the extra masks.
                this_.invoke(*leading, composer, changed or 1, *extraChanged)
            }
            2 -> {
                // Kinds 2, 3, 13, 17, 24 and 25 all call a fragment's Screen with second as the
                // content lambda; they differ only in the fragment type first is cast to.
                val fragment = first as ComposeGeneralMembersListFragment
                fragment.Screen(
                    second as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            3 -> {
                val fragment = first as ComposeMembersFragment
                fragment.Screen(
                    second as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            4 -> {
                // Kinds 4 to 6 call top-level members-screen composables, with first as the value
                // argument and second as the function argument.
                ComposeMembersScreenKt.MembersTabContent(
                    first as MembersTab,
                    second as (MembersTab) -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            5 -> {
                ComposeMembersScreenKt.CohostSearch(
                    first as CohostSearchViewModel,
                    second as Function1<Any?, Unit>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            6 -> {
                ComposeMembersScreenKt.SearchField(
                    first as TextFieldState,
                    second as () -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            7 -> {
                val adapter = first as ComposeViewAdapter
                // The Composer and mask come before the content lambda in this call, unlike the
                // neighbouring branches.
                adapter.a(
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                    second as Function2<Composer, Int, Unit>
                )
            }
            8 -> {
                // Kinds 8, 9 and 10 reach three CompositionLocalProvider overloads, picked by the
                // static type first is cast to: one ProvidedValue, an array of them, or a
                // CompositionLocalContext.
                CompositionLocalKt.CompositionLocalProvider(
                    first as ProvidedValue<*>,
                    second as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            9 -> {
                CompositionLocalKt.CompositionLocalProvider(
                    first as Array<ProvidedValue<*>>,
                    second as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            10 -> {
                CompositionLocalKt.CompositionLocalProvider(
                    first as CompositionLocalContext,
                    second as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            11 -> {
                // The only branch that returns the call's result and reads p2, which must be an
                // Int; flags goes in unchanged.
                return ConfigurableIntercomThemeKt.a(
                    first as AppConfig,
                    second as Function2<Composer, Int, Unit>,
                    flags,
                    p1 as Composer,
                    p2 as Int
                )
            }
            12 -> {
                val scope = first as ContextMenuScope
                scope.`Content$foundation`(
                    second as ContextMenuColors,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            13 -> {
                val fragment = first as ContextualFeedFragment
                fragment.Screen(
                    second as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            14 -> {
                ContextualMenuPopupKt.ContextualMenuItem(
                    first as MenuItem,
                    second as () -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            15 -> {
                val fragment = first as ConversationListFragment
                // Kinds 15 and 16 share a ConversationListFragment receiver but call different
                // members of it.
                fragment.SearchResults(
                    second as ChatSearchUiState,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            16 -> {
                val fragment = first as ConversationListFragment
                fragment.ActionContent(
                    second as () -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            17 -> {
                val fragment = first as CourseContentComposeFragment
                fragment.Screen(
                    second as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            18 -> {
                CourseContentScreenKt.CourseContentList(
                    first as CourseContentScreenModel,
                    second as LazyListState,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            19 -> {
                CourseStepperCardKt.NextLessonRow(
                    first as RowScope,
                    second as NextLessonModel,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            20 -> {
                // Kinds 20 and 21 pass coursework state with a function argument; the one for kind
                // 21 takes one parameter, the one for kind 20 none.
                CourseworkSectionKt.CompletionSection(
                    first as CompletionState,
                    second as () -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            21 -> {
                CourseworkSectionKt.QuizSection(
                    first as QuizState,
                    second as Function1<Any?, Unit>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            22 -> {
                val item = first as CustomAppBarItem
                item.MenuContent(
                    second as AppBarMenuState,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            23 -> {
                // Kinds 23 and 28 make the same call on two picker types, so the kind must match
                // the runtime class of first.
                val picker = first as CustomEmojiPicker
                picker.EmojiPickerContent(
                    second as Modifier,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            24 -> {
                val fragment = first as CustomFieldsDrilldownFragment
                fragment.Screen(
                    second as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            25 -> {
                val fragment = first as CustomizeConversationFragment
                fragment.Screen(
                    second as Function2<Composer, Int, Unit>,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            26 -> {
                DatePickerKt.WeekDays(
                    first as DatePickerColors,
                    second as CalendarModel,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            27 -> {
                val override = first as DefaultBasicAlertDialogOverride
                override.BasicAlertDialog(
                    second as BasicAlertDialogOverrideScope,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            28 -> {
                val picker = first as DefaultEmojiPicker
                picker.EmojiPickerContent(
                    second as Modifier,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
            else -> {
                // Reached for every kind not listed above, so a kind outside 0 to 28 fails here
                // with ClassCastException unless first is a
                // DefaultModalWideNavigationRailOverride.
                val override = first as DefaultModalWideNavigationRailOverride
                override.ModalWideNavigationRail(
                    second as ModalWideNavigationRailOverrideScope,
                    p1 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1)
                )
            }
        }
        // Every branch except kind 11 ends here with Unit.
        return kotlin.Unit
    }
}
