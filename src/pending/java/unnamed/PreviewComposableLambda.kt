/*
 * Renders one of a fixed set of preview bodies for course tables of contents, title bars, toggles,
 * a thread parent title and tool approval cards, chosen by the index given at construction. Each
 * call casts its two arguments to a Composer and an Int of change flags and asks the composer
 * whether the body must run; if not, it skips to the end of its group. Bodies that wrap content
 * open a layout node with startReusableNode, create or reuse it, set a measure policy, composition
 * locals and a materialized modifier, emit children and close it with endNode. Toggle and card
 * callbacks live in remembered slots, built once and reused on later recompositions, and every
 * path returns Unit.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.chat.CohostCardActionColor
import com.syrino.android.data.json.chat.CohostCardActionType
import com.syrino.android.data.json.chat.CohostCardIcon
import com.syrino.android.data.json.chat.CohostCardStatus
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.chat.compose.ThreadParentTitleComponent
import com.syrino.android.features.chat.compose.ThreadParentTitleModel
import com.syrino.android.features.chat.compose.ToolApprovalCardComponent
import com.syrino.android.features.chat.compose.toolApprovalCard
import com.syrino.android.features.cohost.data.CohostCardAction
import com.syrino.android.features.course.compose.components.TOC_LIST_LEADING_ELEMENT_SIZE
import com.syrino.android.features.course.compose.components.TOC_LIST_LEADING_ICON_SIZE
import com.syrino.android.features.course.compose.components.TocGridCard
import com.syrino.android.features.course.compose.components.TocLeadingElement
import com.syrino.android.features.course.compose.components.TocListRow
import com.syrino.android.features.course.compose.components.TocThumbnail
import com.syrino.android.features.course.compose.components.leadingElement
import com.syrino.android.features.course.compose.components.tocGridRow
import com.syrino.android.features.course.compose.components.tocRow
import com.syrino.android.features.course.compose.models.CourseProgressModel
import com.syrino.android.features.course.compose.models.TocScreenModel
import com.syrino.android.features.course.compose.screens.TocScreen
import com.syrino.android.features.course.compose.screens.previewPill
import com.syrino.android.features.course.compose.screens.previewRows
import com.syrino.android.features.course.constants.TableOfContentItemRoundedBorders
import com.syrino.android.features.course.constants.TableOfContentItemType
import com.syrino.android.features.course.constants.TableOfContentsDisplayType
import com.syrino.android.features.course.constants.TocMediaKind
import com.syrino.android.features.course.constants.TocPlaybackState
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer200
import com.syrino.android.ui.compose.components.title.ColorStyle
import com.syrino.android.ui.compose.components.title.`ComposableSingletons$TitleComponentKt`
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.compose.components.toggle.ToggleComponent
import com.syrino.android.ui.compose.components.toggle.ToggleModel
import com.syrino.android.ui.compose.components.toggle.previewBackground

/**
 * Preview content bodies, selected by [index] and invoked with a [Composer] and its change flags.
 */
