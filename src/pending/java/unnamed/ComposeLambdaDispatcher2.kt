/*
 * Dispatches a two-argument call to one of many bodies, picked by the byte kind and working on the
 * single captured object this0, which each branch casts to the type it expects. Most branches are
 * composable bodies. They take a Composer and a change mask, run only when the composer says so
 * and otherwise skip to the end of their group. They build layout nodes or call UI components in a
 * fixed order, because the composer matches groups and nodes by position. The other branches are
 * plain callbacks: scroll and pointer handlers, a selectable comparator, snapshot apply observers,
 * a flow context check and a content-receive handler. Most branches return Unit, but the
 * comparator, context check, scroll and receive branches return their own values.
 */
package unnamed

import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.content.TransferableContent
import androidx.compose.foundation.content.internal.getReceiveContentConfiguration
import androidx.compose.foundation.content.readPlainText
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.Scrollable2DNode
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.selection.Selectable
import androidx.compose.foundation.text.selection.inARow
import androidx.compose.material.SnackbarData
import androidx.compose.material.TabKt
import androidx.compose.material.TextKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ClipMetadata
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.ChoiceData
import com.syrino.android.data.models.RadioGroupItem
import com.syrino.android.extensions.simpleName
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.badges.extensions.toAvatarModel
import com.syrino.android.features.drawer.pages.NetworkSwitcherDrawer
import com.syrino.android.features.drawer.pages.SwitcherPageFragment
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonModel
import com.syrino.android.features.feed.compose.cards.components.pollcontent.HotColdPollContent
import com.syrino.android.features.feed.compose.cards.components.pollcontent.HotColdPollContentModel
import com.syrino.android.features.feed.compose.cards.components.pollcontent.MultipleChoicePollContent
import com.syrino.android.features.feed.compose.cards.components.pollcontent.MultipleChoicePollContentModel
import com.syrino.android.features.feed.compose.cards.components.pollcontent.PercentagePollContent
import com.syrino.android.features.feed.compose.cards.components.pollcontent.PercentagePollContentModel
import com.syrino.android.features.feed.compose.cards.components.pollcontent.PollContentModel
import com.syrino.android.features.feed.compose.cards.components.pollcontent.PollFooter
import com.syrino.android.features.feed.compose.cards.components.questioncontent.AnswererAvatars
import com.syrino.android.features.feed.compose.cards.components.questioncontent.QuestionContentModel
import com.syrino.android.features.feed.compose.cards.components.questioncontent.QuestionText
import com.syrino.android.features.feed.compose.cards.components.questioncontent.ShareAnswerButton
import com.syrino.android.features.feed.compose.cards.components.themedcontent.LocalThemedContentColor
import com.syrino.android.features.feed.compose.screens.pinnedfeed.PinnedFeedFragment
import com.syrino.android.features.gamification.screens.SendGiftDialog
import com.syrino.android.features.media.attachments.BaseAttachment
import com.syrino.android.features.media.attachments.EmptyAttachment
import com.syrino.android.features.migration.screens.SentVerifyEmailPopup
import com.syrino.android.features.migration.screens.SentVerifyEmailScreen
import com.syrino.android.features.notifications.screens.`ComposableSingletons$NotificationFragmentKt`
import com.syrino.android.features.notifications.screens.NotificationFragment
import com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog
import com.syrino.android.features.quiz.screens.QuizQuestionFragment
import com.syrino.android.features.quiz.screens.QuizQuestionScreen
import com.syrino.android.features.search.components.SearchResultSegmentComponent
import com.syrino.android.features.search.models.SearchResultSegmentModel
import com.syrino.android.features.search.models.SearchResultSegmentModelAdapter
import com.syrino.android.ui.components.search.SearchComponent
import com.syrino.android.ui.components.search.SearchModel
import com.syrino.android.ui.compose.components.attachments.AudioPlaybackSource
import com.syrino.android.ui.compose.components.attachments.AudioPlayerComponent
import com.syrino.android.ui.compose.components.attachments.rememberAudioPlayerModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleCautionButtonStyle
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleTertiaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleWarningButtonStyle
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.popups.PopupLayout
import com.syrino.android.ui.compose.components.popups.PopupLayoutKt
import com.syrino.android.ui.compose.components.spacer.HorizontalSpacer150
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer200
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer300
import com.syrino.android.ui.compose.components.tabs.TabItem
import com.syrino.android.ui.compose.components.tabs.TabsModel
import com.syrino.android.ui.compose.components.tabs.TabsSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel
import com.syrino.android.ui.compose.components.title.ColorStyle
import com.syrino.android.ui.compose.components.title.NavigationMode
import com.syrino.android.ui.compose.components.title.NavigationTitleComponent
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.transitiveCoroutineParent
import kotlinx.coroutines.launch

/**
 * Runs the body of one of several composable and callback lambdas, chosen by [kind],
 * against the captured value [this0].
 */
