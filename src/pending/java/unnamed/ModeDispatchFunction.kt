/*
 * Bundles many small single-argument callbacks into one class. A Long captured at construction and
 * a Byte mode pick which branch of invoke runs. Each branch casts its argument to the type it
 * expects, so a caller must pair a mode with the matching argument type or the cast throws
 * ClassCastException. The branches include id predicates that return Boolean, semantics setters,
 * DrawScope painters that read value as a packed Color, and decoders that turn value into an
 * offset. The instance holds only these two immutable fields, so it can be invoked any number of
 * times.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.extensions.toHexString
import com.syrino.android.features.audio.session.NowPlaying
import com.syrino.android.features.chat.compose.SectionStrokeWidth
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.drawer.components.networkswitcher.NetworkItemModel
import com.syrino.android.features.feed.compose.cards.postcard.ShellStrokeWidth
import com.syrino.android.features.feed.compose.cards.smallpostcards.BorderWidth
import com.syrino.android.features.gamification.screens.DividerWidth
import com.syrino.android.features.live.models.LiveAttendeeAvatar
import com.syrino.android.features.marketingbanner.components.BannerStrokeWidth
import com.syrino.android.ui.components.semantics.semanticBackgroundColor

import io.intercom.android.sdk.m5.components.avatar.AvatarIconKt
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterLoadingScreenKt
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponentKt

import kotlin.math.roundToInt

/**
 * Single-argument lambda shared by many call sites: [mode] picks the behaviour and
 * [value] carries the captured Long (a packed color, offset or id).
 */
