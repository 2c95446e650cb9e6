/*
 * Dispatches on the `kind` byte to one of many unrelated one-argument callbacks. Each branch reads
 * its captured values from `first`, `second` and `third`, and its argument from `p1`. A caller
 * must pair each kind with captured objects in exactly the order and types that branch casts them,
 * because a mismatch only fails with ClassCastException when invoke runs, not at construction. The
 * branches cover emoji selection, scroll-offset animation frames, popup and lifecycle effect setup
 * returning disposal handles, lazy list population, graphics-layer and clip drawing, navigation,
 * realtime client construction and saveable-state registration.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.Layout
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.internal.`ExposedDropdownMenuPopup_androidKt$ExposedDropdownMenuPopup$lambda$3$0$$inlined$onDispose$1`
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.`SaveableStateHolderImpl$SaveableStateProvider$lambda$0$1$0$$inlined$onDispose$1`
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleEventEffect$lambda$4$lambda$3$$inlined$onDispose$1`
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleResumeEffectImpl$lambda$34$lambda$33$$inlined$onDispose$1`
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleStartEffectImpl$lambda$19$lambda$18$$inlined$onDispose$1`
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.syrino.android.app.analytics.screentime.`ScreenTimeEffectKt$ReportScreenTime$lambda$1$0$$inlined$onDispose$1`
import com.syrino.android.app.analytics.screentime.ScreenTimeReporter
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.realtime.Realtime
import com.syrino.android.app.realtime.RealtimeAuthorizer
import com.syrino.android.data.contracts.IndexablePageableModel
import com.syrino.android.data.contracts.PageableModel
import com.syrino.android.data.json.PusherConfigData
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.debug.bugreporter.screens.LogsFragment
import com.syrino.android.features.debug.bugreporter.screens.`LogsFragment$LogsScreen$lambda$5$0$0$$inlined$itemsIndexed$default$2`
import com.syrino.android.features.debug.bugreporter.screens.`LogsFragment$LogsScreen$lambda$5$0$0$$inlined$itemsIndexed$default$3`
import com.syrino.android.features.debug.bugreporter.screens.LogsFragmentModel
import com.syrino.android.features.events.components.seewhosgoing.`SeeWhosGoingComponentKt$AttendeesRow$lambda$1$0$$inlined$items$default$1`
import com.syrino.android.features.events.components.seewhosgoing.`SeeWhosGoingComponentKt$AttendeesRow$lambda$1$0$$inlined$items$default$2`
import com.syrino.android.features.events.components.seewhosgoing.`SeeWhosGoingComponentKt$AttendeesRow$lambda$1$0$$inlined$items$default$3`
import com.syrino.android.features.events.components.seewhosgoing.`SeeWhosGoingComponentKt$AttendeesRow$lambda$1$0$$inlined$items$default$4`
import com.syrino.android.features.events.screens.EventsFragment
import com.syrino.android.features.feed.components.quickpost.QuickPostImagesWrapperModel
import com.syrino.android.features.feed.compose.cards.components.pollcontent.HotColdPollContentKt
import com.syrino.android.features.members.compose.screens.MembersScreenRouting
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.reactions.models.CustomEmojiPickerModel
import com.syrino.android.features.reactions.screens.EmojiPickerDialog
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.compose.components.avatar.MemberAvatarStyle
import com.syrino.android.ui.compose.components.emptystate.OverSkeletonGeometry
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryItemModel
import com.syrino.android.ui.dialogs.compose.SmallDialogScope
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.views.PerCharacterLayoutDiagnostic
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.util.HttpChannelAuthorizer
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterCollectionDetailsScreenKt
import io.intercom.android.sdk.m5.home.data.SpaceItemType
import io.intercom.android.sdk.m5.home.ui.HomeContentScreenKt
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt
import java.text.BreakIterator
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CapturedLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Byte,
) : Function1<Any?, Any?> {
    /**
     * Builds a kind-3 instance, storing the ContentSizeState, the callback and the LayoutDirection
     * in the slots the kind-3 branch casts; the String parameter is not stored.
     */
    constructor(
        ContentSizeState: ContentSizeState,
        PaddingValues: () -> Unit,
        IntSize: String,
        Int: LayoutDirection,
    ) : this(ContentSizeState, PaddingValues, Int, 3)

    /**
     * Each branch casts `p1` to the argument type it expects; kinds 3, 10, 11, 12, 26 and 27
     * ignore `p1` entirely and work only from the captured values.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind.toInt()) {
            // Handles an emoji pick: the selection is reported to the dialog's listener and
            // recorded as recent before the dialog scope is dismissed.
            0 -> {
                val dialog = first as EmojiPickerDialog
                val model = second as CustomEmojiPickerModel
                val scope = third as SmallDialogScope
                val emoji = p1 as String
                dialog.onEmojiSelected.invoke(emoji)
                model.recentEmojiProvider.recordSelection(emoji)
                scope.dismiss()
                Unit
            }
            // Runs once per animation frame while the scroll offset is animated, keeping the last
            // animated value and the latest velocity in shared FloatRefs that outlive the
            // animation.
            1 -> {
                val previousValue = first as Ref.FloatRef
                val behavior = second as ScrollOffsetBehavior
                val velocity = third as Ref.FloatRef
                val scope = p1 as AnimationScope<*, *>
                // Only the change since the previous frame is applied, so the offset follows the
                // animation incrementally rather than being reset to the animated value.
                val delta = (scope.value as Number).toFloat() - previousValue.element
                val offsetState = behavior.scrollOffsetState
                val before = offsetState.floatValue
                behavior.setScrollOffset(before + delta)
                // Measures how far setScrollOffset really moved the offset. For example, if delta
                // is 15 but the offset only goes from -20 to -12, consumed is 8, the gap of 7
                // exceeds 0.5 and the animation is cancelled.
                val consumed = abs(before - offsetState.floatValue)
                // Updated after the offset is applied so the next frame's delta is measured from
                // this frame's value; the velocity ref ends up holding the last frame's velocity.
                previousValue.element = (scope.value as Number).toFloat()
                velocity.element = (scope.velocity as Number).toFloat()
                // stop once the offset no longer follows the animation
                if (abs(delta - consumed) > 0.5f) {
                    scope.cancelAnimation()
                }
                Unit
            }
            // Rebuilds a ScrollOffsetBehavior from a list whose index 0 and 1 are Floats and index
            // 2 is a Boolean, combined with the captured scroll predicate and animation specs. A
            // shorter list or other element types throw.
            2 -> {
                val canScroll = first as () -> Boolean
                val snapAnimationSpec = second as AnimationSpec<Float>
                val flingAnimationSpec = third as DecayAnimationSpec<Float>
                val values = p1 as List<*>
                ScrollOffsetBehavior(
                    values[0] as Float,
                    values[1] as Float,
                    canScroll,
                    values[2] as Boolean,
                    snapAnimationSpec,
                    flingAnimationSpec
                )
            }
            // Attaches the popup view to its window manager and only then applies the callback and
            // layout direction. It returns a disposal object holding the same ContentSizeState.
            3 -> {
                val contentSizeState = first as ContentSizeState
                val function0 = second as () -> Unit
                val layoutDirection = third as LayoutDirection
                contentSizeState.windowManager.addView(contentSizeState, contentSizeState.popupParams)
                contentSizeState.updateParameters(function0, layoutDirection)
                // This handle is the branch's result, so the caller receives it to undo the
                // attachment later.
                `ExposedDropdownMenuPopup_androidKt$ExposedDropdownMenuPopup$lambda$3$0$$inlined$onDispose$1`(contentSizeState)
            }
            // Lays out two placeables: the first at the origin and the second at x 0, shifted down
            // by messageTop. With messageTop 120, the second one's top edge sits 120 px below the
            // first one's.
            4 -> {
                val placeable = first as Placeable
                val secondPlaceable = second as Placeable
                val overSkeletonGeometry = third as OverSkeletonGeometry
                val placementScope = p1 as Placeable.PlacementScope
                with(placementScope) {
                    placeable.place(0, 0)
                    secondPlaceable.place(0, overSkeletonGeometry.messageTop)
                }
                Unit
            }
            // Reacts to a change of the fragment's view lifecycle owner; a null owner does
            // nothing.
            5 -> {
                val fragmentNavigator = first as FragmentNavigator
                val fragment = second as Fragment
                val navBackStackEntry = third as NavBackStackEntry
                val lifecycleOwner = p1 as LifecycleOwner?
                // a fragment with a pending operation gets no view observer here
                val isPending = fragmentNavigator.h.any { (it as Pair<*, *>).first == fragment.tag }
                if (lifecycleOwner != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The observer built for this back stack entry is added only when the view
                    // lifecycle has reached at least CREATED, so a view lifecycle still in an
                    // earlier state gets no observer from this call.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        lifecycle.addObserver(fragmentNavigator.j.invoke(navBackStackEntry) as LifecycleObserver)
                    }
                }
                Unit
            }
            // Sets the graphics layer from three states: one value drives both scale axes, one the
            // alpha, and one the horizontal offset.
            6 -> {
                val scale = first as State<*>
                val alpha = second as State<*>
                val offsetX = third as State<*>
                val scope = p1 as GraphicsLayerScope
                scope.scaleX = (scale.value as Number).toFloat()
                scope.scaleY = (scale.value as Number).toFloat()
                scope.alpha = (alpha.value as Number).toFloat()
                val offset = (offsetX.value as Number).toFloat()
                // The offset is multiplied by the layer's density. For example, an offset of 8 at
                // density 2.75 gives a translationX of 22 px.
                scope.translationX = scope.density * offset
                Unit
            }
            // Delegates to `b` with the captured values and the LazyListScope and returns whatever
            // it returns.
            7 -> HelpCenterCollectionDetailsScreenKt.b(
                first as State<*>,
                second as Function1<*, *>,
                third as Function1<*, *>,
                p1 as LazyListScope
            )

            // Delegates to `f` with the three captured callbacks and the SpaceItemType and returns
            // its result.
            8 -> HomeContentScreenKt.f(
                first as () -> Unit,
                second as () -> Unit,
                third as () -> Unit,
                p1 as SpaceItemType
            )

            // Handles a pointer offset on the voting bar: it first sets the Boolean state to true,
            // then stores the clamped x position in the float state.
            9 -> {
                val uriHandler = first as MutableState<Boolean>
                val alignmentLine = second as MutableState<IntSize>
                val hotColdState = third as MutableFloatState
                val offset = p1 as Offset
                HotColdPollContentKt.`_access$HotColdVotingBar$lambda$8`(uriHandler, true)
                // x is clamped to the range from 0 to the width held in the IntSize state. With
                // width 300, x of -15 stores 0, x of 340 stores 300 and x of 120 stores 120; a
                // width of 0 always stores 0.
                HotColdPollContentKt.`_access$HotColdVotingBar$lambda$5`(
                    hotColdState,
                    offset.x.coerceIn(
                        0.0f,
                        HotColdPollContentKt.`_access$HotColdVotingBar$lambda$1`(alignmentLine).width.toFloat()
                    )
                )
                Unit
            }
            // Registers a resume/pause effect observer on the owner's lifecycle and returns a
            // disposal handle that receives the same owner, observer and ref.
            10 -> {
                val lifecycleOwner = first as LifecycleOwner
                val lifecycleResumePauseEffectScope = second as LifecycleResumePauseEffectScope
                val effectResult = third as Function1<*, *>
                // Starts out holding null. It is shared by the observer and the returned handle,
                // so both see whatever the observer stores in it.
                val objectRef = Ref.ObjectRef<Any?>()
                val effect = EffectObserver(0, objectRef, lifecycleResumePauseEffectScope, effectResult)
                lifecycleOwner.lifecycle.addObserver(effect)
                `LifecycleEffectKt$LifecycleResumeEffectImpl$lambda$34$lambda$33$$inlined$onDispose$1`(lifecycleOwner, effect, objectRef)
            }
            // Same pattern as kind 10, but for a start/stop effect scope, and the observer is
            // built with a different first argument.
            11 -> {
                val lifecycleOwner = first as LifecycleOwner
                val lifecycleStartStopEffectScope = second as LifecycleStartStopEffectScope
                val effectResult = third as Function1<*, *>
                val objectRef = Ref.ObjectRef<Any?>()
                val effect = EffectObserver(1, objectRef, lifecycleStartStopEffectScope, effectResult)
                lifecycleOwner.lifecycle.addObserver(effect)
                `LifecycleEffectKt$LifecycleStartEffectImpl$lambda$19$lambda$18$$inlined$onDispose$1`(lifecycleOwner, effect, objectRef)
            }
            // Adds an observer for the given event and state to the owner's lifecycle and returns
            // a disposal handle built from that owner and observer.
            12 -> {
                val lifecycleOwner = first as LifecycleOwner
                val event = second as Lifecycle.Event
                val state = third as State<*>
                val observer = NavEntryObserver(event, state, 4)
                lifecycleOwner.lifecycle.addObserver(observer)
                `LifecycleEffectKt$LifecycleEventEffect$lambda$4$lambda$3$$inlined$onDispose$1`(lifecycleOwner, observer)
            }
            13 -> {
                val state = first as State<*>
                val logsFragment = second as LogsFragment
                val logsFragmentModel = third as LogsFragmentModel
                val lazyListScope = p1 as LazyListScope
                // The state is read once here, so the item count and the list passed to the key
                // and content lambdas come from the same value.
                val value = state.value as List<*>
                // The key argument is null, so items are identified by position. The content
                // lambda receives the list, the fragment, its model and the state.
                lazyListScope.items(
                    value.size,
                    null,
                    `LogsFragment$LogsScreen$lambda$5$0$0$$inlined$itemsIndexed$default$2`(value),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        `LogsFragment$LogsScreen$lambda$5$0$0$$inlined$itemsIndexed$default$3`(
                            value,
                            logsFragment,
                            logsFragmentModel,
                            state
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            // Logs the requested event tab for the space, then switches the child only when the
            // fragment is an EventsFragment.
            14 -> {
                val flexSpace = first as FlexSpace
                val string = second as String
                val function0 = third as Function0<*>
                val mBFragment = p1 as MBFragment
                Timber.Forest.d(TextJoin.join("'", flexSpace.name, "' Switching to event tab: ", string))
                (mBFragment as? EventsFragment)?.switchToChild(string)
                // The callback runs whether or not the fragment was an EventsFragment and the
                // switch happened.
                function0.invoke()
                Unit
            }
            // Logs the requested member list tab for the space, then routes any MBFragment through
            // MembersScreenRouting.
            15 -> {
                val flexSpace = first as FlexSpace
                val memberListType = second as SpaceMembersFragment.MemberListType
                val function0 = third as Function0<*>
                val mBFragment = p1 as MBFragment
                Timber.Forest.d("'" + flexSpace.name + "' Switching to member list tab: " + memberListType)
                MembersScreenRouting.switchToTab(mBFragment, memberListType)
                // As in kind 14, the callback runs after the routing call for every fragment.
                function0.invoke()
                Unit
            }
            // Sets the graphics layer like kind 6, but takes the transform origin from a mutable
            // state instead of setting a translation.
            16 -> {
                val transformOrigin = first as MutableState<*>
                val scale = second as State<*>
                val alpha = third as State<*>
                val scope = p1 as GraphicsLayerScope
                scope.scaleX = (scale.value as Number).toFloat()
                scope.scaleY = (scale.value as Number).toFloat()
                scope.alpha = (alpha.value as Number).toFloat()
                scope.transformOrigin = transformOrigin.value as TransformOrigin
                Unit
            }
            // Animates the sheet toward the given float target in a new coroutine on the captured
            // scope.
            17 -> {
                val coroutineScope = first as CoroutineScope
                val sheetState = second as SheetState
                val function0 = third as Function0<*>
                val targetValue = p1 as Float
                coroutineScope.launch(block = SheetAnimation(sheetState, targetValue, null, 1))
                    .invokeOnCompletion(SwitchingCallbackAction(sheetState, function0, 1))
                Unit
            }
            // Fills a lazy list with one item per model entry, using ItemKeyLambda for keys and a
            // content lambda built from the model, the callback and the Context.
            18 -> {
                val pageableModel: PageableModel = first as IndexablePageableModel
                val function1 = second as Function1<*, *>
                val context = third as Context
                val lazyListScope = p1 as LazyListScope
                lazyListScope.items(
                    pageableModel.count,
                    ItemKeyLambda(pageableModel, 4),
                    itemContent = composableLambdaInstance(
                        -443892523,
                        true,
                        ItemContentLambda(pageableModel, function1, context, 1)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            // Delegates to `a` with the answer, the callback, a captured string and the string
            // argument, and returns its result.
            19 -> MultipleChoiceQuestionKt.a(
                first as Answer,
                second as Function1<*, *>,
                third as String,
                p1 as String
            )

            // Navigates one back stack entry through the navigator and maps the outcome to the
            // entry the caller should keep.
            20 -> {
                val navigator = first as Navigator<NavDestination>
                val navOptions = second as NavOptions?
                val extras = third as Navigator.Extras?
                val entry = p1 as NavBackStackEntry
                val destination = entry.destination
                val navigated = navigator.navigate(destination, entry.arguments, navOptions, extras)
                // A null result yields null. A result equal to the entry's own destination returns
                // the original entry unchanged. Any other destination gets a new back stack entry,
                // whose arguments are the entry's arguments with that destination's defaults added
                // in.
                when {
                    navigated == null -> null
                    navigated == destination -> entry
                    else -> navigator.state.createBackStackEntry(
                        navigated,
                        navigated.addInDefaultArgs(entry.arguments)
                    )
                }
            }
            // Draws the outlined field's content while cutting out a band around the floating
            // label.
            21 -> {
                val labelSize = first as Function0<*>
                val paddingValues = second as PaddingValues
                val alignment = third as Alignment.Horizontal
                val scope = p1 as ContentDrawScope
                val labelValue = labelSize.invoke() as Size
                val labelX = labelValue.width
                // A label width of 0 or less goes to the else branch, which draws with no
                // clipping.
                if (labelX > 0.0f) {
                    val startX = with(scope) { OutlinedTextFieldKt.a.toPx() }
                    val paddingLeft = with(scope) { paddingValues.calculateLeftPadding(scope.layoutDirection).toPx() }
                    val paddingRight = with(scope) { paddingValues.calculateRightPadding(scope.layoutDirection).toPx() }
                    // The label's start x is aligned within the width left after both paddings,
                    // then shifted by the left padding. For example, with a width of 300, paddings
                    // of 16, a label width of 100 and start alignment in LTR, the label starts at
                    // 16.
                    val labelStartX = alignment.align(
                        labelX.roundToInt(),
                        (scope.size.width - paddingLeft - paddingRight).roundToInt(),
                        scope.layoutDirection
                    ) + paddingLeft
                    val halfLabelX = labelX / 2.0f
                    val labelLeft = labelStartX + halfLabelX
                    // labelLeft is the label's centre, so the cut runs from the label's left edge
                    // minus startX to its right edge plus startX, clamped to the canvas. With the
                    // numbers above and a startX of 4, the cut spans 12 to 120.
                    val clipLeft = (labelLeft - halfLabelX - startX).coerceAtLeast(0.0f)
                    val clipRight = (labelLeft + halfLabelX + startX).coerceAtMost(scope.size.width)
                    val labelY = labelValue.height
                    // The band is centred on y 0, the top edge, reaching half the label height
                    // above and below it.
                    val top = -labelY / 2.0f
                    val bottom = labelY / 2.0f
                    val clipOp = ClipOp.Difference
                    val drawContext = scope.drawContext
                    val previousSize = drawContext.size
                    // The canvas is saved before clipping. The finally block passes drawContext
                    // and the saved size to DrawScopeUtils.restoreTransform even when drawContent
                    // throws.
                    drawContext.canvas.save()
                    // cut the label area out of the outline
                    try {
                        drawContext.transform.clipRect(clipLeft, top, clipRight, bottom, clipOp)
                        scope.drawContent()
                    } finally {
                        DrawScopeUtils.restoreTransform(drawContext, previousSize)
                    }
                } else {
                    scope.drawContent()
                }
                Unit
            }
            // Measures one text line of the layout character by character and records whether that
            // line ends with a newline.
            22 -> {
                val layout = first as Layout
                val sequence = second as CharSequence
                val iterator = third as BreakIterator
                val line = p1 as Int
                val lineStart = layout.getLineStart(line)
                val lineEnd = layout.getLineEnd(line)
                PerCharacterLayoutDiagnostic.LineShape(
                    PerCharacterLayoutDiagnostic.measureCharacters(
                        sequence.subSequence(lineStart, lineEnd).toString(),
                        iterator
                    ),
                    lineEnd > lineStart && sequence[lineEnd - 1] == '\n'
                )
            }
            // Each call launches a separate coroutine that works with the given coordinates, the
            // scroll state and the scroll target state; earlier launches are not cancelled here.
            23 -> {
                val coroutineScope = first as CoroutineScope
                val scrollState = second as ScrollState
                val scrollTargetState = third as ScrollTargetState
                val coordinates = p1 as LayoutCoordinates
                coroutineScope.launch(
                    block = ScrollIntoViewBlock(coordinates, scrollState, scrollTargetState, null)
                )
                Unit
            }
            // Retries the upload of one gallery image, identified by its id.
            24 -> {
                val draftQuickPost = first as DraftQuickPost
                val subscriptionHandler = second as SubscriptionHandler
                val quickPostImagesWrapperModel = third as QuickPostImagesWrapperModel
                val item = p1 as MultiImageGalleryItemModel
                Timber.Forest.d(StringConcat.prepend(item.id, "Retry upload requested for asset: "))
                // The success and error callbacks are both bound to the same gallery item and
                // wrapper model, so either outcome reports back to that item.
                draftQuickPost.retryImageUpload(
                    item.id,
                    subscriptionHandler,
                    ImageUploadCallback(item, quickPostImagesWrapperModel, 9),
                    ImageUploadErrorCallback(item, quickPostImagesWrapperModel, 3)
                )
                Unit
            }
            // Builds the realtime client from the API key and options; the token argument decides
            // whether channel authorization is configured.
            25 -> {
                val apiKey = first as String
                val options = second as PusherOptions
                val data = third as PusherConfigData
                val token = p1 as String
                // An empty or whitespace-only token skips authorization and builds the client with
                // the options as passed.
                if (!token.isBlank()) {
                    val builder = StringBuilder()
                    builder.append(Config.getServerUrl())
                    builder.append("pusher/auth")
                    val host = data.host
                    if (host != null) {
                        builder.append("?host=")
                        builder.append(host)
                    }
                    // No separator is added, so "pusher/auth" joins directly onto whatever
                    // Config.getServerUrl returns. A host of h1 adds ?host=h1; a null host adds no
                    // query.
                    val baseHttpAddress = builder.toString()
                    val httpAuthorizer = HttpChannelAuthorizer(baseHttpAddress)
                    httpAuthorizer.setHeaders(Realtime.getHeaders(token))
                    val authorizer = RealtimeAuthorizer(httpAuthorizer)
                    // The authorizer sends the headers Realtime.getHeaders builds from the token
                    // and is installed on the options before the client is created.
                    Pusher(apiKey, options.setChannelAuthorizer(authorizer))
                } else {
                    Pusher(apiKey, options)
                }
            }
            // Registers a saveable-state registry wrapper under the key held in `second` and
            // returns a disposal handle for that key.
            26 -> {
                val stateHolder = first as StateHolder
                val wrapper = third as SaveableStateRegistryWrapper
                val registries = stateHolder.registries
                // A key may hold only one registered wrapper at a time; a second registration of
                // the same key goes to the else branch.
                if (!registries.contains(second)) {
                    // Registering moves the key out of savedStates and into registries.
                    stateHolder.savedStates.remove(second)
                    registries[second] = wrapper
                    `SaveableStateHolderImpl$SaveableStateProvider$lambda$0$1$0$$inlined$onDispose$1`(
                        stateHolder, second, wrapper
                    )
                } else {
                    // The duplicate is reported through IllegalArgumentThrower.raise with a
                    // message built from the key; if that call returns, the branch yields null.
                    IllegalArgumentThrower.raise(StringConcat.enclose(second, "Key ", " was used multiple times "))
                    null
                }
            }
            // Adds a lifecycle observer that dispatches events to the screen-time reporter, and
            // returns a disposal handle that receives the owner, the observer, the activity and
            // the reporter.
            27 -> {
                val lifecycle = first as LifecycleOwner
                val reporter = second as ScreenTimeReporter
                val activity = third as Activity
                val observer = LifecycleEventDispatcher(reporter, 9)
                lifecycle.lifecycle.addObserver(observer)
                `ScreenTimeEffectKt$ReportScreenTime$lambda$1$0$$inlined$onDispose$1`(
                    lifecycle, observer, activity, reporter
                )
            }
            // Sets the search bar's accessibility semantics.
            28 -> {
                val description = first as String
                val state = second as SearchBarState
                val expandedStateDescription = third as String
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = description
                // The content description is always set, but the state description is added only
                // while the bar is expanded; a collapsed bar gets none from this branch.
                if (SearchBarKt.`_access$isExpanded`(state)) {
                    semantics.stateDescription = expandedStateDescription
                }
                Unit
            }

            else -> {
                // Fills a lazy list with one avatar item per attendee, in the given style, passing
                // the callback to each item.
                val attendees = first as List<*>
                val style = second as MemberAvatarStyle
                val function1 = third as Function1<*, *>
                val lazyListScope = p1 as LazyListScope
                // The key lambda and the content-type lambda are each wrapped with the attendee
                // list, so both are looked up per index from that same list.
                val key = AttendeeKey(19)
                val contentType = `SeeWhosGoingComponentKt$AttendeesRow$lambda$1$0$$inlined$items$default$1`.INSTANCE
                lazyListScope.items(
                    attendees.size,
                    `SeeWhosGoingComponentKt$AttendeesRow$lambda$1$0$$inlined$items$default$2`(key, attendees),
                    `SeeWhosGoingComponentKt$AttendeesRow$lambda$1$0$$inlined$items$default$3`(contentType, attendees),
                    composableLambdaInstance(
                        802480018,
                        true,
                        `SeeWhosGoingComponentKt$AttendeesRow$lambda$1$0$$inlined$items$default$4`(
                            attendees,
                            style,
                            function1
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
        }
}
