/*
 * Packs many small captured callbacks into one function object. Each branch of kind casts the
 * three untyped captured values to its own types, then runs a UI action, launches a coroutine, or
 * builds and returns a state object. Callers must pair each kind with values of the types that
 * branch casts to, or invoke throws ClassCastException. Branches that compute a value return it
 * directly; all the others fall through to return Unit. Several branches set a MutableState flag
 * synchronously before launching work, then pass that flag, or its owner, to the launched action
 * or callback.
 */
package unnamed

import android.app.TaskStackBuilder
import android.content.Context
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SearchBarValue
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.getSelectorPos
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.buildTrace
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.emoji2.emojipicker.RecentEmojiProvider
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.scope.MNUserScope
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.audio.AudioAttachment
import com.syrino.android.features.audio.AudioPlaybackManager
import com.syrino.android.features.audio.AudioPlaybackState
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.LocationAnswer
import com.syrino.android.features.debug.bugreporter.screens.LogsFragmentModel
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.drawer.pages.NavigationDrawerViewModel
import com.syrino.android.features.flexspaces.data.FlexSpaceTinyData
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.components.GlobalLiveGalleryModel
import com.syrino.android.features.marketingbanner.components.MarketingBannerModel
import com.syrino.android.features.media.attachments.link.collection.CollectionLinkAttachment
import com.syrino.android.features.media.inline.compose.VideoPipCardModel
import com.syrino.android.features.memberclusters.managers.SegmentClusterOpener
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.settings.fragments.MigrationAuthorizationPopup
import com.syrino.android.features.settings.viewmodels.MFASettingsFragmentModel
import com.syrino.android.presenters.utils.ParallelExecutor
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.compose.components.attachments.VideoPlayerModel
import com.syrino.android.ui.compose.components.audio.AudioControlsVisibilityState
import com.syrino.android.ui.compose.components.mediaattachment.MediaAttachmentClickHandler
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.utils.DialogUtil
import io.intercom.android.sdk.m5.push.IntercomNotificationHandler
import io.intercom.android.sdk.m5.push.IntercomPushData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Runs one of several captured callbacks, chosen by [kind], over the captured values.
 */