class ComposeLambdaDispatcher2(@JvmField val `this0`: Any?, @JvmField val kind: Byte) :
    Function2<Any?, Any?, Any?> {
  /**
   * The result type depends on the branch. Composable branches and most callbacks return Unit. The
   * scroll branches and the content-receive branch return true, the comparator returns an Int
   * sign, the context check returns a running count, and the two text-menu branches return a
   * String. A kind with no matching branch falls to the audio branch, so each kind a caller passes
   * must match the type of this0, or the first cast throws ClassCastException.
   */
  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    return when (kind) {
      // Renders a lesson row: a weighted column holding a label, the title and an optional unlock
      // date, then a spacer, then a square box holding a lock or chevron icon.
      0.toByte() -> {
        val lesson = `this0` as NextLessonModel
        val composer = p1 as Composer
        val changed = p2 as Int
        // Each composable branch hands shouldExecute two values: whether the low two bits of the
        // change mask differ from 0b10, and the low bit itself. When it returns false, the whole
        // body is replaced by skipToGroupEnd, so nothing below runs on that pass.
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
          if (isTraceInProgress()) {
            traceEventStart(-1022242291, changed, -1,
                "com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonCard.<anonymous> (NextLessonCard.kt:71)")
          }
          val companion = Modifier
          val theme = MNTheme
          // The row fills the width and takes horizontal padding from the theme's spacing200
          // value. The trailing 6 passed to the theme getters is the change mask those composable
          // getters receive.
          val rowModifier = companion.fillMaxWidth()
              .padding(horizontal = theme.getSpaces(composer, 6).spacing200)
          val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
          val rowHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
          val rowLocals = composer.currentCompositionLocalMap
          val rowMaterialized = composer.materializeModifier(rowModifier)
          val rowConstructor = ComposeUiNode.Constructor
          // Node creation needs an applier, and invalidApplier is reached only when there is none.
          // The same guard comes before every node built in this class.
          if (composer.applier == null) {
            invalidApplier()
          }
          composer.startReusableNode()
          // On first composition a new layout node is created; on later passes the existing node
          // at this position is reused. This is why the node calls must stay in the same order on
          // every pass.
          if (composer.inserting) {
            composer.createNode(rowConstructor)
          } else {
            composer.useNode()
          }
          val rowUpdater = Updater.constructor_impl(composer)
          // The measure policy and composition locals are pushed to the node first, then the
          // materialized modifier and the composite key hash, the same sequence used for every
          // node in this class.
          NodeUpdaters.setMeasurePolicyAndLocals(ComposeUiNode, rowUpdater, rowPolicy, rowUpdater, rowLocals)
          Updater.set_impl_2(rowUpdater, rowMaterialized,
              NodeSupport.applyCompositeKeyHash(ComposeUiNode, rowUpdater, rowHash, rowUpdater))
          // Weight 1 gives the text column all row width left after the spacer and icon box are
          // measured, so long titles wrap instead of pushing the icon out.
          val columnModifier = with(RowScopeInstance) { companion.weight(1f) }
          val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.End, composer, 48)
          val columnHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
          val columnLocals = composer.currentCompositionLocalMap
          val columnMaterialized = composer.materializeModifier(columnModifier)
          val columnConstructor = ComposeUiNode.Constructor
          if (composer.applier == null) {
            invalidApplier()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(columnConstructor)
          } else {
            composer.useNode()
          }
          val columnUpdater = Updater.constructor_impl(composer)
          NodeUpdaters.setMeasurePolicyAndLocals(ComposeUiNode, columnUpdater, columnPolicy, columnUpdater, columnLocals)
          Updater.set_impl_2(columnUpdater, columnMaterialized,
              NodeSupport.applyCompositeKeyHash(ComposeUiNode, columnUpdater, columnHash, columnUpdater))
          // The label is uppercased with Locale.ROOT, so the result does not change with the
          // device language rules.
          val nextLabel = stringResource(R.string.next, composer, 0).uppercase(Locale.ROOT)
          TextComponent(TextModel(nextLabel.toMNString(), null, ComposeSupport.labelColor(theme, composer, 6), false,
              false, false, false, 0, 0, false, false, false, 0, 8186, null),
              theme.getTypography(composer, 6).labelSmall, null, null, null, null, composer, 0, 60)
          val title = lesson.title.toMNString()
          val titleColor: Color
          // Both color branches sit in replace groups with distinct keys, so switching a lesson
          // between locked and unlocked swaps the group instead of reusing slots from the other
          // branch.
          if (lesson.isLocked) {
            composer.startReplaceGroup(-1048376356)
            titleColor = theme.getColors(composer, 6).textTertiary
            composer.endReplaceGroup()
          } else {
            composer.startReplaceGroup(-1048288099)
            titleColor = theme.getColors(composer, 6).textPrimary
            composer.endReplaceGroup()
          }
          // Unlike the label, the title passes true in its fourth slot and 2 in its eighth.
          TextComponent(TextModel(title, null, titleColor, true, false, false, false, 2, 0, false, false, false, 0,
              8034, null), theme.getTypography(composer, 6).bodyBold, null, null, null, null, composer, 0, 60)
          val unlockDate = lesson.unlockDate
          // The null and non-null cases open groups with different keys and share the single
          // endReplaceGroup below, so the group count stays balanced whether or not the date is
          // shown.
          if (unlockDate == null) {
            composer.startReplaceGroup(-1047482379)
          } else {
            composer.startReplaceGroup(-1047482378)
            TextComponent(TextModel(unlockDate.toMNString(), null, NodeSupport.captionColor(theme, composer, 6),
                false, false, false, false, 0, 0, false, false, false, 0, 8186, null),
                theme.getTypography(composer, 6).labelSmall, null, null, null, null, composer, 0, 60)
          }
          composer.endReplaceGroup()
          // Closes the column node. Everything after this goes into the row as a sibling of the
          // column.
          composer.endNode()
          HorizontalSpacer150(null, composer, 0, 1)
          val boxModifier = companion.size(theme.getSpaces(composer, 6).spacing300)
          // A centered box that does not propagate minimum constraints, sized by the theme's
          // spacing300 on both axes.
          val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
          val boxHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
          val boxLocals = composer.currentCompositionLocalMap
          val boxMaterialized = composer.materializeModifier(boxModifier)
          val boxConstructor = ComposeUiNode.Constructor
          if (composer.applier == null) {
            invalidApplier()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(boxConstructor)
          } else {
            composer.useNode()
          }
          val boxUpdater = Updater.constructor_impl(composer)
          NodeUpdaters.setMeasurePolicyAndLocals(ComposeUiNode, boxUpdater, boxPolicy, boxUpdater, boxLocals)
          Updater.set_impl_2(boxUpdater, boxMaterialized,
              NodeSupport.applyCompositeKeyHash(ComposeUiNode, boxUpdater, boxHash, boxUpdater))
          // A locked lesson shows the lock icon and an unlocked one the chevron. Both use the
          // label color and an empty content description.
          if (lesson.isLocked) {
            composer.startReplaceGroup(-721141182)
            IconComponent(IconModel(R.drawable.lock_fill_16, ComposeSupport.labelColor(theme, composer, 6),
                MNString.EMPTY, null), null, composer, 0, 2)
            composer.endReplaceGroup()
          } else {
            composer.startReplaceGroup(-720788836)
            IconComponent(IconModel(R.drawable.chevron_forward_16, ComposeSupport.labelColor(theme, composer, 6),
                MNString.EMPTY, null), null, composer, 0, 2)
            composer.endReplaceGroup()
          }
          // finishRowLayout is called on every pass that ran the body, and traceEventEnd runs only
          // when it returns true.
          if (ComposeSupport.finishRowLayout(composer)) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // Renders a notification title, passing in a remembered composable lambda built from the
      // fragment along with a shared singleton lambda for the other slot.
      1.toByte() -> {
        val fragment = `this0` as NotificationFragment
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
          if (isTraceInProgress()) {
            traceEventStart(-348197630, changed, -1,
                "com.syrino.android.features.notifications.screens.NotificationFragment.TitleComponentSlot.<anonymous> (NotificationFragment.kt:114)")
          }
          // rememberComposableLambda keeps one lambda instance per call site across recompositions
          // and updates what it captures, so the title does not see a new lambda on each pass.
          TitleComponent(TitleModel(true, ColorStyle.DEFAULT), null, null,
              rememberComposableLambda(1180018589, true, NotificationTitleContent(fragment, 1), composer, 54),
              `ComposableSingletons$NotificationFragmentKt`.`lambda$612046366`, null, null, composer, 27648, 102)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // A scroll callback that forwards the ScrollScope and the Int argument to the pager state's
      // updateTargetPage.
      2.toByte() -> {
        (`this0` as PagerState).updateTargetPage(p1 as ScrollScope, p2 as Int)
        Unit
      }
      // Renders the pinned feed's navigation title with a back arrow and an actions slot.
      3.toByte() -> {
        val fragment = `this0` as PinnedFeedFragment
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
          if (isTraceInProgress()) {
            traceEventStart(-175760572, changed, -1,
                "com.syrino.android.features.feed.compose.screens.pinnedfeed.PinnedFeedFragment.TitleComponentSlot.<anonymous> (PinnedFeedFragment.kt:111)")
          }
          // The first character is uppercased with Locale.ROOT and the rest is kept as it is, so
          // "my feed" becomes "My feed". An empty title skips this and stays empty, which also
          // avoids indexing character 0 of an empty string.
          var value = fragment.feedTitle.value as String
          if (value.length > 0) {
            value = value[0].toString().uppercase(Locale.ROOT) + value.substring(1)
          }
          // When the space is not a Network, the capitalized title and the space name are filled
          // into a string template. For a Network the plain title is used alone.
          NavigationTitleComponent(null,
              if (fragment.space !is Network) {
                MNString.fromStringRes(R.string.filtered_feed_title_template, value, fragment.space.name)
              } else {
                MNString.fromString(value)
              }, null, true, null, NavigationMode.Back, null,
              rememberComposableLambda(-165171817, true, PinnedFeedActionsContent(fragment, 26), composer, 54),
              composer, 12782592, 85)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // Renders poll content: a centered title, then the body for the poll's concrete subtype,
      // then a footer with visibility, vote count and the responses callback.
      4.toByte() -> {
        val poll = `this0` as PollContentModel
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
          if (isTraceInProgress()) {
            traceEventStart(910854609, changed, -1,
                "com.syrino.android.features.feed.compose.cards.components.pollcontent.PollContentComponent.<anonymous>.<anonymous> (PollContentComponent.kt:143)")
          }
          // The themed content color is read once from the composition local and used for both the
          // title and the footer, so they always match.
          val contentColor = composer.consume(LocalThemedContentColor)
          TextComponent(TextModel(poll.pollTitle.toMNString(), null, contentColor, true, false, false, true, 0, 0,
              false, false, false, 0, 8082, null),
              MNTheme.getTypography(composer, 6).bodyTallBold.copyWithAlignment(TextAlign.Center),
              Modifier.fillMaxWidth(), null, null, null, composer, 384, 56)
          VerticalSpacer300(null, composer, 0, 1)
          // Only three subtypes are handled, each in its own replace group. Any other
          // PollContentModel subtype throws the error returned by noBranchMatched instead of
          // rendering.
          if (poll is MultipleChoicePollContentModel) {
            composer.startReplaceGroup(-842014759)
            MultipleChoicePollContent(poll, null, composer, 0, 2)
            composer.endReplaceGroup()
          } else if (poll is HotColdPollContentModel) {
            composer.startReplaceGroup(-842011982)
            HotColdPollContent(poll, null, composer, 0, 2)
            composer.endReplaceGroup()
          } else {
            if (poll !is PercentagePollContentModel) {
              throw BranchErrors.noBranchMatched(composer, -842016687)
            }
            composer.startReplaceGroup(-842009323)
            PercentagePollContent(poll, null, composer, 0, 2)
            composer.endReplaceGroup()
          }
          VerticalSpacer200(null, composer, 0, 1)
          PollFooter(poll.isPublic, poll.voteCount, contentColor, poll.onPublicResponsesClick, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // A float callback that passes the value and the captured MutableFloatState to a PopupLayout
      // helper.
      5.toByte() -> {
        PopupLayoutKt.`_access$PopupLayout$lambda$16$2`(`this0` as MutableFloatState, p1 as Float)
        Unit
      }
      // Renders the profile preview dialog's content by calling its DialogContent inside the skip
      // and trace wrapper.
      6.toByte() -> {
        val dialog = `this0` as ProfilePreviewDialog
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
          if (isTraceInProgress()) {
            traceEventStart(-291507759, changed, -1,
                "com.syrino.android.features.profile.screens.preview.ProfilePreviewDialog.Content.<anonymous> (ProfilePreviewDialog.kt:77)")
          }
          dialog.DialogContent(composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // A float callback that writes the value through PullRefreshState's position setter.
      7.toByte() -> {
        PullRefreshState.`_access$set_position`(`this0` as PullRefreshState, p1 as Float)
        Unit
      }
      // Renders a question card: the text, then the answerer avatars only when there are any, then
      // a share button only when a click handler is set.
      8.toByte() -> {
        val question = `this0` as QuestionContentModel
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
          if (isTraceInProgress()) {
            traceEventStart(-1106830255, changed, -1,
                "com.syrino.android.features.feed.compose.cards.components.questioncontent.QuestionContentComponent.<anonymous> (QuestionContentComponent.kt:102)")
          }
          QuestionText(question.questionText, composer, 0)
          // Each optional section opens a group with its own key in both cases and closes it once
          // after the if, so the group structure stays balanced when a section is absent.
          if (!question.answererAvatarUrls.isEmpty()) {
            composer.startReplaceGroup(-1116028159)
            VerticalSpacer200(null, composer, 0, 1)
            AnswererAvatars(question.answererAvatarUrls, composer, 0)
          } else {
            composer.startReplaceGroup(-1120559119)
          }
          composer.endReplaceGroup()
          val onShareAnswerClick = question.onShareAnswerClick
          if (onShareAnswerClick == null) {
            composer.startReplaceGroup(-1115814074)
          } else {
            composer.startReplaceGroup(-1115814073)
            VerticalSpacer300(null, composer, 0, 1)
            ShareAnswerButton(onShareAnswerClick, composer, 0)
          }
          composer.endReplaceGroup()
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // Renders the current quiz question. It shows nothing when the view model has no question
      // yet.
      9.toByte() -> {
        val fragment = `this0` as QuizQuestionFragment
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
          if (isTraceInProgress()) {
            traceEventStart(1490563521, changed, -1,
                "com.syrino.android.features.quiz.screens.QuizQuestionFragment.Screen.<anonymous> (QuizQuestionFragment.kt:124)")
          }
          val question = fragment.viewModel.question
          if (question == null) {
            composer.startReplaceGroup(-288768163)
            composer.endReplaceGroup()
          } else {
            composer.startReplaceGroup(-288768162)
            // The attachment is remembered and rebuilt only when the question changes. A question
            // without an attachment gets an EmptyAttachment, so the screen always receives a
            // non-null BaseAttachment.
            val questionChanged = composer.changed(question)
            var attachment = composer.rememberedValue()
            if (questionChanged || attachment === Composer.Empty) {
              attachment = if (question.post.hasAttachment) question.postAttachment else EmptyAttachment()
              composer.updateRememberedValue(attachment)
            }
            val questionIndex = fragment.questionIndex
            val quizQuestionCount = fragment.quiz.quizQuestionCount
            val postTitle = question.postTitle
            // Each raw choice becomes a RadioGroupItem that keeps the choice id and text. Only the
            // id and text come from the data; the remaining arguments are fixed.
            val choices = (question.choices.rawDataList as Iterable<ChoiceData>).map { data ->
              RadioGroupItem(data.id, data.text, null, 4, null)
            }
            // The stored answer is looked up by questionIndex, so a question visited again shows
            // its earlier selection.
            val answer = fragment.quiz.getAnswer(fragment.questionIndex)
            // The selection handler captures both the fragment and the question, so it is rebuilt
            // when either instance changes. The attachment click handler below depends on the
            // question alone.
            val selectionChanged = composer.changedInstance(fragment) or composer.changedInstance(question)
            var onAnswerSelected = composer.rememberedValue()
            if (selectionChanged || onAnswerSelected === Composer.Empty) {
              onAnswerSelected = AnswerSelectedAction(fragment, question, 7)
              composer.updateRememberedValue(onAnswerSelected)
            }
            val questionInstanceChanged = composer.changedInstance(question)
            var onAttachmentClick = composer.rememberedValue()
            if (questionInstanceChanged || onAttachmentClick === Composer.Empty) {
              onAttachmentClick = AttachmentClickAction(question, 1)
              composer.updateRememberedValue(onAttachmentClick)
            }
            QuizQuestionScreen(questionIndex, quizQuestionCount, postTitle, choices, answer,
                onAnswerSelected as (String) -> Unit, null, attachment as BaseAttachment,
                onAttachmentClick as () -> Unit, fragment.quiz.space, composer, 0, 64)
            composer.endReplaceGroup()
          }
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // An apply observer for the Recomposer. It records changed state objects as invalidations
      // and then resumes whatever continuation the recomposer hands back.
      10.toByte() -> {
        val recomposer = `this0` as Recomposer
        val applied = p1 as Set<Any?>
        // The state check, the invalidation updates and the call to c() all happen while holding
        // the lock in d, so they cannot interleave with other threads that use the same lock.
        val continuation = synchronized(recomposer.d) {
          // Changes are recorded only while the recomposer state is Idle or higher. Below that the
          // block yields null and nothing is resumed.
          if ((recomposer.w.value as Recomposer.State) >= Recomposer.State.Idle) {
            val invalidations = recomposer.i
            // Both paths apply the same filter. Values that are not StateObjectImpl are always
            // added, and StateObjectImpl values are added only when isReadIn reports a read for
            // ReaderKind(1). The ScatterSetWrapper path iterates the backing set directly instead
            // of going through the Set interface.
            if (applied is ScatterSetWrapper<*>) {
              applied.set.forEach { value ->
                if (value !is StateObjectImpl || value.isReadIn(ReaderKind(1))) {
                  invalidations.add(value)
                }
              }
            } else {
              for (value in applied) {
                if (value is StateObjectImpl && !value.isReadIn(ReaderKind(1))) {
                  continue
                }
                invalidations.add(value)
              }
            }
            recomposer.c()
          } else {
            null
          }
        }
        // The continuation is resumed after the lock is released, so code it runs cannot block on
        // that same lock.
        continuation?.resumeWith(Result.success(Unit))
        Unit
      }
      // Folds over the emitting coroutine's context, checking it against the collector's context.
      // The Int argument is the running count and the returned value is the new count.
      11.toByte() -> {
        val collector = `this0` as SafeCollector<*>
        var count = p1 as Int
        val element = p2 as CoroutineContext.Element
        val key = element.key
        val collectElement = collector.collectContext[key]
        // For a non-Job element, a match with the collector's element for the same key adds one. A
        // mismatch sets the count to Int.MIN_VALUE, so later additions cannot bring it back near
        // the number of matches. Two matching elements take 0 to 2, but one mismatch leaves the
        // count near Int.MIN_VALUE.
        if (key !== Job) {
          if (element !== collectElement) {
            count = Int.MIN_VALUE
          } else {
            count++
          }
        } else {
          val collectJob = collectElement as Job?
          val emissionParentJob = (element as Job).transitiveCoroutineParent(collectJob)
          if (emissionParentJob !== collectJob) {
            throw IllegalStateException(
                "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                    emissionParentJob + ", expected child of " + collectJob +
                    ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
          }
          // A matching Job counts only when the collector has a job. With no collector job there
          // is nothing to count.
          if (collectJob != null) {
            count++
          }
        }
        count
      }
      // Handles a two-axis scroll delta by launching a coroutine on the node's scope. It returns
      // true at once, before the scroll itself has run.
      12.toByte() -> {
        val node = `this0` as Scrollable2DNode
        val x = p1 as Float
        val y = p2 as Float
        node.coroutineScope.launch(block = ScrollDeltaBlock(node, x, y, null, 0) as suspend CoroutineScope.() -> Unit)
        true
      }
      // Same as the previous branch but for a ScrollableNode. The last ScrollDeltaBlock argument
      // is 1 here and 0 there, which selects the node kind the block works with.
      13.toByte() -> {
        val node = `this0` as ScrollableNode
        val x = p1 as Float
        val y = p2 as Float
        node.coroutineScope.launch(block = ScrollDeltaBlock(node, x, y, null, 1) as suspend CoroutineScope.() -> Unit)
        true
      }
      // Renders a search component preview inside a centered, padded box. The captured Modifier is
      // applied to the search component, not to the box.
      14.toByte() -> {
        val searchModifier = `this0` as Modifier
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
          if (isTraceInProgress()) {
            traceEventStart(1560703024, changed, -1,
                "com.syrino.android.ui.components.search.SearchComponentPreview.<anonymous> (SearchComponent.kt:177)")
          }
          val theme = MNTheme
          val boxModifier = Modifier.padding(horizontal = theme.getSpaces(composer, 6).spacing200,
              vertical = theme.getSpaces(composer, 6).spacing100)
          val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
          val boxHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
          val boxLocals = composer.currentCompositionLocalMap
          val boxMaterialized = composer.materializeModifier(boxModifier)
          val boxConstructor = ComposeUiNode.Constructor
          if (composer.applier == null) {
            invalidApplier()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(boxConstructor)
          } else {
            composer.useNode()
          }
          val boxUpdater = Updater.constructor_impl(composer)
          NodeUpdaters.setMeasurePolicyAndLocals(ComposeUiNode, boxUpdater, boxPolicy, boxUpdater, boxLocals)
          Updater.set_impl_2(boxUpdater, boxMaterialized,
              NodeSupport.applyCompositeKeyHash(ComposeUiNode, boxUpdater, boxHash, boxUpdater))
          // The SearchModel is built with every optional argument left out, so it shows default
          // content.
          SearchComponent(SearchModel(null, null, null, null, null, 31, null), searchModifier, composer, 0, 0)
          // Closes the box node opened above. The search component is its only child.
          composer.endNode()
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // Renders a search result segment. It picks a badge or a member-category model for the
      // segment and draws it under MNTheme.
      15.toByte() -> {
        val component = `this0` as SearchResultSegmentComponent
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
          if (isTraceInProgress()) {
            traceEventStart(486225824, changed, -1,
                "com.syrino.android.features.search.components.SearchResultSegmentComponent.onInitializeLayout.<anonymous> (SearchResultSegmentComponent.kt:65)")
          }
          // Both reads of model cast it to SearchResultSegmentModelAdapter. Any other model type
          // throws ClassCastException here. A null segment renders nothing.
          val segment = (component.model as SearchResultSegmentModelAdapter).segment
          if (segment == null) {
            composer.startReplaceGroup(-1771056790)
            composer.endReplaceGroup()
          } else {
            composer.startReplaceGroup(-1771056789)
            val fieldName = TextModel((component.model as SearchResultSegmentModelAdapter).customFieldName.toMNString(),
                null, null, false, false, false, false, 0, 0, false, false, false, 0, 8190, null)
            // The count is passed twice, once to pick the plural form and once as the format
            // argument, so 1 selects the singular form and 5 the plural form showing 5.
            val memberCount = TextModel(
                MNString.fromPluralStringRes(R.plurals.member_count, segment.memberCount, segment.memberCount),
                null, null, false, false, false, false, 0, 0, false, false, false, 0, 8190, null)
            val title = TextModel(segment.title.toMNString(), null, null, false, false, false, false, 0, 0, false,
                false, false, 0, 8190, null)
            val responseType = segment.responseType
            // The enum mapping table is indexed by the response type's ordinal. Only a table entry
            // of 1 yields the badge model, with an avatar taken from the segment. A null response
            // type counts as -1 and, like any other entry, yields the member-category model.
            val resultModel: SearchResultSegmentModel =
                if ((if (responseType != null) {
                      SearchResultSegmentComponent.WhenMappings.`$EnumSwitchMapping$0`[responseType.ordinal]
                    } else {
                      -1
                    }) == 1) {
                  val avatar = segment.toAvatarModel()
                  SearchResultSegmentModel.BadgeSegmentModel(title, fieldName, memberCount, avatar)
                } else {
                  SearchResultSegmentModel.MemberCategorySegmentModel(title, fieldName, memberCount)
                }
            MNTheme(null, null, null, null, null, null, null, null, null,
                rememberComposableLambda(1798725406, true, SegmentResultContent(resultModel, segment, 10), composer,
                    54), composer, 805306368, 511)
            composer.endReplaceGroup()
          }
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // A drag callback that consumes the pointer change so other handlers treat it as used, then
      // stores the offset's packed Long in the captured ref.
      16.toByte() -> {
        val position = `this0` as Ref.LongRef
        val change = p1 as PointerInputChange
        val offset = p2 as Offset
        change.consume()
        position.element = offset.packedValue
        Unit
      }
      // Compares two Selectables by where they sit inside the container's coordinates. It returns
      // a negative, zero or positive Int, like a Comparator.
      17.toByte() -> {
        val containerCoordinates = `this0` as LayoutCoordinates
        val first = p1 as Selectable
        val second = p2 as Selectable
        val firstCoordinates = first.layoutCoordinates
        val secondCoordinates = second.layoutCoordinates
        val firstStart: Offset
        val firstEnd: Offset
        // The top-left comes from localPositionOf and the bottom-right adds the selectable's size.
        // A selectable with no layout coordinates is treated as a zero-size box at the origin, so
        // it sorts as if placed at the top-left.
        if (firstCoordinates != null) {
          firstStart = containerCoordinates.localPositionOf(firstCoordinates, Offset.Zero)
          firstEnd = Offset(firstStart.x + firstCoordinates.size.width, firstStart.y + firstCoordinates.size.height)
        } else {
          firstStart = Offset.Zero
          firstEnd = Offset.Zero
        }
        val secondStart: Offset
        val secondEnd: Offset
        if (secondCoordinates != null) {
          secondStart = containerCoordinates.localPositionOf(secondCoordinates, Offset.Zero)
          secondEnd = Offset(secondStart.x + secondCoordinates.size.width,
              secondStart.y + secondCoordinates.size.height)
        } else {
          secondStart = Offset.Zero
          secondEnd = Offset.Zero
        }
        // Selectables on the same row are ordered by x, otherwise by y.
        if (inARow(firstStart, firstEnd, secondStart, secondEnd)) {
          compareValues(firstStart.x, secondStart.x)
        } else {
          compareValues(firstStart.y, secondStart.y)
        }
      }
      // Renders the gift dialog: a PopupLayout that uses the dialog's popup state and lifecycle
      // scope, with a remembered dismiss action and remembered content.
      18.toByte() -> {
        val dialog = `this0` as SendGiftDialog
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
          if (isTraceInProgress()) {
            traceEventStart(468623467, changed, -1,
                "com.syrino.android.features.gamification.screens.SendGiftDialog.Content.<anonymous> (SendGiftDialog.kt:68)")
          }
          val popupState = dialog.popupState
          val lifecycleScope = dialog.lifecycleScope
          // The dismiss action is rebuilt only when the dialog instance changes, so recompositions
          // keep passing the same lambda to PopupLayout.
          val dialogChanged = composer.changedInstance(dialog)
          var onDismiss = composer.rememberedValue()
          if (dialogChanged || onDismiss === Composer.Empty) {
            onDismiss = GiftDialogDismissAction(dialog, 19)
            composer.updateRememberedValue(onDismiss)
          }
          PopupLayout(null, popupState, onDismiss as () -> Unit, lifecycleScope,
              rememberComposableLambda(-1015977413, true, GiftDialogContent(dialog, 7), composer, 54), composer,
              24576, 1)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // The branches from here to 28 delegate to the private methods below, each of which casts
      // this0 itself.
      19.toByte() -> renderSentVerifyEmail(p1 as Composer, p2 as Int)
      20.toByte() -> renderButtonPreview(p1 as Composer, p2 as Int)
      21.toByte() -> sendIfChanged(p1 as Set<Any?>)
      22.toByte() -> renderSnackbarMessage(p1 as Composer, p2 as Int)
      // An apply observer for SnapshotStateObserver. It adds the applied set to the pending
      // notifications held in b without taking a lock, then may schedule processing.
      23.toByte() -> {
        val observer = `this0` as SnapshotStateObserver
        val applied = p1 as Set<Any?>
        val pending = observer.b
        while (true) {
          val old = pending.get()
          // The pending value grows by shape. With nothing pending, it becomes the applied set
          // itself. A single pending Set becomes a two-element list. A pending List gets the new
          // set appended, so three applies in a row end as a list of three sets. Any other pending
          // value throws.
          val collection: Collection<Any?> = if (old == null) {
            applied
          } else if (old is Set<*>) {
            listOf(old, applied)
          } else {
            if (old !is List<*>) {
              throw ErrorFactory.create("Unexpected notification")
            }
            (old as Collection<Any?>) + listOf(applied)
          }
          // compareAndSet publishes the merged value only if no other thread changed b after it
          // was read. If it fails but b still holds the read value, the set is tried again. If b
          // changed, the outer loop rereads it and merges again, so no applied set is lost.
          do {
            if (pending.compareAndSet(old, collection)) {
              // Only when a() returns true is a handed a new ObserverChangeAction. Otherwise the
              // change stays queued in b.
              if (observer.a()) {
                observer.a.invoke(ObserverChangeAction(observer, 4))
              }
              return Unit
            }
          } while (pending.get() === old)
        }
        @Suppress("UNREACHABLE_CODE")
        Unit
      }
      24.toByte() -> renderNetworkSwitcher(p1 as Composer, p2 as Int)
      25.toByte() -> renderTabs(p1 as Composer, p2 as Int)
      26.toByte() -> getClassificationLabel(p1 as Composer, p2 as Int)
      27.toByte() -> getActionTitle(p1 as Composer, p2 as Int)
      28.toByte() -> onReceiveContent(p1 as ClipEntry, p2 as ClipMetadata)
      else -> {
        // Renders an audio player for the captured playback source. The player model is remembered
        // through rememberAudioPlayerModel, so the player's state lasts across recompositions.
        val source = `this0` as AudioPlaybackSource
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
          if (isTraceInProgress()) {
            traceEventStart(-1657771206, changed, -1,
                "com.syrino.android.features.course.compose.components.CardMedia.<anonymous> (TocGridCard.kt:133)")
          }
          AudioPlayerComponent(rememberAudioPlayerModel(source, 0, null, null, null, false, false, composer, 1572864,
              62), null, true, composer, 384, 2)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
    }
  }

  /**
   * Renders a preview column. For each of the five button styles at the captured size it shows two
   * full-width buttons, one with the placeholder drawable in each of two icon slots, then a
   * FlowRow built from the base button and that style.
   */
  private fun renderButtonPreview(composer: Composer, changed: Int): Unit = run {
    val size = `this0` as SimpleButtonSize
    if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
      if (isTraceInProgress()) {
        traceEventStart(-781521590, changed, -1,
            "com.syrino.android.ui.compose.components.button.PreviewSimpleButtonComponent.<anonymous> (SimpleButtonComponent.kt:151)")
      }
      val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
      val columnHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
      val columnLocals = composer.currentCompositionLocalMap
      val columnMaterialized = composer.materializeModifier(Modifier)
      val columnConstructor = ComposeUiNode.Constructor
      if (composer.applier == null) {
        invalidApplier()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(columnConstructor)
      } else {
        composer.useNode()
      }
      val columnUpdater = Updater.constructor_impl(composer)
      NodeUpdaters.setMeasurePolicyAndLocals(ComposeUiNode, columnUpdater, columnPolicy, columnUpdater, columnLocals)
      Updater.set_impl_2(columnUpdater, columnMaterialized,
          NodeSupport.applyCompositeKeyHash(ComposeUiNode, columnUpdater, columnHash, columnUpdater))
      // The button label is the size's simpleName, and the full-width variants add " Full Width"
      // to it.
      val label = size.simpleName()
      // The click action has no keys, so it is created on the first pass only and then reused for
      // every button in the preview.
      var onClick = composer.rememberedValue()
      if (onClick === Composer.Empty) {
        onClick = PreviewClickAction(27)
        composer.updateRememberedValue(onClick)
      }
      val button = SimpleButtonModel(label, false, null, null, false, onClick as () -> Unit, 30, null)
      // The loop runs inside one replace group, so its five iterations are placed under that
      // single group.
      composer.startReplaceGroup(-1923726265)
      for (component in listOf<SimpleButtonStyle>(
        SimplePrimaryButtonStyle(size),
        SimpleSecondaryButtonStyle(size),
        SimpleTertiaryButtonStyle(size),
        SimpleWarningButtonStyle(size),
        SimpleCautionButtonStyle(size)
      )) {
        // Both copies keep the label text. The second and third copy arguments change places
        // between the two calls, so the placeholder drawable moves from one icon slot to the
        // other, with copy masks 58 and 54 marking which fields are replaced.
        SimpleButtonComponent(
          SimpleButtonModel.`copy$default`(button, "${button.label} Full Width", false, R.drawable.placeholder, null,
              false, null, 58, null),
          component, Modifier.fillMaxWidth(), null, composer, 384, 8
        )
        SimpleButtonComponent(
          SimpleButtonModel.`copy$default`(button, "${button.label} Full Width", false, null, R.drawable.placeholder,
              false, null, 54, null),
          component, Modifier.fillMaxWidth(), null, composer, 384, 8
        )
        FlowRow(null, null, null, null, 0, 0,
            rememberComposableLambda(-505074233, true, ButtonRowContent(button, component, 7), composer, 54),
            composer, 1572864, 63)
      }
      // Closes the column through finishColumnLayout, and ends the trace only when that call
      // returns true.
      if (ComposeSupport.finishColumnLayout(composer)) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Renders the sent-verification-email screen with the address from the view model, the sending
   * flag and a remembered resend action.
   */
  private fun renderSentVerifyEmail(composer: Composer, changed: Int): Unit = run {
    val popup = `this0` as SentVerifyEmailPopup
    if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
      if (isTraceInProgress()) {
        traceEventStart(1664935314, changed, -1,
            "com.syrino.android.features.migration.screens.SentVerifyEmailPopup.Screen.<anonymous> (SentVerifyEmailPopup.kt:66)")
      }
      val sentToEmailAddress = popup.viewModel.sentToEmailAddress
      // The resend action is rebuilt only when the popup instance changes.
      val popupChanged = composer.changedInstance(popup)
      var onResendEmail = composer.rememberedValue()
      if (popupChanged || onResendEmail === Composer.Empty) {
        onResendEmail = ResendEmailAction(popup, 1)
        composer.updateRememberedValue(onResendEmail)
      }
      SentVerifyEmailScreen(sentToEmailAddress, null, onResendEmail as () -> Unit, popup.viewModel.isSendingEmail,
          false, composer, 24576, 2)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Renders the network switcher drawer. It fills the screen inside system bar padding and draws
   * from the switcher view model's state.
   */
  private fun renderNetworkSwitcher(composer: Composer, changed: Int): Unit = run {
    val fragment = `this0` as SwitcherPageFragment
    if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
      if (isTraceInProgress()) {
        traceEventStart(-2082230979, changed, -1,
            "com.syrino.android.features.drawer.pages.SwitcherPageFragment.Screen.<anonymous>.<anonymous> (SwitcherPageFragment.kt:80)")
      }
      val modifier = Modifier.systemBarsPadding().fillMaxSize()
      NetworkSwitcherDrawer(fragment.switcherViewModel.state, modifier, composer, 0, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * Handles a drag-and-drop clip on the text field. It always returns true, so the drop is
   * reported as handled even when no text is inserted.
   */
  private fun onReceiveContent(
    clipEntry: ClipEntry,
    clipMetadata: ClipMetadata,
  ): Boolean {
    val node = `this0` as TextFieldDecoratorModifierNode
    node.e()
    node.s.clearHandleDragging()
    // Without a receive-content configuration, the clip's plain text is inserted as is. With one,
    // the listener sees the whole clip first, and only the plain text of the clip entry it returns
    // is inserted. A null result or a null clip entry leaves nothing to insert.
    var plainText = clipEntry.readPlainText()
    val config = node.getReceiveContentConfiguration()
    if (config != null) {
      val transferableContent = TransferableContent(clipEntry, clipMetadata,
          TransferableContent.Source.DragAndDrop)
      val remaining = config.receiveContentListener.onReceive(transferableContent)
      val remainingClip = remaining?.clipEntry
      plainText = remainingClip?.readPlainText()
    }
    // The text replaces the current selection. When nothing is selected the caller's selection
    // state decides where it lands. A clip with no plain text leaves the field unchanged.
    if (plainText != null) {
      node.q.replaceSelectedText(plainText)
    }
    return true
  }

  /**
   * Renders the snackbar's message as Material text. Every other text argument is left at its
   * default.
   */
  private fun renderSnackbarMessage(composer: Composer, changed: Int): Unit = run {
    val snackbarData = `this0` as SnackbarData
    if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
      if (isTraceInProgress()) {
        traceEventStart(-261845785, changed, -1,
            "androidx.compose.material.Snackbar.<anonymous> (Snackbar.kt:181)")
      }
      TextKt.Text__4IGK_g(snackbarData.message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
          null, null, composer, 0, 0, 131070)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * An apply observer that sends one Unit to the captured channel when the applied set contains a
   * watched object.
   */
  private fun sendIfChanged(applied: Set<Any?>): Unit = run {
    val thrower = `this0` as IllegalStateThrower
    // The watched fields are read under the lock. With no watched set only the single watched
    // object is checked, otherwise any member of the set is enough. If neither matches, no channel
    // is chosen.
    val channel = synchronized(thrower.lock) {
      val watchedSet = thrower.watchedSet
      if (watchedSet == null) {
        if (applied.contains(thrower.watched)) thrower.channel else null
      } else if (watchedSet.any { applied.contains(it) }) {
        thrower.channel
      } else {
        null
      }
    }
    // trySend does not suspend. If the channel cannot take the value right now, the send fails
    // without waiting, and a pending signal from an earlier apply already covers this change.
    channel?.trySend(Unit)
  }

  /**
   * Returns the remote action's title as a String, computed inside its own replace group so
   * callers can use it as a composable value.
   */
  private fun getActionTitle(composer: Composer, changed: Int): String {
    val action = `this0` as RemoteAction
    composer.startReplaceGroup(-1376593684)
    if (isTraceInProgress()) {
      traceEventStart(-1376593684, changed, -1,
          "androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28.textClassificationItem.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:254)")
    }
    val title = action.title.toString()
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    composer.endReplaceGroup()
    return title
  }

  /**
   * Returns the text classification's label as a String, wrapped in a replace group the same way
   * as the action title.
   */
  private fun getClassificationLabel(composer: Composer, changed: Int): String {
    val classification = `this0` as TextClassification
    composer.startReplaceGroup(950061013)
    if (isTraceInProgress()) {
      traceEventStart(950061013, changed, -1,
          "androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28.textClassificationItem.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:246)")
    }
    val label = classification.label.toString()
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    composer.endReplaceGroup()
    return label
  }

  /**
   * Renders one Material tab per item in the model. Only the tab at selectedIndex is marked
   * selected, using the theme's primary and secondary text colors.
   */
  private fun renderTabs(composer: Composer, changed: Int): Unit = run {
    val tabsModel = `this0` as TabsModel
    if (composer.shouldExecute(changed and 0b0011 != 0b0010, changed and 0b0001)) {
      if (isTraceInProgress()) {
        traceEventStart(-305559941, changed, -1,
            "com.syrino.android.ui.compose.components.tabs.TabsComponent.<anonymous> (TabsComponent.kt:75)")
      }
      tabsModel.tabs.forEachIndexed({ index, tab ->
        val item = tab as TabItem
        val selected = index == tabsModel.selectedIndex
        // The click action is keyed on the model and the tab index, so each tab keeps its own
        // remembered handler. A change to either one rebuilds it.
        val clickChanged = composer.changed(tabsModel) or composer.changed(index)
        var onClick = composer.rememberedValue()
        if (clickChanged || onClick === Composer.Empty) {
          onClick = TabClickAction(tabsModel, index, 8)
          composer.updateRememberedValue(onClick)
        }
        // Every tab gets the fixed height TabsSize.height, so tabs line up even when their labels
        // differ.
        val modifier = Modifier.height(TabsSize.height)
        // The semantics block has no keys and is created once per call site, then shared by every
        // recomposition of that tab.
        var semanticsBlock = composer.rememberedValue()
        if (semanticsBlock === Composer.Empty) {
          semanticsBlock = TabSemantics(8)
          composer.updateRememberedValue(semanticsBlock)
        }
        val tabModifier = modifier.semantics(properties = semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
        val theme = MNTheme
        // The label is a remembered composable lambda that captures the item and its selected
        // flag, so a change in selection updates the label.
        TabKt.Tab_EVJuX4I(
          selected, onClick as () -> Unit, tabModifier, false, null,
          theme.getColors(composer, 6).textPrimary,
          theme.getColors(composer, 6).textSecondary,
          rememberComposableLambda(-1375013721, true, TabLabelContent(item, selected, 5), composer, 54),
          composer, 12582912, 24
        )
      })
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
