/*
 * Provides one function reference class that serves many call sites by dispatching on `kind`.
 * `invoke` casts the bound receiver to the type that kind expects and calls one member with `p1`,
 * and it returns that member's result. For the suspending kinds, `p1` is the caller's
 * continuation, and the result may be the suspension marker instead of a value. The secondary
 * constructor derives the reflective owner, name and signature from `kind` through the companion
 * helpers. Only kinds 9, 10 and 28 get their own names and signatures; every other kind reports
 * the `fetchAboutMeQuestions` metadata.
 */
package unnamed

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent
import androidx.compose.foundation.text.contextmenu.provider.LocalTextContextMenuDropdownProvider
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.currentValueOf

import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.feed.compose.screens.pinnedfeed.PinnedFeedViewModel
import com.syrino.android.features.feed.compose.screens.savedposts.SavedPostsViewModel
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.features.settings.viewmodels.SettingsPrivateResponsesFragmentModel

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

/**
 * Function reference whose target member is chosen by [kind].
 * @param receiver is the object the reference is bound to
 * @param kind selects the member that [invoke] calls
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
class ViewModelFunctionReference(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  @JvmField val kind: Byte
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?>, SuspendFunction {

  /**
   * The arity is fixed at 1 and the flags at 0, and the metadata comes from the helpers below.
   */
  constructor(receiver: Any?, kind: Byte) :
    this(1, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0, kind)

  /**
   * Numeric arguments are read through `Number`, so a boxed Int or Long both work. A receiver of
   * the wrong type for the kind throws `ClassCastException`.
   */
  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0.toByte() -> (receiver as PinnedFeedViewModel).onActivityClick(p1 as String)
      1.toByte() -> (receiver as PinnedFeedViewModel).onAuthorClick((p1 as Number).toLong())
      2.toByte() -> (receiver as PinnedFeedViewModel).onSpaceClick((p1 as Number).toLong())
      3.toByte() -> (receiver as PinnedFeedViewModel).onReactClick(p1 as String)
      4.toByte() -> (receiver as PinnedFeedViewModel).onCommentClick(p1 as String)
      5.toByte() -> (receiver as PinnedFeedViewModel).onBookmarkClick(p1 as String)
      6.toByte() -> (receiver as Conversations).refresh(p1 as Function1<*, *>)
      // Kinds 7 and 8 do the same thing. They start `fetchAboutMeQuestions` uninterceptedly on the
      // caller's thread with `p1` as the continuation, and return either its result or the
      // suspension marker.
      7.toByte() -> ((receiver as ProfileEditFragmentModel)::fetchAboutMeQuestions)
        .startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
      8.toByte() -> ((receiver as ProfileEditFragmentModel)::fetchAboutMeQuestions)
        .startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
      9.toByte() -> (receiver as ProfileEditFragmentModel).onCustomFieldEditClicked(p1 as CustomField)
      10.toByte() -> (receiver as ProfileEditFragmentModel).onCustomFieldClearClicked(p1 as CustomField)
      // Starts `onScrolledToTarget` as a coroutine in the same way as kinds 7 and 8.
      11.toByte() -> ((receiver as ProfileEditFragmentModel)::onScrolledToTarget)
        .startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
      12.toByte() -> (receiver as ProfileFragmentModel).onEditProfileClicked(p1 as ProfileEditScrollTarget)
      // The pull delta arrives boxed and is converted to Float, and `onPull`'s return value is
      // passed back.
      13.toByte() -> (receiver as PullRefreshState).onPull((p1 as Number).toFloat())
      14.toByte() -> {
        val callback = p1 as (() -> Unit)
        val self = receiver as SnapshotObserverHolder
        // `disabled` starts false and is shared with `ReadTracker`. Teardown below happens only if
        // it is true after the observed run.
        val disabled = Ref.BooleanRef()

        self.observer.observeReads(
          callback,
          self.scope,
          ReadTracker(disabled, callback)
        )

        // Teardown runs in order: this key's observations are cleared, the reporter is removed,
        // then all observations are cleared and the observer is stopped. `takeIf` yields null once
        // full drawing was reported, so `removeReporter` is then skipped.
        if (disabled.element) {
          self.observer.clear(self.key)
          self.reporter.takeIf { !it.isFullyDrawnReported }?.removeReporter()

          self.observer.clear()
          self.observer.stop()
        }
        // Returns Unit so the branch fits the `Any?` result.
        Unit
      }

      15.toByte() -> (receiver as SavedPostsViewModel).onLinkClick(p1 as String)
      16.toByte() -> (receiver as SavedPostsViewModel).onVideoAttachmentClick(p1 as String)
      17.toByte() -> (receiver as SavedPostsViewModel).onVideoAttachmentLongClick(p1 as String)
      18.toByte() -> (receiver as SavedPostsViewModel).onCardClick(p1 as String)
      19.toByte() -> (receiver as SavedPostsViewModel).onCardLongClick(p1 as String)
      20.toByte() -> (receiver as SavedPostsViewModel).onActivityClick(p1 as String)
      21.toByte() -> (receiver as SavedPostsViewModel).onAuthorClick((p1 as Number).toLong())
      22.toByte() -> (receiver as SavedPostsViewModel).onSpaceClick((p1 as Number).toLong())
      23.toByte() -> (receiver as SavedPostsViewModel).onReactClick(p1 as String)
      24.toByte() -> (receiver as SavedPostsViewModel).onCommentClick(p1 as String)
      25.toByte() -> (receiver as SavedPostsViewModel).onBookmarkClick(p1 as String)
      26.toByte() -> (receiver as SettingsPrivateResponsesFragmentModel).onCustomFieldEdit(p1 as CustomField)
      27.toByte() -> (receiver as SettingsPrivateResponsesFragmentModel).onCustomFieldClear(p1 as CustomField)
      // Reads the dropdown provider from the host node's composition locals. When none is
      // provided, the click does nothing.
      28.toByte() -> {
        val position = p1 as Offset
        val selfReceiver = receiver as SelectionContextMenuHost
        val menuRequest = selfReceiver.currentValueOf(LocalTextContextMenuDropdownProvider)

        if (menuRequest != null) {
          val callback = ContextMenuCallback(selfReceiver, position)
          // The suspending menu call runs in the host's coroutine scope, so `invoke` returns at
          // once.
          selfReceiver.coroutineScope.launch {
            menuRequest.showTextContextMenu(callback)
          }
        }
        // Any kind above 28 falls through to `addFilter` on a context menu builder scope.
        Unit
      }

      else -> (receiver as TextContextMenuBuilderScope).addFilter(p1 as (TextContextMenuComponent) -> Boolean)
    }
  }

  /**
   * These helpers run before the object exists, so they take `kind` rather than reading the field.
   */
  companion object {

    /**
     * Only kind 28 is owned by `SelectionContextMenuHost`.
     */
    private fun ownerOf(kind: Byte): Class<out Any> {
      return when (kind) {
        28.toByte() -> SelectionContextMenuHost::class.java
        else -> ProfileEditFragmentModel::class.java
      }
    }

    /**
     * These are JVM descriptors. Kind 28 takes a single long, which matches `Offset`'s packed Long
     * representation.
     */
    private fun signatureOf(kind: Byte): String {
      return when (kind) {
        9.toByte() -> "onCustomFieldEditClicked(Lcom/syrino/android/features/customfields/models/CustomField;)V"
        10.toByte() -> "onCustomFieldClearClicked(Lcom/syrino/android/features/customfields/models/CustomField;)V"
        28.toByte() -> "tryShowContextMenu-k-4lQ0M(J)V"
        else -> "fetchAboutMeQuestions(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
      }
    }

    /**
     * The kind 28 name is unmangled, while its signature above carries the suffix.
     */
    private fun nameOf(kind: Byte): String {
      return when (kind) {
        9.toByte() -> "onCustomFieldEditClicked"
        10.toByte() -> "onCustomFieldClearClicked"
        28.toByte() -> "tryShowContextMenu"
        else -> "fetchAboutMeQuestions"
      }
    }
  }
}