class CallbackDispatcher(
   @JvmField val first: Any?,
   @JvmField val second: Any?,
   @JvmField val third: Any?,
   @JvmField val kind: Byte
): () -> Any? {

   /**
    * The unchecked casts are suppressed because generic types such as State<Int?> cannot be
    * checked at runtime, so a wrong type argument only shows up later, when the value is used.
    */
   @Suppress("UNCHECKED_CAST")
   @OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
   override operator fun invoke(): Any? {
      // kind.toInt() selects the branch. Any value outside 0..28, including negative bytes, lands
      // in the final else branch.
      when (kind.toInt()) {
         0 -> {
            val index = first as Int
            val component = second as GlobalLiveGalleryComponent
            val model = third as GlobalLiveGalleryModel

            // A negative index is ignored entirely. Index 0 also marks the model dirty, and index
            // 1 also sends a change notification for position 0. Any other non-negative index only
            // gets the insert notification.
            if (index > -1) {
               val adapter = component.componentAdapter
               adapter.notifyItemInserted(index)
               if (index == 0) {
                  model.markDirty()
               }
               if (index == 1) {
                  adapter.notifyItemChanged(0)
               }
            }
         }

         1 -> {
            val scope = first as CoroutineScope
            val isPending = second as MutableState<Boolean>
            val coroutine = third as suspend () -> Unit
            // The flag is already true on the calling thread when the coroutine is launched. The
            // flag and the work both go to LoadingSuspendAction.
            isPending.value = true
            scope.launch(block = LoadingSuspendAction(coroutine, isPending))
         }

         2 -> {
            val shouldRender = first as (LazyItemScope) -> Unit
            val scope = second as LazyItemScope
            val inPreview = third as MutableState<Boolean>

            // inPreview is set before shouldRender runs, so the rendering lambda already sees the
            // updated state.
            inPreview.value = true
            shouldRender(scope)
         }

         3 -> {
            // Whatever c returns for these three arguments is the result of invoke here, instead
            // of Unit.
            return IntercomNotificationHandler.c(
               first as Context,
               second as IntercomPushData.DeepLinkPushData,
               third as TaskStackBuilder
            )
         }

         4 -> {
            // Both State values are read once, so the returned PickerItemState keeps the lambdas
            // current at this moment. The third value is called, and its Number is truncated by
            // toInt, so 7.9 becomes 7.
            val currentIndexForValue = (first as State<(Int, Int, Int, Int) -> Int>).value
            val onDragValueChangeRaw = (second as State<(Int) -> Unit>).value
            val pickerValue = (third as () -> Number)().toInt()
            return PickerItemState(pickerValue, onDragValueChangeRaw, currentIndexForValue)
         }

         5 -> {
            val itemsProvider = first as State<LazyListIntervalContent>
            val listState = second as LazyListState
            val itemScope = third as LazyItemScopeImpl
            val intervalContent = itemsProvider.value
            // The key index map is built from listState.nearestRange and the interval content read
            // just above. The provider gets that same content object, so both work from one
            // snapshot.
            val nearestRangeKeyIndexMap = NearestRangeKeyIndexMap(listState.nearestRange, intervalContent)
            return ListItemProvider(listState, intervalContent, itemScope, nearestRangeKeyIndexMap)
         }

         // The State is read at call time, so the log lines current at that moment are shared.
         6 -> (first as LogsFragmentModel).shareLogs(
            second as Context,
            (third as State<List<String>>).value
         )

         7 -> {
            val scope = first as CoroutineScope
            val listState = second as LazyListState
            val selectedLogIndex = third as State<Int?>
            // The scroll work runs in a coroutine on the given scope. LogsScrollEffect receives
            // the State object itself rather than an Int.
            scope.launch(block = LogsScrollEffect(listState, selectedLogIndex, 2.toByte()))
         }

         8 -> {
            val model = first as MFASettingsFragmentModel
            val scope = second as CoroutineScope
            val smallDialogScope = third as SmallDialogScope
            // isLoading is raised synchronously before the coroutine is launched. The model and
            // the dialog scope go to MfaSettingsActionSuspend.
            model.isLoading.value = true
            scope.launch(block = MfaSettingsActionSuspend(model, smallDialogScope))
         }

         9 -> (first as MarketingBannerModel).onButtonClick.invoke(
            second as String, third as String
         )

         10 -> {
            val manager = first as AudioPlaybackManager
            val audio = second as AudioAttachment
            // Toggles playback based on the state value read at call time. A playing state pauses
            // the attachment's source, and any other state plays it.
            if ((third as State<AudioPlaybackState>).value.isPlaying) {
               manager.pause(audio.source)
            } else {
               manager.play(audio.source)
            }
         }

         11 -> (first as MediaAttachmentClickHandler).onMediaAttachmentClicked(
            second as Context, third as CollectionLinkAttachment
         )

         12 -> {
            val popup = first as MigrationAuthorizationPopup
            val isAuthorizing = second as MutableState<Boolean>
            val smallDialogScope = third as SmallDialogScope
            // The flag is set before the network call. The same MutableState is handed to both
            // callbacks passed to cancelImportedSubscriptions.
            isAuthorizing.value = true
            NetworkPresenter.cancelImportedSubscriptions(
               popup,
               DialogStateCallback(smallDialogScope, isAuthorizing, 1.toByte()),
               StateCallback(isAuthorizing, 29.toByte())
            )
         }

         13 -> with(first as SheetState) {
            // Asks the anchored draggable state whether moving to Expanded is allowed. Only then
            // is the expand coroutine launched on the second value's scope, with the SheetState
            // from the third value. The branch returns true whether or not expansion was
            // permitted.
            val canExpand = anchoredDraggableState.confirmValueChange.invoke(SheetValue.Expanded)
            if (canExpand) {
               with(second as CoroutineScope) {
                  val sheetState = third as SheetState
                  launch(block = SheetStateAction(sheetState, 11.toByte()))
               }
            }
            return true
         }

         14 -> (first as (CustomField, LocationAnswer) -> Unit).invoke(
            second as CustomField, third as LocationAnswer
         )

         15 -> {
            val model = first as NavigationDrawerViewModel
            val spaceData = second as FlexSpaceTinyData
            val viewState = third as FlexSpaceItemState
            val spaceId = spaceData.id
            // Navigates to the tapped space by its id, with a callback wrapping the drawer model.
            val callback = ViewModelCallback(model, 16.toByte())
            model.navigate(NavigateToSpace(spaceId, callback = callback))
            val objectType = if (viewState.activityIndicatorState != null) {
               ObjectType.MEMBER_FUNNEL
            } else {
               ObjectType.MEMBER_FUNNEL
            }
            viewState.id
         }

         16 -> {
            val anchor = first as GapAnchor?
            val writer = second as SlotWriter
            val context = third as OperationErrorContext
            // A null anchor leaves the writer where it is. Otherwise the writer is moved to the
            // anchor before the trace is built from that position.
            if (anchor != null) writer.seek(anchor)
            val pendingStack = buildTrace(writer)
            // The group offset of the last pending frame is used to anchor the active stack. It is
            // null when pendingStack is empty or when that frame has no offset.
            val last = pendingStack.lastOrNull()?.groupOffset
            val activeStack = context.buildStackTrace(last)
            // When an offset exists and the active stack is non-empty, the first active frame
            // takes that offset and the rest follow unchanged. For example, pending [A, B] with B
            // at offset 5 and active [C, D] gives [A, B, C at offset 5, D]. Otherwise the active
            // stack is appended as built.
            return ComposeStackTrace(
               pendingStack + if (last != null && activeStack.isNotEmpty()) {
                  listOf(activeStack.first().copy(groupOffset = last)) +
                     activeStack.drop(1)
               } else activeStack,
               context.sourceInformationEnabled
            )
         }

         17 -> {
            val executor = first as ParallelExecutor
            val tasks = executor.tasks
            val task = second as ParallelExecutor.ParallelTask
            val onAllComplete = third as () -> Unit
            val remainingTasks = executor.remainingTasks
            // If the count is already 0 before decrementing, this result is dropped and
            // onAllComplete does not run. Otherwise, only the decrement that reaches 0 clears the
            // tasks and runs onAllComplete. For example, with 3 remaining, the first two calls log
            // and wait, and the third runs the callback.
            if (remainingTasks.get() == 0) {
               Timber.d("Pending tasks count at 0, another task probably was breakOnFailure, ignoring result...")
               tasks.clear()
               remainingTasks.set(0)
            } else if (remainingTasks.decrementAndGet() == 0) {
               Timber.d("All Tasks Executed!")
               tasks.clear()
               remainingTasks.set(0)
               onAllComplete()
            } else {
               Timber.d("Task '${task.logMessage}' Complete, Waiting for ${remainingTasks.get()} pending tasks...")
            }
         }

         18 -> with(first as User) {
            val scope = second as CoroutineScope
            val isPending = third as MutableState<Boolean>
            // The guessed location is cleared on the user before the pending flag is raised and
            // the coroutine is launched.
            clearGuessedLocation()
            isPending.value = true
            scope.launch(block = ClearLocationSuspend(isPending, 1.toByte()))
         }

         // The network id is read from the user scope at call time. The follow button state is
         // wrapped in a callback for the options dialog.
         19 -> DialogUtil.showMemberMoreOptions(
            first as Person,
            (second as MNUserScope).network.id,
            FollowStateCallback(third as FollowButtonState, 9.toByte())
         )

         20 -> {
            val scope = first as CoroutineScope
            val person = second as Person
            val userScope = third as MNUserScope
            scope.launch(block = PersonOptionsSuspend(person, userScope))
         }

         21 -> with(first as RecentEmojiProvider) {
            val emoji = second as String
            val emojiSelectedListener = third as Function1<String, Unit>
            // The emoji is recorded as recent first, then passed to the listener.
            recordSelection(emoji)
            emojiSelectedListener(emoji)
         }

         // Builds a SearchBarState from the initial value and the two animation specs, in the
         // order they were captured.
         22 -> return SearchBarState(
            first as SearchBarValue,
            second as AnimationSpec<Float>,
            third as AnimationSpec<Float>,
         )

         23 -> {
            val keyboardController = first as SoftwareKeyboardController?
            val scope = second as CoroutineScope
            val interactionSource = third as MutableInteractionSource
            // The controller may be null, in which case only the press interaction is launched.
            keyboardController?.show()
            scope.launch(block = InteractionPressSuspend(interactionSource))
         }

         24 -> (first as SegmentClusterOpener).openSegment.invoke(
            second as OwnableSpace,
            third as Segment
         )

         25 -> {
            val firstCheckbox = first as CheckBoxComponent?
            val secondCheckbox = second as CheckBoxComponent?
            val button = third as ButtonComponent
            // A missing checkbox or model counts as checked
            val firstCheckboxChecked = (firstCheckbox?.model as CheckBoxModel?)?.isChecked ?: true
            val secondCheckboxChecked = (secondCheckbox?.model as CheckBoxModel?)?.isChecked ?: true
            // Both checkboxes must count as checked to enable the button. For example, first
            // unchecked and second missing gives false. The result of markEnabled is returned.
            return (button.model as ButtonModel)
               .markEnabled(firstCheckboxChecked && secondCheckboxChecked)
         }

         // The first value is passed untyped as the initial value. The second is the animation
         // spec and the third is the confirm-change predicate.
         26 -> return SwipeableState(
            first,
            second as AnimationSpec<Float>,
            third as (Any?) -> Boolean,
         )

         27 -> {
            val timePickerState = first as AnalogTimePickerState
            val density = second as Density
            val accessibilityBounds = third as State<Rect>
            // The selector position is in Dp, so it is converted to pixels with the given density
            // before the pixel bounds check. For example, a selector at 10dp by 20dp at density 2
            // becomes Offset(20, 40).
            val selectorDpOffset = getSelectorPos(timePickerState)
            val selectorPxOffset = with(density) {
               Offset(selectorDpOffset.x.toPx(), selectorDpOffset.y.toPx())
            }

            return accessibilityBounds.value.contains(selectorPxOffset)
         }

         28 -> {
            val audioControlsVisibilityState = first as AudioControlsVisibilityState
            val draggedFraction = second as MutableState<Float?>
            val model = third as VideoPipCardModel
            // A non-null drag fraction becomes a seek target: 0.25 of a 60000 ms duration seeks to
            // 15000 ms, with toLong truncating. The fraction is then cleared, so a later call
            // without a new drag does not seek. The interaction is noted in either case.
            draggedFraction.value?.let {
               val targetMs = (it * model.durationMs).toLong()
               model.onSeekTo(targetMs)
            }
            draggedFraction.value = null
            audioControlsVisibilityState.noteInteraction()
         }

         else -> {
            // Same seek-on-release logic as kind 28, but for VideoPlayerModel. This branch is
            // reached for kind 29 and for any other unmatched value.
            val audioControlsVisibilityState = first as AudioControlsVisibilityState
            val draggedFraction = second as MutableState<Float?>
            val model = third as VideoPlayerModel
            draggedFraction.value?.let {
               val targetMs = (it * model.durationMs).toLong()
               model.onSeekTo(targetMs)
            }
            draggedFraction.value = null
            audioControlsVisibilityState.noteInteraction()
         }
      }

      // Branches without their own return end here, so invoke yields Unit for them. This includes
      // branches whose when value, such as a call result, is discarded.
      return Unit
   }
}
