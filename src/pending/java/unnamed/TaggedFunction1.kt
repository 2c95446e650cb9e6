/*
 * Bundles many unrelated one-argument callbacks into one function class. Each instance holds a
 * target object and a tag byte, and invoke casts both the incoming argument and the target to the
 * types that tag expects, then runs that branch. Tags 0 through 28 have their own branches, and
 * any other tag value falls into the final branch, which records content into a cached graphics
 * layer. The casts are not checked against the tag, so a caller must pair each tag with a target
 * and argument of matching types or invoke throws ClassCastException. Side-effect branches return
 * Unit; the rest return a Boolean, IntOffset, String, state copy, observer or draw result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.draganddrop.DragAndDropStartDetectorScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material.BottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.BackspaceCommand
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.MoveCursorCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import coil.disk.DiskLruCache
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.ColumnWidth
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.extensions.load
import com.syrino.android.features.content.polls.views.fragments.lists.PublicAnswerersFragment
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.emailverification.models.EmailVerificationViewModel
import com.syrino.android.features.emailverification.screens.EmailVerificationFragment
import com.syrino.android.features.feed.compose.screens.globalfeed.GlobalFeedUiState
import com.syrino.android.features.feed.compose.screens.globalfeed.GlobalFeedViewModel
import com.syrino.android.features.feed.models.FeedInstance
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.features.feed.query.SpaceFeedQuery
import com.syrino.android.features.feed.query.computeFeedFilterLabel
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import com.syrino.android.features.hashtags.fragments.HashtabFragment
import com.syrino.android.features.networkdiscovery.screens.compose.WebViewHolder
import com.syrino.android.features.onboarding.external.models.ExternalRequestAccess
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkListSendingFragment
import com.syrino.android.features.search.components.SearchInitialStateHeaderComponent
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.models.utils.images.ImgUtil
import com.syrino.android.ui.components.GifPickerItemComponent
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData
import com.syrino.android.ui.components.semantics.setSemanticPosition
import com.syrino.android.ui.views.AsyncImageView
import io.intercom.android.sdk.m5.conversation.ui.components.composer.f
import java.io.File
import java.io.IOException
import java.util.concurrent.CompletableFuture
import okio.BufferedSink
import okio.buffer
import okio.source

/**
 * Single-argument function whose behaviour is chosen by [tag]; [target] is the value it works on.
 */
public class TaggedFunction1(public val target: Any?, public val tag: Byte) : (Any?) -> Any? {

    /**
     * Pairs an edit command with tag 7, so that invoke later marks this command when it formats
     * each command in a list.
     */
    public constructor(command: EditCommand, processor: EditProcessor) : this(command, 7)