class PreviewComposableLambda(@JvmField val index: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * Renders a single quiz row inside a box painted with the theme surface colour; invoke routes
     * index 17 here. The node steps below repeat in most inline branches of invoke, so the notes
     * on them here apply there too.
     */
    private fun previewQuizRow(p1: Any?, p2: Any?): Any {
        // Both casts fail with a ClassCastException if invoke is given anything but a Composer and
        // an Int, so callers must pass them in that order.
        val composer = p1 as Composer
        val changed = p2 as Int
        // Only when the low two bits of changed are exactly 2 is the first argument false, which
        // leaves the decision to the composer. For example, changed = 2 gives (2 and 3) = 2, so
        // false with flag 0. changed = 3 gives 3, so true with flag 1, and changed = 0 gives 0, so
        // true with flag 0. A false result sends control to skipToGroupEnd below.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // The trace event is opened only while tracing runs, and the matching traceEventEnd
            // below is guarded by the same check, so a trace holds one start and one end for this
            // body.
            if (isTraceInProgress()) {
                traceEventStart(-1544370978, changed, -1,
                    "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocListRowKt.lambda\$-1544370978.<anonymous> (TocListRow.kt:272)")
            }
            // The box modifier paints the theme's surface colour, read through getColors with this
            // composer, and LayoutSupport.applyTheme then takes that modifier together with the
            // theme and composer.
            val theme = MNTheme
            val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                Modifier.background(theme.getColors(composer, 6).surface))
            // This box policy places children at the top start corner and does not pass minimum
            // constraints down, so the row measures at its own size within the box.
            val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // The key hash, the current composition locals and the materialized modifier are read
            // here and written into the node by the updater after the node is created or reused.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val uiNode = ComposeUiNode.Companion
            val constructor = uiNode.Constructor
            // The applier check runs before any node work, because createNode and useNode both
            // depend on the composer having an applier.
            if (composer.applier == null) {
                invalidApplier()
            }
            // startReusableNode pairs with the endNode after the row; anything emitted between the
            // two becomes a child of this box.
            composer.startReusableNode()
            // On first composition the composer is inserting and builds a new node from the
            // constructor; on later compositions it takes the node already recorded at this
            // position.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // The updater writes into the node that was just created or reused, so it must come
            // after createNode or useNode and before the children are emitted.
            val updater = Updater<ComposeUiNode>(composer)
            // Sets the measure policy and the composition locals captured above on the node
            // through LayoutSupport.
            LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
            // The materialized modifier is applied under the setter that
            // NodeSupport.updateCompositeKeyHash returns for the key hash read above.
            updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
            // tocRow gets id 1, the title, media kind NONE, type QUIZ and BOTH rounded borders,
            // with null passed for the other fields; BOTH fits a row that stands alone rather than
            // inside a group.
            TocListRow(tocRow(1L, "Quiz", null, TocMediaKind.NONE, null, TableOfContentItemType.QUIZ, null,
                TableOfContentItemRoundedBorders.BOTH, 964), null, composer, 0, 2)
            // Closes the box started by startReusableNode; the start and end calls must stay
            // paired or later emissions would land in the wrong parent.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached when shouldExecute returns false; skipToGroupEnd keeps what this body
            // emitted last time instead of running it again.
            composer.skipToGroupEnd()
        }
        // invoke returns this value directly for index 17.
        return Unit
    }

    /**
     * Renders a whole table-of-contents screen in SIMPLE display for index 18. previewRows builds
     * rows for the same type that is set as displayType, so the rows handed to TocScreen match the
     * chosen layout. previewPill supplies the continue-progress value.
     */
    private fun previewSimpleToc(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-690552392, changed, -1,
                    "com.syrino.android.features.course.compose.screens.ComposableSingletons\$TocScreenKt.lambda\$-690552392.<anonymous> (TocScreen.kt:360)")
            }
            val type = TableOfContentsDisplayType.SIMPLE
            val rows = previewRows(type)
            val pill = previewPill()
            // No node is opened here; TocScreen emits its own layout, and only the skip check and
            // trace pair wrap it.
            TocScreen(TocScreenModel(continueProgress = pill, displayType = type, rows = rows), null, composer, 0, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Same as previewSimpleToc but with THUMBNAIL as both the row type and the display type; index
     * 19.
     */
    private fun previewThumbnailToc(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-132211208, changed, -1,
                    "com.syrino.android.features.course.compose.screens.ComposableSingletons\$TocScreenKt.lambda\$-132211208.<anonymous> (TocScreen.kt:375)")
            }
            // Changing this value alone switches both previewRows and displayType, since both read
            // the same local.
            val type = TableOfContentsDisplayType.THUMBNAIL
            val rows = previewRows(type)
            val pill = previewPill()
            TocScreen(TocScreenModel(continueProgress = pill, displayType = type, rows = rows), null, composer, 0, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Same as previewSimpleToc but with GRID as both the row type and the display type; index 20.
     */
    private fun previewGridToc(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-470843502, changed, -1,
                    "com.syrino.android.features.course.compose.screens.ComposableSingletons\$TocScreenKt.lambda\$-470843502.<anonymous> (TocScreen.kt:390)")
            }
            // One local drives both previewRows and displayType, so the grid rows and the grid
            // layout cannot drift apart.
            val type = TableOfContentsDisplayType.GRID
            val rows = previewRows(type)
            val pill = previewPill()
            TocScreen(TocScreenModel(continueProgress = pill, displayType = type, rows = rows), null, composer, 0, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders the screen for a finished course for index 21: a progress model marked complete and
     * rows that are all completed.
     */
    private fun previewCompletedToc(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1835261497, changed, -1,
                    "com.syrino.android.features.course.compose.screens.ComposableSingletons\$TocScreenKt.lambda\$1835261497.<anonymous> (TocScreen.kt:405)")
            }
            // Both texts are wrapped with MNString.fromString, the type CourseProgressModel takes
            // for them.
            val courseTitle = MNString.fromString("You completed every lesson!")
            val blurb = MNString.fromString("We'll notify you when more material is available.")
            // isComplete is true, while showProgress and showContinueButton are both false.
            val completedCourse = CourseProgressModel(
                courseTitle = courseTitle,
                blurb = blurb,
                showProgress = false,
                isComplete = true,
                showContinueButton = false
            )
            // Every SIMPLE row is copied with isCurrent false and isCompleted true, so no row
            // stays marked as current; if previewRows returned an empty list, the mapped list
            // would be empty too.
            val rows = previewRows(TableOfContentsDisplayType.SIMPLE)
                .map { it.copy(isCurrent = false, isCompleted = true) }
            // Only completedCourse and rows are set, so displayType, continueProgress and the
            // other fields take TocScreenModel's defaults.
            TocScreen(TocScreenModel(completedCourse = completedCourse, rows = rows), null, composer, 0, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders the table-of-contents screen in its loading state for index 22.
     */
    private fun previewLoadingToc(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1908446504, changed, -1,
                    "com.syrino.android.features.course.compose.screens.ComposableSingletons\$TocScreenKt.lambda\$1908446504.<anonymous> (TocScreen.kt:427)")
            }
            // Only isLoading is set; rows and every other field come from TocScreenModel's
            // defaults.
            TocScreen(TocScreenModel(isLoading = true), null, composer, 0, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders two toggles stacked in a column, one checked and one unchecked, with a spacer
     * between them; index 23.
     */
    private fun previewToggles(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1870407569, changed, -1,
                    "com.syrino.android.ui.compose.components.toggle.ComposableSingletons\$ToggleComponentKt.lambda\$-1870407569.<anonymous> (ToggleComponent.kt:83)")
            }
            // previewBackground supplies the column's modifier in place of the theme surface
            // background used by the table-of-contents previews.
            val modifier = previewBackground(composer, 0)
            // The column policy stacks the toggles from the top and aligns them to the start edge.
            val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val uiNode = ComposeUiNode.Companion
            val constructor = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
            updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
            // rememberedValue returns Composer.Empty the first time this slot is read; a callback
            // is then built and stored, and later compositions get the stored one back.
            var onCheckedChange = composer.rememberedValue()
            if (onCheckedChange === Composer.Empty) {
                // PreviewToggleLambda is built with 18, the value this slot keeps for the first
                // toggle.
                onCheckedChange = PreviewToggleLambda(18)
                composer.updateRememberedValue(onCheckedChange)
            }
            val title = "Show Creator Community in your switcher".toMNString()
            // The first toggle is shown checked and gets the remembered callback cast to a Boolean
            // listener.
            ToggleComponent(ToggleModel(true, onCheckedChange as (Boolean) -> Unit, title), null, composer, 0, 2)
            // Separates the two toggles vertically.
            VerticalSpacer200(null, composer, 0, 1)
            // Remembered slots are read in call order, so this second read must stay after the
            // first for each toggle to keep its own callback.
            var onCheckedChange2 = composer.rememberedValue()
            if (onCheckedChange2 === Composer.Empty) {
                onCheckedChange2 = PreviewToggleLambda(19)
                composer.updateRememberedValue(onCheckedChange2)
            }
            val title2 = "Show Creator Community in your switcher".toMNString()
            // The second toggle is unchecked and carries the same title as the first.
            ToggleComponent(ToggleModel(false, onCheckedChange2 as (Boolean) -> Unit, title2), null, composer, 0, 2)
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Same layout as previewToggles, but each ToggleModel gets false as a fourth argument and the
     * callbacks are built with 16 and 17; index 24.
     */
    private fun previewTogglesNotLoading(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-199340461, changed, -1,
                    "com.syrino.android.ui.compose.components.toggle.ComposableSingletons\$ToggleComponentKt.lambda\$-199340461.<anonymous> (ToggleComponent.kt:107)")
            }
            val modifier = previewBackground(composer, 0)
            val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val uiNode = ComposeUiNode.Companion
            val constructor = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
            updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
            // First remembered slot, filled once with PreviewToggleLambda(16) and read back on
            // every later composition.
            var onCheckedChange = composer.rememberedValue()
            if (onCheckedChange === Composer.Empty) {
                onCheckedChange = PreviewToggleLambda(16)
                composer.updateRememberedValue(onCheckedChange)
            }
            val title = "Show Creator Community in your switcher".toMNString()
            // Checked toggle; the trailing false is what sets this body apart from previewToggles.
            ToggleComponent(ToggleModel(true, onCheckedChange as (Boolean) -> Unit, title, false), null, composer, 0, 2)
            VerticalSpacer200(null, composer, 0, 1)
            // The second slot is read after the first, keeping each callback tied to its own
            // toggle.
            var onCheckedChange2 = composer.rememberedValue()
            if (onCheckedChange2 === Composer.Empty) {
                onCheckedChange2 = PreviewToggleLambda(17)
                composer.updateRememberedValue(onCheckedChange2)
            }
            val title2 = "Show Creator Community in your switcher".toMNString()
            // Unchecked toggle, also passing false as the fourth ToggleModel argument.
            ToggleComponent(ToggleModel(false, onCheckedChange2 as (Boolean) -> Unit, title2, false), null, composer, 0, 2)
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders a tool approval card with no status, a title and a body text, with remembered
     * confirm and reject callbacks; index 25.
     */
    private fun previewSubdomainApprovalCard(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(535857064, changed, -1,
                    "com.syrino.android.features.chat.compose.ComposableSingletons\$ToolApprovalCardComponentKt.lambda\$535857064.<anonymous> (ToolApprovalCardComponent.kt:528)")
            }
            // toolApprovalCard gets null for the status and for every field after the body text,
            // so the card has only its title and body.
            val card = toolApprovalCard(null, "Set Up Your Subdomain?",
                "Choose the address members will use to reach your community.", null, null, null, null, null, null,
                null, 2033)
            // The confirm callback is built once with PreviewActionLambda(25) and then read back
            // from this slot.
            var onConfirm = composer.rememberedValue()
            if (onConfirm === Composer.Empty) {
                onConfirm = PreviewActionLambda(25)
                composer.updateRememberedValue(onConfirm)
            }
            // The reject slot is read second; swapping the two reads would swap which stored
            // callback each role receives.
            var onReject = composer.rememberedValue()
            if (onReject === Composer.Empty) {
                onReject = PreviewActionLambda(26)
                composer.updateRememberedValue(onReject)
            }
            // The card, confirm and reject callbacks come first; false and the nulls are passed to
            // ToolApprovalCardComponent's remaining parameters.
            ToolApprovalCardComponent(card, onConfirm as () -> Unit, onReject as () -> Unit, null, null, false,
                null, null, composer, 432, 248)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders a card with APPROVED status, the label Approved with a SUCCESS icon, two detail
     * lines and a Deactivate action in ERROR colour; index 26.
     */
    private fun previewApprovedCard(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1774498672, changed, -1,
                    "com.syrino.android.features.chat.compose.ComposableSingletons\$ToolApprovalCardComponentKt.lambda\$1774498672.<anonymous> (ToolApprovalCardComponent.kt:661)")
            }
            // Title and body are null here, so the card shows only its status label, icon, detail
            // lines and action text.
            val card = toolApprovalCard(CohostCardStatus.APPROVED, null, null, "Approved",
                CohostCardIcon.SUCCESS,
                listOf("All active members lose access", "This cannot be undone."), null, "Deactivate",
                CohostCardActionColor.ERROR, null, 1606)
            // Callbacks for this card use PreviewActionLambda with 19 and 20, each stored in its
            // own slot in the same read order as the other cards.
            var onConfirm = composer.rememberedValue()
            if (onConfirm === Composer.Empty) {
                onConfirm = PreviewActionLambda(19)
                composer.updateRememberedValue(onConfirm)
            }
            var onReject = composer.rememberedValue()
            if (onReject === Composer.Empty) {
                onReject = PreviewActionLambda(20)
                composer.updateRememberedValue(onReject)
            }
            // Called with the same trailing arguments as the other approval cards, so they differ
            // only in the card model and callbacks.
            ToolApprovalCardComponent(card, onConfirm as () -> Unit, onReject as () -> Unit, null, null, false,
                null, null, composer, 432, 248)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders an approved card for a created event with one label and value pair and a single view
     * action; index 27.
     */
    private fun previewCreatedEventCard(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1894048862, changed, -1,
                    "com.syrino.android.features.chat.compose.ComposableSingletons\$ToolApprovalCardComponentKt.lambda\$1894048862.<anonymous> (ToolApprovalCardComponent.kt:680)")
            }
            // toolApprovalCard builds the card with APPROVED status, title, body, the Created
            // label, a SUCCESS icon and one label and value pair. copy then replaces its actions
            // with exactly one VIEW action labelled View Event in PRIMARY colour.
            val card = toolApprovalCard(CohostCardStatus.APPROVED,
                "Created Thrift Haul Show & Tell", "Live in Events.", "Created", CohostCardIcon.SUCCESS, null,
                listOf("When" to "Thu, Oct 15, 7:00pm PDT"), null, null, null, 1952)
                .copy(actions = listOf(CohostCardAction(CohostCardActionType.VIEW,
                    MNString.fromString("View Event"), CohostCardActionColor.PRIMARY,
                    "https://community.example/events/1")))
            // This card takes its callbacks from PreviewCardActionLambda, built with 7 and 8,
            // rather than PreviewActionLambda.
            var onConfirm = composer.rememberedValue()
            if (onConfirm === Composer.Empty) {
                onConfirm = PreviewCardActionLambda(7)
                composer.updateRememberedValue(onConfirm)
            }
            var onReject = composer.rememberedValue()
            if (onReject === Composer.Empty) {
                onReject = PreviewCardActionLambda(8)
                composer.updateRememberedValue(onReject)
            }
            // The VIEW action sits in the card model; the confirm and reject callbacks are still
            // passed separately.
            ToolApprovalCardComponent(card, onConfirm as () -> Unit, onReject as () -> Unit, null, null, false,
                null, null, composer, 432, 248)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders a card with CANCELED status, the label Canceled, no icon, two detail lines and a
     * Deactivate action in ERROR colour; index 28.
     */
    private fun previewCanceledCard(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(882223054, changed, -1,
                    "com.syrino.android.features.chat.compose.ComposableSingletons\$ToolApprovalCardComponentKt.lambda\$882223054.<anonymous> (ToolApprovalCardComponent.kt:708)")
            }
            // Unlike the approved card, the icon argument is null, and the detail lines and action
            // stay the same.
            val card = toolApprovalCard(CohostCardStatus.CANCELED, null, null, "Canceled",
                null,
                listOf("All active members lose access", "This cannot be undone."), null, "Deactivate",
                CohostCardActionColor.ERROR, null, 1622)
            // Callbacks use PreviewActionLambda with 21 and 22, read from the slots in
            // confirm-then-reject order.
            var onConfirm = composer.rememberedValue()
            if (onConfirm === Composer.Empty) {
                onConfirm = PreviewActionLambda(21)
                composer.updateRememberedValue(onConfirm)
            }
            var onReject = composer.rememberedValue()
            if (onReject === Composer.Empty) {
                onReject = PreviewActionLambda(22)
                composer.updateRememberedValue(onReject)
            }
            ToolApprovalCardComponent(card, onConfirm as () -> Unit, onReject as () -> Unit, null, null, false,
                null, null, composer, 432, 248)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on index. Values 0 to 16 render inline, 17 to 28 delegate to the private bodies
     * above, and any other value falls to else and renders the plan deactivation warning card.
     * toInt keeps the sign of the Byte, so -1 also reaches else, and so does 29.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each inline branch ends by falling through to the final return Unit, while the delegated
        // branches return the helper's Unit at once; the result is Unit either way.
        when (index.toInt()) {
            // Index 0 renders a thread parent title for Book club with an empty list and false,
            // plus a remembered tap callback.
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-258215997, changed, -1,
                            "com.syrino.android.features.chat.compose.ComposableSingletons\$ThreadParentTitleComponentKt.lambda\$-258215997.<anonymous> (ThreadParentTitleComponent.kt:161)")
                    }
                    val model = ThreadParentTitleModel("Book club", emptyList(), false)
                    var onTapParent = composer.rememberedValue()
                    if (onTapParent === Composer.Empty) {
                        // PreviewActionLambda(9) is stored on the first composition and reused
                        // afterwards, so the component gets the same callback object each time.
                        onTapParent = PreviewActionLambda(9)
                        composer.updateRememberedValue(onTapParent)
                    }
                    ThreadParentTitleComponent(model, onTapParent as () -> Unit, null, composer, 48, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 1 renders one title bar with TRANSPARENT colour style, filling its leading,
            // content and trailing slots from the TitleComponentKt singletons and leaving the
            // footer slot null.
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1689559135, changed, -1,
                            "com.syrino.android.ui.compose.components.title.ComposableSingletons\$TitleComponentKt.lambda\$-1689559135.<anonymous> (TitleComponent.kt:271)")
                    }
                    TitleComponent(TitleModel(true, ColorStyle.TRANSPARENT), null,
                        `ComposableSingletons$TitleComponentKt`.transparentTitleLeading,
                        `ComposableSingletons$TitleComponentKt`.transparentTitleContent,
                        `ComposableSingletons$TitleComponentKt`.transparentTitleTrailing, null, null, composer, 28032, 98)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 2 stacks four title variants and an overlay surface in a column that has no
            // background, because materialize gets the bare Modifier.
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-298559981, changed, -1,
                            "com.syrino.android.ui.compose.components.title.ComposableSingletons\$TitleComponentKt.lambda\$-298559981.<anonymous> (TitleComponent.kt:195)")
                    }
                    // Column policy: children top to bottom, aligned to the start edge.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(Modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    // Plain title: TitleModel with only true, all three slots and a footer slot
                    // filled.
                    TitleComponent(TitleModel(true), null,
                        `ComposableSingletons$TitleComponentKt`.plainTitleLeading,
                        `ComposableSingletons$TitleComponentKt`.plainTitleContent,
                        `ComposableSingletons$TitleComponentKt`.plainTitleTrailing, null,
                        `ComposableSingletons$TitleComponentKt`.plainTitleFooter, composer, 1600896, 34)
                    // One DEFAULT style value is shared by the styled and compact titles below.
                    val style = ColorStyle.DEFAULT
                    // Styled title: DEFAULT colour style with leading, content and trailing slots
                    // and no footer.
                    TitleComponent(TitleModel(true, style), null,
                        `ComposableSingletons$TitleComponentKt`.styledTitleLeading,
                        `ComposableSingletons$TitleComponentKt`.styledTitleContent,
                        `ComposableSingletons$TitleComponentKt`.styledTitleTrailing, null, null, composer, 28032, 98)
                    // Compact title: content slot null, so only leading and trailing slots are
                    // passed.
                    TitleComponent(TitleModel(true, style), null,
                        `ComposableSingletons$TitleComponentKt`.compactTitleLeading, null,
                        `ComposableSingletons$TitleComponentKt`.compactTitleTrailing, null, null, composer, 24960, 106)
                    // Surface with a black colour at half alpha, white content colour and zero
                    // elevation, holding the overlay content from the singletons.
                    Surface(null, null, Color.Black.copy(alpha = 0.5f), Color.White, null, 0.dp,
                        `ComposableSingletons$TitleComponentKt`.overlaySurfaceContent, composer, 1576320, 51)
                    // Closes the column, so all five children above belong to it.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 3 emits no UI; the body only runs the skip check and the trace pair.
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1451769360, changed, -1,
                            "com.syrino.android.ui.compose.components.title.ComposableSingletons\$TitleComponentKt.lambda\$1451769360.<anonymous> (TitleComponent.kt:61)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 4 renders the text Example subheader at 16 sp in a single line, with ellipsis
            // for overflow.
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-854774715, changed, -1,
                            "com.syrino.android.ui.compose.components.title.ComposableSingletons\$TitleComponentKt.lambda\$-854774715.<anonymous> (TitleComponent.kt:216)")
                    }
                    // Overflowing text is cut with an ellipsis, and soft wrap is off in the call
                    // below.
                    val ellipsis = TextOverflow.Ellipsis
                    Text("Example subheader", null, Color.Unspecified, 16.sp, null, null, null, TextUnit.Unspecified,
                        null, null, TextUnit.Unspecified, ellipsis, false, 1, 0, null, null, composer, 3078, 3120, 120822)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 5 renders one grid card with a short title in a themed box, using the same
            // node steps as previewQuizRow.
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(2071694575, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocGridCardKt.lambda\$2071694575.<anonymous> (TocGridCard.kt:286)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    // tocGridRow gets only the title; the other row fields are passed as null.
                    TocGridCard(tocGridRow("Simplify to Amplify", null, null, null, null, 110), null, composer, 0, 2)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 6 renders a grid card whose title is long enough to test how the card copes
            // with overflow.
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-2050299367, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocGridCardKt.lambda\$-2050299367.<anonymous> (TocGridCard.kt:297)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    TocGridCard(tocGridRow("Auctor Vitae Commodo Et Ornare Vitae Dui, Curabitur Urna Mauris Maximus",
                        null, null, null, null, 94), null, composer, 0, 2)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 7 stacks two grid cards in a themed column, a section followed by a lesson.
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(549597328, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocGridCardKt.lambda\$549597328.<anonymous> (TocGridCard.kt:313)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    // A column policy replaces the box policy here so the two cards sit one above
                    // the other.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    val kind = TocMediaKind.NONE
                    // The section card has media kind NONE, TOP rounded borders and, after copy,
                    // one child id of 2.
                    TocGridCard(tocGridRow("Launch with Success", kind, "Section", TableOfContentItemType.SECTION,
                        TableOfContentItemRoundedBorders.TOP, 48).copy(childItemIds = listOf(2L)), null, composer, 0, 2)
                    // The lesson card has BOTTOM rounded borders, so the pair uses the TOP and
                    // BOTTOM ends of a group.
                    TocGridCard(tocGridRow("Design For Delight", kind, "Lesson", null,
                        TableOfContentItemRoundedBorders.BOTTOM, 56), null, composer, 0, 2)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 8 renders a leading element in the PLAYING playback state at the list sizes.
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1203358447, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocLeadingElementKt.lambda\$1203358447.<anonymous> (TocLeadingElement.kt:497)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    // Element and icon sizes come from the TOC_LIST constants, so this preview
                    // uses the same sizes as the list rows.
                    TocLeadingElement(leadingElement(null, TocPlaybackState.PLAYING, 19),
                        TOC_LIST_LEADING_ELEMENT_SIZE, TOC_LIST_LEADING_ICON_SIZE, null, composer, 432, 8)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 9 is index 8 with the LOADING playback state.
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-53519381, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocLeadingElementKt.lambda\$-53519381.<anonymous> (TocLeadingElement.kt:512)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    // Only the playback state differs from index 8; media kind is null here too.
                    TocLeadingElement(leadingElement(null, TocPlaybackState.LOADING, 19),
                        TOC_LIST_LEADING_ELEMENT_SIZE, TOC_LIST_LEADING_ICON_SIZE, null, composer, 432, 8)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 10 renders a leading element with media kind NONE and no playback state.
            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-2097745423, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocLeadingElementKt.lambda\$-2097745423.<anonymous> (TocLeadingElement.kt:527)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    // Media kind is set and playback state is null, the reverse of indices 8 and
                    // 9.
                    TocLeadingElement(leadingElement(TocMediaKind.NONE, null, 30),
                        TOC_LIST_LEADING_ELEMENT_SIZE, TOC_LIST_LEADING_ICON_SIZE, null, composer, 432, 8)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 11 renders a thumbnail for VIDEO media with no playback state.
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(284742673, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocLeadingElementKt.lambda\$284742673.<anonymous> (TocLeadingElement.kt:542)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    // TocThumbnail takes the leadingElement model without the explicit element and
                    // icon sizes that TocLeadingElement needs.
                    TocThumbnail(leadingElement(TocMediaKind.VIDEO, null, 30), null, composer, 0, 2)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 12 renders a thumbnail in the PLAYING playback state.
            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1720996859, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocLeadingElementKt.lambda\$1720996859.<anonymous> (TocLeadingElement.kt:553)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    TocThumbnail(leadingElement(null, TocPlaybackState.PLAYING, 19), null, composer, 0, 2)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 13 renders a thumbnail with media kind NONE.
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1264280857, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocLeadingElementKt.lambda\$-1264280857.<anonymous> (TocLeadingElement.kt:564)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    TocThumbnail(leadingElement(TocMediaKind.NONE, null, 14), null, composer, 0, 2)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 14 renders a five-row group in a themed column: a section followed by its four
            // children, with rounded borders only at the top and bottom ends.
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-506887045, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocListRowKt.lambda\$-506887045.<anonymous> (TocListRow.kt:179)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    // The section row has id 1, TOP rounded borders and child ids 2 to 5 after
                    // copy, which match the ids of the four rows emitted after it.
                    TocListRow(tocRow(1L, "Launch with Success", null, null, "Section · Audio · 5:17",
                        TableOfContentItemType.SECTION, null, TableOfContentItemRoundedBorders.TOP, 972)
                        .copy(childItemIds = listOf(2L, 3L, 4L, 5L)), null, composer, 0, 2)
                    // Row 2 passes null for every field except id and title.
                    TocListRow(tocRow(2L, "Clarity Before Completeness", null, null, null, null, null, null, 1916),
                        null, composer, 0, 2)
                    // Row 3 is the only row with the PLAYING playback state.
                    TocListRow(tocRow(3L, "Simplify to Amplify", null, null, "Lesson · Audio · 1:24 left", null,
                        TocPlaybackState.PLAYING, null, 1452), null, composer, 0, 2)
                    // Row 4 has media kind NONE and the subtitle Lesson.
                    TocListRow(tocRow(4L, "Design For Delight", null, TocMediaKind.NONE, "Lesson", null, null, null,
                        2020), null, composer, 0, 2)
                    // Row 5 closes the group with BOTTOM rounded borders.
                    TocListRow(tocRow(5L, "Auctor Vitae Commodo", null, null, null, null, null,
                        TableOfContentItemRoundedBorders.BOTTOM, 764), null, composer, 0, 2)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 15 renders two rows in THUMBNAIL display inside a themed column.
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(975318195, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocListRowKt.lambda\$975318195.<anonymous> (TocListRow.kt:224)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    // The display type goes in as the third tocRow argument for both rows.
                    val type = TableOfContentsDisplayType.THUMBNAIL
                    // The first row is an audio lesson with TOP borders.
                    TocListRow(tocRow(1L, "Simplify to Amplify", type, null, "Lesson · Audio · 1:24 left", null, null,
                        TableOfContentItemRoundedBorders.TOP, 936), null, composer, 0, 2)
                    // The second row has VIDEO media and BOTTOM borders, so the two rows form one
                    // group.
                    TocListRow(tocRow(2L, "Your Ideal Member Wants You to Bother Them", type, TocMediaKind.VIDEO,
                        "Lesson · Video · 9:55", null, null, TableOfContentItemRoundedBorders.BOTTOM, 992), null,
                        composer, 0, 2)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Index 16 renders one row with a long title and subtitle, plus preview text, in a
            // themed box.
            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1639740829, changed, -1,
                            "com.syrino.android.features.course.compose.components.ComposableSingletons\$TocListRowKt.lambda\$-1639740829.<anonymous> (TocListRow.kt:254)")
                    }
                    val theme = MNTheme
                    val modifier = LayoutSupport.applyTheme(theme, composer, 6,
                        Modifier.background(theme.getColors(composer, 6).surface))
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    LayoutSupport.setMeasurePolicyAndLocals(uiNode, composer, policy, composer, localMap)
                    updater.set(materialized, NodeSupport.updateCompositeKeyHash(uiNode, composer, keyHash, composer))
                    // copy sets previewText from the R.string.preview resource via
                    // MNString.fromStringRes, which tocRow itself does not set here.
                    TocListRow(tocRow(1L,
                        "Auctor Vitae Commodo Et Ornare Vitae Dui, Curabitur Urna Mauris Maximus", null, null,
                        "Section Title That Runs Long · Audio · 1:05:17", null, null,
                        TableOfContentItemRoundedBorders.BOTH, 1004)
                        .copy(previewText = MNString.fromStringRes(R.string.preview)), null, composer, 0, 2)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Indices 17 to 28 hand both arguments unchanged to the private bodies above and
            // return their Unit.
            17 -> return previewQuizRow(p1, p2)
            18 -> return previewSimpleToc(p1, p2)
            19 -> return previewThumbnailToc(p1, p2)
            20 -> return previewGridToc(p1, p2)
            21 -> return previewCompletedToc(p1, p2)
            22 -> return previewLoadingToc(p1, p2)
            23 -> return previewToggles(p1, p2)
            24 -> return previewTogglesNotLoading(p1, p2)
            25 -> return previewSubdomainApprovalCard(p1, p2)
            26 -> return previewApprovedCard(p1, p2)
            27 -> return previewCreatedEventCard(p1, p2)
            28 -> return previewCanceledCard(p1, p2)
            else -> {
                // Any index outside 0 to 28 lands here and renders a warning card with no status,
                // a title that asks whether to deactivate a plan, and two detail lines.
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1537426908, changed, -1,
                            "com.syrino.android.features.chat.compose.ComposableSingletons\$ToolApprovalCardComponentKt.lambda\$1537426908.<anonymous> (ToolApprovalCardComponent.kt:726)")
                    }
                    // The icon is WARNING, the body and status are null, and the two detail lines
                    // match those on the approved and canceled cards.
                    val card = toolApprovalCard(null,
                        "Deactivate Plan \"Founding Member\"?", null, null, CohostCardIcon.WARNING,
                        listOf("All active members lose access", "This cannot be undone."), null, null, null, null,
                        1485)
                    var onConfirm = composer.rememberedValue()
                    if (onConfirm === Composer.Empty) {
                        // PreviewCardActionLambda is built with 1 and 2; each is stored once and
                        // read back in confirm-then-reject order.
                        onConfirm = PreviewCardActionLambda(1)
                        composer.updateRememberedValue(onConfirm)
                    }
                    var onReject = composer.rememberedValue()
                    if (onReject === Composer.Empty) {
                        onReject = PreviewCardActionLambda(2)
                        composer.updateRememberedValue(onReject)
                    }
                    // The same trailing arguments as the other approval cards, so only the card
                    // model and the callbacks differ.
                    ToolApprovalCardComponent(card, onConfirm as () -> Unit, onReject as () -> Unit, null,
                        null, false, null, null, composer, 432, 248)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Reached by every inline branch, whether it ran or skipped, so invoke returns Unit on
        // each path.
        return Unit
    }
}
