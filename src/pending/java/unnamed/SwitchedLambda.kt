/*
 * Packs thirty unrelated two-argument lambdas into one Function2 class, and the byte id given at
 * construction picks which lambda invoke runs. Both arguments arrive as Any? and are cast to that
 * branch's parameter types, so a caller must pair each id with arguments of the matching shape or
 * the cast throws. Branches 0 to 5 and 8 to 13 take a SaverScope and a state holder and return the
 * values to save for it. Branch 6 logs a media analytics event, 7 returns an avatar id, 14 to 17
 * build pairs, update chat search state or forward a send callback, and the rest read theme radii,
 * typography or padding during composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomSheetState
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.unit.dp
import com.syrino.android.app.analytics.media.MediaAnalyticsContext
import com.syrino.android.app.analytics.media.MediaPlayerAnalyticsEventModel
import com.syrino.android.app.analytics.media.MediaPlayerEvent
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.audio.session.AudioCenter
import com.syrino.android.features.chat.compose.models.ChatSuggestionChipModel
import com.syrino.android.features.chat.search.viewmodels.ChatSearchGroup
import com.syrino.android.features.chat.search.viewmodels.ChatSearchUiState
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackItem

class SwitchedLambda(val id: Byte) : Function2<Any?, Any?, Any?> {
  @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // Ids 0 to 28 have their own branches; any other byte value, including negative ones, runs the
    // else branch.
    return when (id.toInt()) {
      // Branches 0 to 4 save only the current anchor value and ignore the SaverScope, so offsets
      // and anchors are not part of the saved value.
      0 -> ({ it: SaverScope, anchoredDraggableState: AnchoredDraggableState<*> -> anchoredDraggableState.currentValue })(
      p1 as SaverScope, p2 as AnchoredDraggableState<*>,)
      1 -> ({ it: SaverScope, anchoredDraggableState: androidx.compose.material3.internal.AnchoredDraggableState<*> -> anchoredDraggableState.currentValue })(
      p1 as SaverScope, p2 as androidx.compose.material3.internal.AnchoredDraggableState<*>,)
      // Branches 2, 3 and 4 have identical bodies and argument types.
      2 -> ({ it: SaverScope, anchoredDraggableState: androidx.compose.foundation.gestures.AnchoredDraggableState<*> -> anchoredDraggableState.currentValue })(
      p1 as SaverScope, p2 as androidx.compose.foundation.gestures.AnchoredDraggableState<*>,)
      3 -> ({ it: SaverScope, anchoredDraggableState: androidx.compose.foundation.gestures.AnchoredDraggableState<*> -> anchoredDraggableState.currentValue })(
      p1 as SaverScope, p2 as androidx.compose.foundation.gestures.AnchoredDraggableState<*>,)
      4 -> ({ it: SaverScope, anchoredDraggableState: androidx.compose.foundation.gestures.AnchoredDraggableState<*> -> anchoredDraggableState.currentValue })(
      p1 as SaverScope, p2 as androidx.compose.foundation.gestures.AnchoredDraggableState<*>,)
      // Saves the two ints as a two-element list, first then second; values 3 and 7 give [3, 7].
      5 -> ({ it: SaverScope, state: IntPairState -> listOf(state.first.intValue, state.second.intValue) })(
      p1 as SaverScope, p2 as IntPairState,)
      6 -> ({ mediaContext: MediaAnalyticsContext, gesture: MediaPlayerEvent ->
        val audioSession = AudioCenter

        MediaPlayerAnalyticsEventModel(mediaContext, gesture).logEvent()
        // Returning Unit gives the lambda a (context, event) -> Unit shape; the only effect is the
        // logEvent call.
        Unit
      })(
      p1 as MediaAnalyticsContext, p2 as MediaPlayerEvent,)
      // Ignores the index, so the result depends only on the avatar.
      7 -> ({ index: Int, avatar: AvatarStackItem -> avatar.id })(
      p1 as Int, p2 as AvatarStackItem,)
      8 -> ({ it: SaverScope, backdropScaffoldState: BackdropScaffoldState -> backdropScaffoldState.currentValue })(
      p1 as SaverScope, p2 as BackdropScaffoldState,)
      // Saves three floats in a fixed order (height offset limit, height offset, content offset),
      // so a reader must take them back by the same positions.
      9 -> ({ it: SaverScope, state: BottomAppBarState ->
        listOf<Float>(state.heightOffsetLimit, state.heightOffset, state.contentOffset)
      })(
      p1 as SaverScope, p2 as BottomAppBarState,)
      10 -> ({ it: SaverScope, bottomDrawerState: BottomDrawerState -> bottomDrawerState.currentValue })(
      p1 as SaverScope, p2 as BottomDrawerState,)
      11 -> ({ it: SaverScope, bottomSheetState: BottomSheetState -> bottomSheetState.currentValue })(
      p1 as SaverScope, p2 as BottomSheetState,)
      // Clamps the page offset fraction to [-0.5, 0.5] before saving; 0.8 is stored as 0.5 and
      // -0.7 as -0.5.
      12 -> ({ it: SaverScope, state: CarouselPagerState ->
        listOf<Any?>(state.currentPage, state.currentPageOffsetFraction.coerceIn(-0.5f, 0.5f),
            state.O.value,)
      })(
      p1 as SaverScope, p2 as CarouselPagerState,)
      // Unlike branch 12, this one saves the offset fraction without clamping and puts the page
      // count third.
      13 -> ({ it: SaverScope, state: CarouselState ->
        listOf<Any?>(state.a.currentPage, state.a.currentPageOffsetFraction,
            state.a.pageCount,)
      })(
      p1 as SaverScope, p2 as CarouselState,)
      // Pairs the two arguments without any cast, so this branch accepts values of any type, null
      // included.
      14 -> ({ first: Any?, second: Any? -> first to second })(
      p1, p2,)
      // Passes group as the third constructor argument of copy and keeps the first two components.
      15 -> ({ state: ChatSearchUiState, group: ChatSearchGroup ->
        state.copy(state.component1(), state.component2(), group)
      })(
      p1 as ChatSearchUiState, p2 as ChatSearchGroup,)
      // Passes group as the fourth argument instead, keeping the first three components.
      16 -> ({ state: ChatSearchUiState, group: ChatSearchGroup ->
        state.copy(state.component1(), state.component2(), state.component3(), group)
      })(
      p1 as ChatSearchUiState, p2 as ChatSearchGroup,)
      // Ignores the chip and calls onSend; p2 must be a zero-argument function.
      17 -> ({ chip: ChatSuggestionChipModel, onSend: () -> Unit -> onSend() })(
      p1 as ChatSuggestionChipModel, p2 as () -> Unit,)
      // The remaining branches are composable lambdas, called with the composer and change flags
      18 -> ((@Composable { MNTheme.radii.small }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      19 -> ((@Composable { MNTheme.typography.labelSmall }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      20 -> ((@Composable { MNTheme.radii.small }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      21 -> ((@Composable {
        // Uses the same spacing100 padding on all four sides.
        PaddingValues(MNTheme.spaces.spacing100)
      }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      22 -> ((@Composable { MNTheme.typography.labelMedium }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      23 -> ((@Composable { MNTheme.radii.large }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      24 -> ((@Composable {
        // The two-value form sets horizontal padding to spacing200 and vertical padding to
        // spacing150.
        PaddingValues(MNTheme.spaces.spacing200, MNTheme.spaces.spacing150)
      }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      25 -> ((@Composable { MNTheme.typography.labelMedium }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      // Branches 18, 20 and 26 all return the small radius, and 23 is the only branch that returns
      // the large one.
      26 -> ((@Composable { MNTheme.radii.small }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      27 -> ((@Composable {
        // Sets horizontal padding to spacing150 and vertical padding to spacing100.
        PaddingValues(MNTheme.spaces.spacing150, MNTheme.spaces.spacing100)
      }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      28 -> ((@Composable { MNTheme.typography.labelSmall }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
      else -> ((@Composable {
        // Sets horizontal padding to spacing050 and vertical padding to zero.
        PaddingValues(MNTheme.spaces.spacing050, 0.dp)
      }) as (Composer, Int) -> Any?)(
      p1 as Composer, p2 as Int,)
    }
  }
}