    /**
     * Dispatches on the tag as an Int. Each branch casts p1 and target first, so a mismatched tag
     * or argument throws before any of that branch's side effects run.
     */
    public override operator fun invoke(p1: Any?): Any? {
        when(tag.toInt()) {
            0 -> {
                // Tears down a WebView owned by a WebViewHolder. Loading stops and the script
                // interface is removed before the holder drops its callbacks and view reference.
                // The view is detached from its parent before destroy, so no destroyed view stays
                // in the hierarchy.
                val it = p1 as WebView
                it.stopLoading()
                it.removeJavascriptInterface("MBAndroid")
                (target as WebViewHolder).registeredOnOpenExternal = null
                target.registeredOnPageFinished = null
                target.webView = null
                (it.parent as? ViewGroup)?.removeView(it)
                it.destroy()
                return Unit

            }
            1 -> {
                // Every IOException sets the same flag on the cache, whatever its cause; the
                // exception's details are not read.
                val e = p1 as IOException
                (target as DiskLruCache).m = true
                return Unit

            }
            2 -> {
                val offset = p1 as Offset
                // Starts a drag-and-drop transfer at the given offset through the detector scope
                // held as target.
                val it = target as DragAndDropStartDetectorScope
                it.requestDragAndDropTransfer(offset)
                return Unit

            }
            3 -> {
                val e = p1 as DragAndDropEvent
                val it = target as DragEventHandler
                // Forwards the event to the handler's callback and passes its Boolean result back
                // unchanged.
                return (it.callback.invoke(e) as Boolean)

            }
            4 -> {
                val it = p1 as DrawScope
                (target as DragShadowDrawer).drawer.drawDragShadow(it)
                return Unit

            }
            5 -> {
                val it = p1 as Density
                val drawerState = target as BottomDrawerState
                // requireOffset throws while the drawer offset is still unset. The float offset is
                // rounded to whole pixels, so 412.6 becomes y = 413.
                val absoluteOffset = drawerState.requireOffset()
                // Only the vertical position is set; x stays 0.
                return IntOffset(0, MathUtils.roundToInt(absoluteOffset))

            }
            6 -> {
                // Two renderer data items match when their keys are equal, whatever their other
                // fields hold.
                return (p1 as DrilldownRendererData).key == (target as DrilldownRendererData).key

            }
            7 -> {
                val command = p1 as EditCommand
                val editCommand = target as EditCommand
                // Marks the target command with " > " and pads every other command with three
                // spaces so lines stay aligned. For example, a target CommitTextCommand with text
                // "hi" and newCursorPosition 1 yields " > CommitTextCommand(text.length=2,
                // newCursorPosition=1)". Text commands report only the text length, and unlisted
                // subclasses fall back to their class name.
                return (if ((editCommand === command)) " > " else "   ") + when(command) {
                    is CommitTextCommand -> "CommitTextCommand(text.length=${command.text.length}, newCursorPosition=${command.newCursorPosition})"
                    is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${command.text.length}, newCursorPosition=${command.newCursorPosition})"
                    is SetComposingRegionCommand -> command.toString()
                    is DeleteSurroundingTextCommand -> command.toString()
                    is DeleteSurroundingTextInCodePointsCommand -> command.toString()
                    is SetSelectionCommand -> command.toString()
                    is FinishComposingTextCommand -> command.toString()
                    is BackspaceCommand -> command.toString()
                    is MoveCursorCommand -> command.toString()
                    is DeleteAllCommand -> command.toString()
                    else -> "Unknown EditCommand: ${command::class.simpleName ?: "{anonymous EditCommand}"}"
                }
            }
            8 -> {
                val t = p1 as CommandError
                // Reads the value of errorConsumer at call time and casts it to accept
                // CommandError, then passes the error on unchanged.
                val consumer = (target as EmailVerificationFragment).errorConsumer.value
                val mNConsumer = consumer as MNConsumer<CommandError>
                mNConsumer.accept(t)
                return Unit

            }
            9 -> {
                val it = p1 as CommandError
                (target as EmailVerificationViewModel).processVerificationError(it)
                return Unit

            }
            10 -> {
                val p0 = p1 as String
                // Passes the string to the consent callback held as target and returns nothing to
                // the caller.
                val t = target as EmbedConsentCallback
                t.invoke(p0)
                return Unit

            }
            11 -> {
                val it = p1 as Boolean
                val fragment = target as ExternalNetworkListSendingFragment
                // Only true schedules follow-up work: two delayed runnables on the same fragment,
                // variant 0 after 2000 ms and variant 1 after 4000 ms. False does nothing.
                if (it) {
                    fragment.runWithDelay(2000L, DelayedRunnable(fragment, 0))
                    fragment.runWithDelay(4000L, DelayedRunnable(fragment, 1))
                }

                return Unit

            }
            12 -> {
                val it = p1 as Map.Entry<*, *>
                // Returns true only when the entry's key is absent from the pending map. With
                // pending keys {a}, an entry keyed b yields true and one keyed a yields false.
                return !(target as ExternalRequestAccess).pending.containsKey(
                        it.key)

            }
            13 -> {
                val choiceId = p1 as String
                val card = target as PollCard
                // indexOfFirst gives -1 when no choice has the given id, and coerceAtLeast(0)
                // turns that into 0. The answerers list then opens at the first choice instead of
                // at an invalid index.
                val coerceAtLeast =
                        card.choices.rawDataList.indexOfFirst {
                    it.id == choiceId
                }.coerceAtLeast(0)
                PublicAnswerersFragment.create(card, coerceAtLeast).show()
                return Unit

            }
            14 -> {
                val sink = p1 as BufferedSink
                (target as File).source().buffer().use {
                    sink.writeAll(it)
                }
                return Unit
            }
            15 -> {
                val it = p1 as Boolean
                (target as FlexSpaceCollectionFragment).notifyParentOfChildScrollState(it)
                return Unit

            }
            16 -> {
                val it = p1 as AsyncImageView
                val fragment =
                        target as com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
                val backgroundImageView = fragment.binding.backgroundImageView
                val backgroundImageUrl = fragment.primarySpaceContext.backgroundImageUrl
                val screenWidth = Config.getScreenWidth(fragment.viewContext)
                val titleBarHeight = fragment.resolveDimen(R.dimen.title_bar_height)
                // Builds the image path from the background URL, the screen width, the title bar
                // height and the CROP scale.
                val imagePath =
                        ImgUtil.generateImagePath(backgroundImageUrl, screenWidth, titleBarHeight, ImageScale.CROP)
                val surfaceColor = fragment.resolveColor(R.color.surface)
                // Loads the path into the fragment's background view, handing over a drawable of
                // the surface colour alongside it.
                backgroundImageView.load( imagePath,
                        ColorDrawable(surfaceColor))
                return Unit

            }
            17 -> {
                val receiver = p1 as  SemanticsPropertyReceiver
                val it = target as FlexSpaceItemState
                // Writes the item's position into the semantics of the node being built.
                receiver.setSemanticPosition(it.position)
                return Unit

            }
            18 -> {
                val scope = p1 as  Placeable.PlacementScope
                // Places every measure result in the vector, in vector order, within the given
                // placement scope. An empty vector places nothing.
                with(target as MutableVector<*>) {
                    forEach {
                        (it as MeasureResult).placeChildren()
                    }
                    return Unit
                }

            }
            19 -> {
                val entry = p1 as NavBackStackEntry
                // Returns a new observer bound to the navigator and the given back stack entry,
                // using variant 2.
                return NavEntryObserver(target as FragmentNavigator, entry, 2)

            }
            20 -> {
                // A null throwable completes the future with Unit; any non-null throwable
                // completes it exceptionally, so waiters see that exception. If the future is
                // already complete, both calls leave it unchanged.
                val it = p1 as Throwable?
                if (it == null) {
                    (target as CompletableFuture<Unit>).complete(Unit)
                } else {
                    (target as CompletableFuture<Unit>).completeExceptionally(it)
                }

                return Unit

            }
            21 -> {
                return f(target as SoftwareKeyboardController,
                        (p1 as KeyboardActionScope))
            }
            22 -> {
                val component = target as GifPickerItemComponent
                val set = p1 as ConstraintSet
                // Sets the gif view's aspect ratio to a "width:height" string built from the
                // model's preview size, so a 480 by 270 preview yields "480:270". Only the set is
                // changed here; applying it to a layout happens elsewhere.
                set.setDimensionRatio(component.binding.gifView.id,
                        "${component.model.previewWidth}:${component.model.previewHeight}")
                return Unit

            }
            // Adds one lazy-list item whose content renders the target string.
            23 -> {
                (p1 as LazyListScope).item(
                        content = composableLambdaInstance(1126984478, true,
                                MNStringContent(target as MNString, 8)) as @Composable LazyItemScope.() -> Unit)
                return Unit

            }
            24 -> {
                val it = p1 as GlobalFeedUiState
                // Only a SpaceFeedQuery contributes a filter; any other query type computes the
                // label from null. The state is copied with only filterLabel replaced.
                val feedQuery = (target as FeedInstance).query
                var spaceFeedQuery: Any? = null
                if (feedQuery is SpaceFeedQuery) {
                    spaceFeedQuery = feedQuery
                }
                return it.copy(filterLabel = computeFeedFilterLabel((spaceFeedQuery as? SpaceFeedQuery)?.filter))

            }
            25 -> {
                val it = p1 as Boolean
                (target as GlobalFeedViewModel).updateUiState(AudioPlayerStateLambda(it,
                        4))
                return Unit

            }
            26 -> {
                val it = p1 as String
                // Opens search scoped to the hashtag fragment's space id, passing the given string
                // along.
                SearchFragment.create((target as HashtabFragment).viewModel.space.id,
                        it).show()
                return Unit

            }
            27 -> {
                (p1 as LazyListScope).item(
                        content = composableLambdaInstance(-241491134, true,
                                SearchHeaderContent(target as SearchInitialStateHeaderComponent, 9)) as @Composable LazyItemScope.() -> Unit)
                return Unit

            }
            28 -> {
                val component = target as HorizontalSplitContainerComponent
                val set = p1 as ConstraintSet
                val leftComponentContainer: FrameLayout = component.binding.leftComponentContainer
                // All three column weights come from the same model weight through three separate
                // getters, and each is applied to the same constraint set.
                component.applyColumnWeight(set, leftComponentContainer,
                        ColumnWidth.getLeftWeight(component.model.weight))
                val centerComponentContainer: FrameLayout = component.binding.centerComponentContainer
                component.applyColumnWeight(set, centerComponentContainer,
                        ColumnWidth.getCenterWeight(component.model.weight))
                val rightComponentContainer: FrameLayout = component.binding.rightComponentContainer
                component.applyColumnWeight(set, rightComponentContainer,
                        ColumnWidth.getRightWeight(component.model.weight))
                return Unit

            }
            else -> {
                // Every tag not matched above lands here. The target may be null, in which case no
                // tint is applied.
                val producer = target as ColorProducer?
                val scope = p1 as CacheDrawScope
                // A fresh graphics layer comes from the cache scope, so content is recorded when
                // the cache is built rather than on every frame.
                val layer = scope.obtainGraphicsLayer()
                with(scope) {
                    // Records the content into the layer using the lambda variant 14.
                    layer.record(block = DispatchLambda(14) as ContentDrawScope.() -> Unit)
                }
                if (producer != null) {
                    // Reads the tint colour from the producer when the cache is built and sets it
                    // as the layer's colour filter.
                    layer.colorFilter = ColorFilter.tint(producer.invoke())
                }
                // Returns the draw result built from the layer with variant 0, which is the value
                // the cache scope needs from its block.
                return scope.onDrawWithContent(DrawLayerLambda(layer, 0) as ContentDrawScope.() -> Unit)
            }
        }
    }
}