class ModeDispatchFunction(
    value: Long,
    mode: Byte,
) : (Any?) -> Any? {
    /**
     * Depending on mode, value is read as Color bits through toULong, as two packed 32-bit halves,
     * or compared directly against an id.
     */
    val value: Long
    /**
     * Values 0 through 28 have their own branch; every other byte, negatives included, falls to
     * the last branch.
     */
    val mode: Byte

    /**
     * The result type depends on mode: Boolean for the id predicates, IntOffset for modes 7, 17
     * and 18, the raw Long for mode 10, the DrawResult for mode 0, and Unit or the delegated
     * call's result elsewhere.
     */
    override fun invoke(p0: Any?): Any? =
        when (mode) {
            0.toByte() -> {
                // The handle image and tint are built once per cache pass, and the draw callback
                // reuses them until the cache is invalidated.
                val cacheDrawScope = p0 as CacheDrawScope
                // This is the horizontal midpoint of the area: a 48 px wide scope gives 24f, and
                // the same value goes to both the image builder and the draw callback.
                val startXPx = cacheDrawScope.size.width / 2
                val handleImage = cacheDrawScope.createHandleImage(startXPx)
                val colorFilterTint =
                    ColorFilter.tint(
                        Color(value.toULong()),
                    )
                // The draw callback is another dispatch object with mode 0, and the DrawResult
                // from onDrawWithContent is what this branch returns.
                cacheDrawScope.onDrawWithContent(HandleImageDrawFunction(startXPx, handleImage, colorFilterTint, 0))
            }

            1.toByte() -> {
                val it = p0 as Network

                // This is true only when the network's id equals value exactly, which suits list
                // searches.
                it.id == value
            }

            2.toByte() -> {
                val nowPlaying = p0 as NowPlaying
                // Pauses playback and moves both position and startPosition to value, keeping
                // every other field of the original.
                nowPlaying.copy(isPlaying = false, position = value, startPosition = value)
            }

            3.toByte() -> AvatarIconKt.h(value, p0 as DrawScope)

            4.toByte() -> {
                val awaiter = p0 as PendingFrameAwaiter
                val onFrame = awaiter.onFrame
                // Nothing happens unless both onFrame and continuation are non-null. runCatching
                // turns an exception from onFrame into a failure result, so the exception surfaces
                // in the resumed coroutine rather than here.
                if (onFrame != null) {
                    val continuation = awaiter.continuation
                    if (continuation != null) {
                        continuation.resumeWith(
                            runCatching { onFrame.invoke(value) },
                        )
                    }
                }
                Unit
            }

            5.toByte() -> {
                val semanticsPropertyReceiver = p0 as SemanticsPropertyReceiver
                // Modes 5, 6, 20 and 21 differ only in the tag text. Each also exposes the color
                // as a hex string through semanticBackgroundColor.
                semanticsPropertyReceiver.testTag = "Clickable Row"
                semanticsPropertyReceiver.semanticBackgroundColor = Color(value.toULong()).toHexString()
                Unit
            }

            6.toByte() -> {
                val semanticsPropertyReceiver = p0 as SemanticsPropertyReceiver
                semanticsPropertyReceiver.testTag = "Navigation Header"
                semanticsPropertyReceiver.semanticBackgroundColor = Color(value.toULong()).toHexString()
                Unit
            }

            7.toByte() -> {
                // The argument is cast only to check its type; it plays no part in the result.
                p0 as Density
                // value holds a packed Offset: x in the high 32 bits, y in the low 32 bits
                val x = Float.fromBits((value shr 32).toInt())
                val y = Float.fromBits(value.toInt())
                // toInt truncates toward zero: 2.7f gives 2 and -2.7f gives -2, while mode 17
                // rounds these to 3 and -3.
                IntOffset(x.toInt(), y.toInt())
            }

            8.toByte() -> {
                val it = p0 as Conversation
                it.messageId == value
            }

            9.toByte() -> {
                val semanticsPropertyReceiver = p0 as SemanticsPropertyReceiver
                // This uses the same packing as modes 7 and 17, with x float bits in the high half
                // and y in the low half.
                val position = Offset(Float.fromBits((value shr 32).toInt()), Float.fromBits(value.toInt()))

                // Publishes a visible cursor handle at that position, anchored in the middle.
                semanticsPropertyReceiver.set(
                    SelectionHandleInfoKey,
                    SelectionHandleInfo(Handle.Cursor, position, SelectionHandleAnchor.Middle, true),
                )
            }

            // The argument is ignored and the captured Long is returned unchanged.
            10.toByte() -> value
            11.toByte() -> {
                val scope = p0 as DrawScope
                val start = Offset(0.0f, 0.0f)
                // This is a vertical line on the left edge at x = 0. drawLine centers the stroke
                // on it, so half of DividerWidth lies outside the left bound.
                val end = Offset(0.0f, scope.size.height)
                val strokeWidth =
                    with(scope) {
                        DividerWidth.toPx()
                    }
                scope.drawLine(
                    color = Color(value.toULong()),
                    start = start,
                    end = end,
                    strokeWidth = strokeWidth,
                )
            }

            12.toByte() -> HelpCenterLoadingScreenKt.c(value, p0 as Context)
            13.toByte() -> {
                val scope = p0 as DrawScope
                val width = scope.size.width
                val height = scope.size.height
                val halfWidth = width / 2
                // This is the height left below the round top. For width 20 and height 30,
                // halfWidth is 10, tailLength is 20, controlTopY is 0.55 * 20 + 10 = 21 and
                // controlOffsetX is 3.6.
                val tailLength = height - halfWidth
                val controlTopY = 0.55f * tailLength + halfWidth
                val controlOffsetX = width * 0.18f
                // Rounded top, with two curves meeting in a point at the bottom center
                val path = Path()
                path.moveTo(0.0f, halfWidth)
                // The arc starts at (0, halfWidth) and sweeps 180 degrees over the top of a
                // width-by-width square, ending at (width, halfWidth).
                path.arcTo(Rect(0.0f, 0.0f, width, width), 180.0f, 180.0f, false)
                // With the numbers above this is 30 - 20 * 0.18 = 26.4, so both curves bend in
                // near the tip at (10, 30). The second curve mirrors the first about x =
                // halfWidth.
                val controlBottomY = height - tailLength * 0.18f
                path.cubicTo(width, controlTopY, halfWidth + controlOffsetX, controlBottomY, halfWidth, height)
                path.cubicTo(halfWidth - controlOffsetX, controlBottomY, 0.0f, controlTopY, 0.0f, halfWidth)
                path.close()
                scope.drawPath(
                    path = path,
                    color = Color(value.toULong()),
                )
            }

            14.toByte() -> {
                val it = p0 as LiveAttendeeAvatar
                it.id.equals(value)
            }

            15.toByte() -> {
                val scope = p0 as DrawScope
                val strokeWidth =
                    with(scope) {
                        BannerStrokeWidth.toPx()
                    }
                // Centering the line at halfStroke keeps the whole stroke inside the top edge: a 2
                // px stroke sits at y = 1 and covers 0 to 2.
                val halfStroke = strokeWidth / 2
                val start = Offset(0.0f, halfStroke)
                val end = Offset(scope.size.width, halfStroke)
                scope.drawLine(
                    color = Color(value.toULong()),
                    start = start,
                    end = end,
                    strokeWidth = strokeWidth,
                )
            }

            16.toByte() -> {
                val it = p0 as PipHostEntry
                it.id == value
            }

            17.toByte() -> {
                p0 as Density
                val x = Float.fromBits((value shr 32).toInt())
                val y = Float.fromBits(value.toInt())
                // roundToInt rounds to the nearest integer with ties upward, so 2.5f gives 3, 2.4f
                // gives 2 and -2.5f gives -2.
                IntOffset(x.roundToInt(), y.roundToInt())
            }

            18.toByte() -> {
                p0 as Density
                // Unlike modes 7 and 17, both halves are plain Ints rather than float bits: value
                // = (3L shl 32) or 5L gives IntOffset(3, 5).
                IntOffset((value shr 32).toInt(), value.toInt())
            }

            19.toByte() -> {
                val it = p0 as NetworkItemModel

                it.networkId.equals(
                    value,
                )
            }

            20.toByte() -> {
                val semanticsPropertyReceiver = p0 as SemanticsPropertyReceiver
                semanticsPropertyReceiver.testTag = "Number Activity Indicator"
                semanticsPropertyReceiver.semanticBackgroundColor = Color(value.toULong()).toHexString()
                Unit
            }

            21.toByte() -> {
                val semanticsPropertyReceiver = p0 as SemanticsPropertyReceiver
                semanticsPropertyReceiver.testTag = "Number Activity Indicator"
                semanticsPropertyReceiver.semanticBackgroundColor = Color(value.toULong()).toHexString()
                Unit
            }

            22.toByte() -> {
                val scope = p0 as DrawScope
                // The radius is three quarters of the longer side, so 100 by 40 gives 75 and the
                // fade from color to transparent runs past the shorter side.
                val radius = scope.size.maxDimension * 0.75f

                // A zero-size scope gives radius 0, in which case nothing is drawn and the branch
                // returns Unit.
                if (radius > 0.0f) {
                    val brush =
                        Brush.radialGradient(
                            colors = listOf(Color(value.toULong()), Color.Transparent),
                            center = scope.center,
                            radius = radius,
                        )
                    scope.drawCircle(
                        brush = brush,
                        radius = radius,
                        center = scope.center,
                        alpha = 1.0f,
                    )
                }
                Unit
            }

            23.toByte() -> {
                (p0 as SemanticsPropertyReceiver).semanticBackgroundColor = Color(value.toULong()).toHexString()
                Unit
            }

            24.toByte() -> {
                val scope = p0 as DrawScope
                val strokeWidth =
                    with(scope) {
                        ShellStrokeWidth.toPx()
                    }
                // Places the line so its stroke ends flush with the bottom edge: height 50 with a
                // 4 px stroke puts y at 48, covering 46 to 50.
                val lineY = scope.size.height - strokeWidth / 2
                val start = Offset(0.0f, lineY)
                val end = Offset(scope.size.width, lineY)
                scope.drawLine(
                    color = Color(value.toULong()),
                    start = start,
                    end = end,
                    strokeWidth = strokeWidth,
                )
            }

            25.toByte() -> {
                val scope = p0 as DrawScope
                // Two diagonals forming a cross over the whole area
                scope.drawLine(
                    color = Color(value.toULong()),
                    start = Offset.Zero,
                    end = Offset(scope.size.width, scope.size.height),
                    strokeWidth = with(scope) { 2.dp.toPx() },
                )
                // Both diagonals share the color and a 2 dp width, converted through the scope's
                // density, and they cross at the center.
                scope.drawLine(
                    color = Color(value.toULong()),
                    start = Offset(scope.size.width, 0.0f),
                    end = Offset(0.0f, scope.size.height),
                    strokeWidth = with(scope) { 2.dp.toPx() },
                )
            }

            26.toByte() -> {
                val scope = p0 as DrawScope
                // This fills a strip SectionStrokeWidth wide down the full height of the left
                // edge; unlike mode 11, it stays inside the bounds.
                scope.drawRect(
                    color = Color(value.toULong()),
                    topLeft = Offset.Zero,
                    size = Size(with(scope) { SectionStrokeWidth.toPx() }, scope.size.height),
                    alpha = 1.0f,
                )
            }

            // This is true only for the avatar whose person id equals value.
            27.toByte() -> (p0 as Avatar).person.id == value
            28.toByte() -> {
                val scope = p0 as DrawScope
                val strokeWidth =
                    with(scope) {
                        BorderWidth.toPx()
                    }
                // This uses the same bottom-edge placement as mode 24, with BorderWidth as the
                // stroke.
                val lineY = scope.size.height - strokeWidth / 2
                val start = Offset(0.0f, lineY)
                val end = Offset(scope.size.width, lineY)
                scope.drawLine(
                    color = Color(value.toULong()),
                    start = start,
                    end = end,
                    strokeWidth = strokeWidth,
                )
            }

            else -> TeamPresenceComponentKt.b(value, p0 as CacheDrawScope)
        }

    init {
        // The val fields have no initializer, so this block gives each of them its single
        // assignment.
        this.value = value
        this.mode = mode
    }
}
