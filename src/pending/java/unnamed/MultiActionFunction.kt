/*
 * Implements one single-argument function whose action is picked at call time by the kind byte.
 * Kinds 0 through 28 each run a fixed action, and every other byte value runs the WalletConnect
 * session-response handler. Each branch casts target and input to the types its action needs, so a
 * mismatched pair fails with ClassCastException instead of being skipped. Branches either write
 * state on the target and return Unit, or compute a value from target and input, such as a Boolean
 * match, an IntOffset, a consumed scroll delta or a conversation id. Target is fixed at
 * construction and is the only state carried between calls.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.collection.MutableObjectIntMap
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.foundation.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.modifier.translateRootToDestination
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.material.DismissState
import androidx.compose.material.SnackbarData
import androidx.compose.material.SwipeableState
import androidx.compose.material3.SnackbarData as Material3SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.SnapshotMutableDoubleStateImpl
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.runtime.composer.gapbuffer.asGapAnchor
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.fragment.app.FragmentManager
import com.google.android.gms.tasks.CancellationTokenSource
import com.syrino.android.R
import com.syrino.android.app.analytics.media.PlaybackOrigin
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.AvatarSize
import com.syrino.android.features.chat.ConversationDetailFragmentInterface
import com.syrino.android.features.chat.compose.screens.UsersReactionsDialog
import com.syrino.android.features.course.models.TocViewModel
import com.syrino.android.features.feed.components.spaceheader.SpaceHeaderComponent
import com.syrino.android.features.gamification.data.StreakDayData
import com.syrino.android.features.leaderboard.models.LeaderboardEntry
import com.syrino.android.features.leaderboard.screens.TopRecognizersPopup
import com.syrino.android.features.live.views.ui.LiveVideoAvatarView
import com.syrino.android.features.media.inline.InlineVideoCenter
import com.syrino.android.features.media.inline.InlineVideoNowPlaying
import com.syrino.android.features.reactions.data.CurrentUserEmojiReactionData
import com.syrino.android.features.web3.connection.walletconnect.session.WcSession
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistModel
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarShape
import com.syrino.android.ui.views.AvatarView
import kotlin.math.roundToInt
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer
import org.walletconnect.Session
import org.walletconnect.nullOnThrow
import timber.log.Timber

/**
 * A single-argument function whose behaviour is selected by [kind]; [target] is the captured receiver.
 */
