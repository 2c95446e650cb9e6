/*
 * Dispatches to one of thirty small one-argument branches, chosen by the action byte fixed at
 * construction, and casts the untyped argument to whatever that branch expects. The branches cover
 * search-result predicates, text and id extraction, badge and semantics setup on a receiver,
 * toasts for messages and command errors, opening search from a bottom tab, and conversions
 * between Offset and AnimationVector2D. Side-effect branches return Unit, and the rest return a
 * Boolean, a value or a new object.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.testTag

import com.syrino.android.R
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.bottom.BottomNavigationTab
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.BadgeSize
import com.syrino.android.data.json.SearchResultData
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.chat.search.highlight.HighlightRun
import com.syrino.android.features.customfields.constants.ResponseType
import com.syrino.android.features.events.components.seewhosgoing.SeeWhosGoingAttendeeModel
import com.syrino.android.features.gamification.data.GiftDefinitionData
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.views.BadgeView

import timber.log.Timber

// Several small lambdas merged into one class; the action index picks which one runs.
class MultiActionFunction2(private val action: Byte) : (Any?) -> Any? {
  /**
   * A wrong argument type for the chosen action throws ClassCastException, and a null where a
   * non-null type is expected also throws; only actions 0 and 20 accept null.
   */
  override fun invoke(p1: Any?): Any? {
    when (action) {
      // Null counts as not a mouse, so a null pointer type yields true; only PointerType.Mouse
      // yields false.
      0.toByte() -> { return !((p1 as PointerType?) == PointerType.Mouse) }
      1.toByte() -> { p1 as BadgeView
                      return Unit }
      // Replaces the view's badge model with a tiny live badge built by BadgeModel.
      2.toByte() -> { val receiver = p1 as BadgeView
                      receiver.setBadgeModel(BadgeModel.createLiveBadge(BadgeSize.TINY,
                          true))
                      return Unit }
      // Branches 3 to 13 are predicates over one search result, either through its is-helpers or
      // by comparing getType() to a fixed code, and each returns a Boolean.
      3.toByte() -> { val receiver = p1 as SearchResultData
                      return receiver.isAppLink() }
      4.toByte() -> { val receiver = p1 as SearchResultData
                      // Segment results qualify unless their segment's response type is TAG; for a
                      // non-segment result the && stops early, so segment is never read.
                      return receiver.isSegment() && receiver.segment.responseType != ResponseType.TAG }
      5.toByte() -> { val receiver = p1 as SearchResultData
                      return receiver.getType() == 30 }
      6.toByte() -> { val receiver = p1 as SearchResultData
                      return receiver.getType() == 32 }
      7.toByte() -> { val receiver = p1 as SearchResultData
                      return receiver.getType() == 35 }
      8.toByte() -> { val receiver = p1 as SearchResultData
                      return receiver.getType() == 36 }
      9.toByte() -> { val receiver = p1 as SearchResultData
                      return receiver.isComment() }
      10.toByte() -> { val receiver = p1 as SearchResultData
                       return receiver.getType() == 33 }
      11.toByte() -> { val receiver = p1 as SearchResultData
                       return receiver.isFlexSpace() }
      12.toByte() -> { val receiver = p1 as SearchResultData
                       return receiver.isMember() }
      13.toByte() -> { val receiver = p1 as SearchResultData
                       return receiver.getType() == 31 }
      // Branches 14 and 15 both return the run's text unchanged.
      14.toByte() -> { val receiver = p1 as HighlightRun
                       return receiver.text }
      15.toByte() -> { val receiver = p1 as HighlightRun
                       return receiver.text }
      16.toByte() -> { p1 as BottomNavigationTab
                       // Opens search for the current space only when search is not already the
                       // current fragment, so selecting the tab while on search does nothing.
                       if (FragmentNavigator.getCurrentFragment() !is SearchFragment) {
                         SearchFragment.create(Spaces.currentSpace.value.id).show()
                       }
                       return Unit }
      17.toByte() -> { return Unit }
      18.toByte() -> { return Unit }
      19.toByte() -> { val receiver = p1 as SeeWhosGoingAttendeeModel
                       return receiver.id }
      20.toByte() -> { val receiver = p1 as String?
                       if (receiver != null) {
                         ToastUtil.showNeutral(receiver)
                       } else {
                         ToastUtil.showNeutral(R.string.something_went_wrong)
                       }
                       return Unit }
      // Branches 21 to 24 set semantics for the segmented toggle: a radio-button role, test tags
      // for the whole component and for one segment, and a selectable group.
      21.toByte() -> { val receiver = p1 as SemanticsPropertyReceiver
                       receiver.role = Role.RadioButton
                       return Unit }
      22.toByte() -> { val receiver = p1 as SemanticsPropertyReceiver
                       receiver.testTag = "Segmented Toggle Component"
                       return Unit }
      23.toByte() -> { val receiver = p1 as SemanticsPropertyReceiver
                       receiver.testTag = "Segmented Toggle Segment"
                       return Unit }
      24.toByte() -> { val receiver = p1 as SemanticsPropertyReceiver
                       receiver.selectableGroup()
                       return Unit }
      // An unspecified offset maps to the shared unspecified vector
      25.toByte() -> { val offset = p1 as Offset
                       // A specified Offset becomes a vector with x in v1 and y in v2, so
                       // Offset(3f, 4f) becomes (3, 4); branch 26 reverses this and maps (3, 4)
                       // back to Offset(3f, 4f).
                       return if (offset.isSpecified) AnimationVector2D(offset.x, offset.y)
                          else SelectionMagnifierKt.a }
      26.toByte() -> { val receiver = p1 as AnimationVector2D
                       return Offset(receiver.v1, receiver.v2) }
      27.toByte() -> { val receiver = p1 as Long
                       // Wraps the Long in a new SelectionRegistrarImpl through its constructor.
                       return SelectionRegistrarImpl(receiver) }
      28.toByte() -> { val receiver = p1 as CommandError
                       // Shows the error's message as a toast, or the try-again string resource
                       // when the message is null, and then logs the error with Timber.
                       ToastUtil.showError(receiver.message?.toMNString() ?: MNString.fromStringRes(R.string.error_try_again))
                       Timber.e(receiver)
                       return Unit }
      else -> { val receiver = p1 as GiftDefinitionData
                // Every action byte outside 0 to 28 lands here, reads the argument as
                // GiftDefinitionData and returns its id.
                return receiver.id }
    }
  }
}