class MultiActionFunction(
    val target: Any?,
    val kind: Byte) : Function1<Any?, Any?> {
    /**
     * Dispatches on kind and returns either Unit or the value computed by the chosen branch. Kinds
     * 13 and 15 ignore input entirely. Kind 27 accepts a null target.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (this.kind) {
            // Returns the index in the target slot table of the anchor held by the input
            // movable-content reference.
            0.toByte() -> {
                (this.target as SlotTable).anchorIndex((input as MovableContentStateReference).anchor.asGapAnchor())
            }
            // Returns true only when the animation item's key is the very snackbar data held as
            // target.
            1.toByte() -> {
                val data = this.target as SnackbarData
                (input as SnackbarAnimationItem).key == data
            }
            // Same key match as kind 1, but for the Material3 snackbar types.
            2.toByte() -> {
                val data = this.target as Material3SnackbarData
                (input as Material3SnackbarAnimationItem).key == data
            }
            // Kinds 3 to 7 write the input into the target snapshot state and return Unit. The
            // input must already be the matching boxed type, for example a Double for kind 3, or
            // the cast throws.
            3.toByte() -> {
                (this.target as SnapshotMutableDoubleStateImpl).doubleValue = input as Double
                Unit
            }
            4.toByte() -> {
                (this.target as SnapshotMutableFloatStateImpl).floatValue = input as Float
                Unit
            }
            5.toByte() -> {
                (this.target as SnapshotMutableIntStateImpl).intValue = input as Int
                Unit
            }
            6.toByte() -> {
                (this.target as SnapshotMutableLongStateImpl).longValue = input as Long
                Unit
            }
            7.toByte() -> {
                (this.target as SnapshotMutableStateImpl<Any?>).value = input
                Unit
            }
            // Records a state read for the scope currently being observed. While the observer is
            // paused, reads are dropped.
            8.toByte() -> {
                val observer = this.target as SnapshotStateObserver
                if (!observer.isPaused) {
                    // All map and scope bookkeeping happens under the observer's lock, so reads
                    // recorded from several threads do not interleave. currentMap and currentScope
                    // must be set before this runs, or the non-null assertions throw.
                    synchronized(observer.g) {
                        val map = observer.currentMap!!
                        val scope = map.currentScope!!
                        val token = map.currentToken
                        var reads = map.currentScopeReads
                        // The per-scope read map is created lazily on the first read. It is also
                        // stored in scopeToValues so later lookups for that scope find the same
                        // map.
                        if (reads == null) {
                            reads = MutableObjectIntMap<Any>()
                            map.currentScopeReads = reads
                            map.scopeToValues[scope] = reads
                        }
                        map.recordRead(input!!, token, scope, reads)
                    }
                }
                Unit
            }
            9.toByte() -> {
                // Configures a live video avatar view from the target component's online live
                // space and starts muted playback.
                val component = this.target as SpaceHeaderComponent
                val view = input as LiveVideoAvatarView
                // The aspect ratio is set first because the portrait height below divides by
                // view.aspectRatio. For example, a 64dp dimension resolving to 128 px with ratio
                // 0.5 gives a height of 256.
                view.aspectRatio = component.model.onlineLiveSpace.aspectRatio
                view.setFixedHeight(
                    if (component.model.onlineLiveSpace.isPortrait) {
                        (component.resolveDimen(R.dimen.pixel_64dp) / view.aspectRatio).toInt()
                    } else {
                        // Landscape spaces use the 64dp dimension unchanged as the fixed height.
                        component.resolveDimen(R.dimen.pixel_64dp)
                    }
                )
                view.setShouldUseLowDefinition(true)
                view.setSurfaceBackgroundColor(MNColor.fillSecondaryColor)
                view.setBorderColor(component.model.space.overrideTheme.headerColor)
                view.setFallbackAvatar(component.model.onlineLiveSpace.parentTag.avatarUrl)
                view.setMediaUri(Uri.parse(component.model.onlineLiveSpace.url))
                view.setLivespaceId(component.model.onlineLiveSpace.id)
                // Media URI, live space id and colours are all set before the player is
                // initialised. updateLayout runs last, after every property is in place.
                view.initializePlayer(Uri.parse(component.model.onlineLiveSpace.url))
                view.setMute(true)
                view.updateLayout()
                Unit
            }
            10.toByte() -> {
                val data = this.target as StreakDayData
                val receiver = input as SemanticsPropertyReceiver
                // Sets the semantics test tag from the day's credited flag, so tests can tell the
                // two states apart.
                receiver.testTag = if (data.credited) "Streak Day Credited" else "Streak Day Uncredited"
                Unit
            }
            11.toByte() -> {
                // Copies every graphics-layer property from the animated style resolved by the
                // node, so the layer matches that style on each evaluation.
                val node = this.target as StyleOuterNode
                val scope = input as GraphicsLayerScope
                val style = node.resolveAnimatedStyleFor(4)
                scope.alpha = style.alpha
                scope.scaleX = style.scaleX
                scope.scaleY = style.scaleY
                scope.translationX = style.translationX
                scope.translationY = style.translationY
                scope.rotationX = style.rotationX
                scope.rotationY = style.rotationY
                scope.rotationZ = style.rotationZ
                scope.transformOrigin = style.transformOrigin
                scope.clip = style.clip
                scope.shape = style.shape
                Unit
            }
            12.toByte() -> {
                // Styles the avatar view as a square 64-size avatar. Its alpha comes from the
                // model's alphaFactor.
                val model = this.target as SuggestionChecklistModel
                val view = input as AvatarView
                view.alpha = model.alphaFactor
                view.styleModel.setAvatarShape(SingleAvatarShape.SQUARE)
                view.setSize(AvatarSize.SIZE_64)
                view.setAvatarUrl(model.imageUrl)
                Unit
            }
            13.toByte() -> {
                // Converts the dismiss state's float offset to pixels by rounding, so 12.6 becomes
                // 13.
                val state = this.target as DismissState
                // Horizontal offset only; the vertical component stays 0.
                IntOffset(state.offset.value.roundToInt(), 0)
            }
            14.toByte() -> {
                // Applies a drag delta to a swipeable state. absoluteOffset keeps the unclamped
                // sum, so a drag that passes a bound keeps accumulating.
                val state = this.target as SwipeableState<*>
                val delta = input as Float
                val absoluteOffset = state.absoluteOffset
                val newAbsolute = absoluteOffset.floatValue + delta
                val clamped = newAbsolute.coerceIn(state.minBound, state.maxBound)
                // Overflow is the distance past the bounds. For example, with bounds 0 to 100,
                // absolute 90 and delta 30: newAbsolute is 120, clamped is 100 and overflow is 20.
                val overflow = newAbsolute - clamped
                // Without a resistance the visible offset stops exactly at the bound. With one,
                // the offset is moved by the resistance computed from the overflow.
                val resistanceDelta = state.resistance?.computeResistance(overflow) ?: 0f
                state.offsetState.floatValue = clamped + resistanceDelta
                state.overflowState.floatValue = overflow
                absoluteOffset.floatValue = newAbsolute
                Unit
            }
            15.toByte() -> {
                (this.target as CancellationTokenSource).cancel()
                Unit
            }
            16.toByte() -> {
                val drawable = this.target as Drawable
                val scope = input as DrawScope
                val canvas = scope.drawContext.canvas
                // The bounds are reset to the current draw size before every draw, truncating
                // fractions. A 100.7 by 50.2 area gives bounds of 100 by 50.
                drawable.setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
                drawable.draw(canvas.nativeCanvas)
                Unit
            }
            17.toByte() -> {
                // Runs the input builder lambda with the target scope as its receiver.
                val scope = this.target as TextContextMenuBuilderScope
                (input as (TextContextMenuBuilderScope) -> Any?).invoke(scope)
                Unit
            }
            18.toByte() -> {
                // Returns the visible text content bounds mapped into the input coordinates.
                // Rect.Zero is used when no visible bounds are known.
                val node = this.target as TextFieldCoreModifierNode
                val coordinates = input as LayoutCoordinates
                val rect = node.textFieldSelectionState.derivedVisibleContentBounds ?: Rect.Zero
                // The text layout node coordinates are required. When they are null, an
                // IllegalStateException is thrown instead of returning a rect.
                val textLayoutNodeCoordinates = node.textLayoutState.textLayoutNodeCoordinates
                    ?: throwIllegalStateExceptionForNullCheck("Required value was null.")
                translateRootToDestination(rect, textLayoutNodeCoordinates, coordinates)
            }
            19.toByte() -> {
                // Applies a scroll delta kept within 0 and maximum, and returns the part actually
                // consumed.
                val position = this.target as TextFieldScrollerPosition
                var delta = input as Float
                val newOffset = position.offset + delta
                // For example, at offset 40 with maximum 100, a delta of 80 is cut to 60 and
                // leaves the offset at 100. From offset 40, a delta of -70 becomes -40 and leaves
                // the offset at 0.
                if (newOffset > position.maximum) {
                    delta = position.maximum - position.offset
                } else if (newOffset < 0f) {
                    delta = -position.offset
                }
                position.offset = position.offset + delta
                delta
            }
            20.toByte() -> {
                // Looks up the fragment by the input tag. It returns the fragment's conversation
                // id, or null when no fragment has that tag or it does not implement the
                // conversation interface.
                val manager = this.target as FragmentManager
                val tag = input as String
                val fragment = manager.findFragmentByTag(tag) as? ConversationDetailFragmentInterface
                fragment?.conversationId
            }
            21.toByte() -> {
                // Logs the failed course load, then clears only the loading flag on the screen
                // state.
                val model = this.target as TocViewModel
                val error = input as CommandError
                Timber.e("TableOfContents: loading course %d failed: %s", model.course.id, error.message)
                val screenState = model.screenState
                // Retries until compareAndSet succeeds. A change made to screenState between the
                // read and the write is therefore not overwritten with stale data.
                while (true) {
                    val current = screenState.value
                    if (screenState.compareAndSet(current, current.copy(isLoading = false))) break
                }
                Unit
            }
            22.toByte() -> {
                // Forwards the tapped leaderboard entry to the popup's view model.
                val popup = this.target as TopRecognizersPopup
                val entry = input as LeaderboardEntry
                popup.viewModel.onEntryTap(entry)
                Unit
            }
            23.toByte() -> {
                // Delegates to the holder's predicate and returns its result cast to Boolean.
                val holder = this.target as OffsetPredicateHolder
                holder.predicate.invoke(input as Offset) as Boolean
            }
            24.toByte() -> {
                // Describes a triple as three elements, first, second and third, in that order,
                // each using the matching component serializer's descriptor.
                val serializer = this.target as TripleSerializer<*, *, *>
                val builder = input as ClassSerialDescriptorBuilder
                builder.element("first", serializer.aSerializer.descriptor)
                builder.element("second", serializer.bSerializer.descriptor)
                builder.element("third", serializer.cSerializer.descriptor)
                Unit
            }
            25.toByte() -> {
                // Treats two reactions as the same when both targetableId and baseEmoji match.
                // Other fields are ignored.
                val data = this.target as CurrentUserEmojiReactionData
                val other = input as CurrentUserEmojiReactionData
                other.targetableId == data.targetableId && other.baseEmoji == data.baseEmoji
            }
            26.toByte() -> {
                // Adds one lazy item per entry counted by the dialog's pageable reactions model.
                // Each item's content is built from the dialog.
                val dialog = this.target as UsersReactionsDialog
                val scope = input as LazyListScope
                scope.items(
                    count = dialog.viewModel.usersReactionsPageableModel.count,
                    itemContent = composableLambdaInstance(805934725, true, MultiActionComposable(dialog, 7))
                        as @Composable LazyItemScope.(Int) -> Unit,
                )
                Unit
            }
            27.toByte() -> {
                // Seeks the shared inline player to the input position only while something is
                // playing. With a null target the call does nothing.
                val nowPlaying = this.target as InlineVideoNowPlaying?
                val position = input as Long
                if (nowPlaying != null) {
                    InlineVideoCenter.seekTo(position, PlaybackOrigin.INLINE)
                }
                Unit
            }
            28.toByte() -> {
                // Fills a keyframes spec from the target's duration and values, each eased with
                // FastOutSlowInEasing.
                val keyframes = this.target as WaveKeyframes
                val config = input as KeyframesSpec.KeyframesSpecConfig<Float>
                val duration = keyframes.durationMillis
                config.durationMillis = duration.toInt()
                // Keyframes are spread evenly across the duration. With a duration of 900 and four
                // values, they fall at 0, 300, 600 and 900.
                val values = keyframes.values
                // Spread the keyframes evenly across the whole duration.
                values.forEachIndexed { index, value ->
                    with(config) {
                        (value at index * duration / (values.size - 1)) using FastOutSlowInEasing
                    }
                }
                Unit
            }
            else -> {
                // Handles a session-request response. A result that is not a map is ignored
                // without changing the session.
                val session = this.target as WcSession
                val response = input as Session.MethodCall.Response
                try {
                    val map = response.result as? Map<*, *>
                    if (map != null) {
                        // Peer data, accounts and chain id are copied onto the session, and the
                        // session is stored before any callback runs. Callbacks therefore observe
                        // the already-persisted state.
                        val params = session.extractSessionParams(map)
                        session.peerId = params.peerData?.id
                        session.peerMeta = params.peerData?.meta
                        session.approvedAccounts = params.accounts
                        session.chainId = params.chainId
                        session.storeSession()
                        // Each callback receives Approved or Closed depending on the approved
                        // flag.
                        for (callback in session.sessionCallbacks) {
                            try {
                                callback.onStatus(
                                    if (params.approved) Session.Status.Approved else Session.Status.Closed
                                )
                            } catch (e: Throwable) {
                                // A throwing callback is caught here, so the remaining callbacks
                                // are still notified.
                                nullOnThrow(MultiActionFunction0(callback, e, 8))
                            }
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // An IllegalArgumentException raised while extracting or applying the
                    // parameters is passed to the session's error handler instead of propagating.
                    session.handleSessionError(e)
                }
                Unit
            }
        }
    }
}
