/*
 * A single function object whose work is picked by kind: each branch casts the argument to the
 * type it expects and returns a derived value, Unit or the argument itself. Several branches
 * rebuild Compose text styling values from saved lists or primitives, one sets offscreen
 * compositing on a graphics layer, one draws an edge-fade mask over content, and others read a key
 * or name. An argument of the wrong type for the chosen kind makes the cast throw.
 */
package unnamed

import androidx.compose.runtime.saveable.SaverKt
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import com.syrino.android.app.realtime.Realtime
import com.syrino.android.app.realtime.RealtimeChannel
import com.syrino.android.features.memberclusters.components.RefinementChipRowSize
import com.syrino.android.features.memberclusters.models.Cluster
import com.syrino.android.features.reactions.data.EmojiReactionData
import com.syrino.android.ui.compose.components.imagegallery.MultiImageGalleryItemModel
import io.intercom.android.sdk.m5.conversation.ui.components.row.QuickRepliesKt
import io.intercom.android.sdk.tickets.RecentTicketsCardKt
import kotlinx.serialization.KSerializer

class SaverTransform(
    val kind: Byte
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // kind is widened to Int, so each branch matches one value from 0 to 0x1c and any other
        // byte, negatives included, falls to the BaselineShift branch.
        return when (kind.toInt()) {
            0x0 -> {
                // Branches that return Unit only cast the argument, and that cast still throws if
                // the value has another type.
                val itm = p1 as MultiImageGalleryItemModel
                kotlin.Unit
            }
            0x1 -> {
                // The nullable cast lets a null argument through to the call.
                QuickRepliesKt.h(p1 as Int?)
            }

            0x2 -> {
                val data = p1 as EmojiReactionData
                kotlin.Unit
            }

            0x3 -> {
                val data = p1 as EmojiReactionData
                kotlin.Unit
            }

            0x4 -> {
                val entry = p1 as RealtimeEntry
                val realtime = Realtime
                // Returns the entry's key; 0x5 and 0x8 likewise return the channel name and the
                // cluster's resourceId.
                entry.key
            }

            0x5 -> {
                val channel = p1 as RealtimeChannel
                channel.channelName
            }

            0x6 -> {
                // Any event, null included, yields true.
                val dragAndDropEvent = p1 as DragAndDropEvent?
                true
            }

            0x7 -> {
                RecentTicketsCardKt.c(p1 as String)
            }

            0x8 -> {
                val cluster = p1 as Cluster
                cluster.resourceId
            }

            0x9 -> {
                val graphicsLayerScope = p1 as GraphicsLayerScope
                // Offscreen compositing keeps a blend mode such as DstIn limited to this layer's
                // own pixels, not what lies behind it.
                graphicsLayerScope.compositingStrategy = CompositingStrategy.Offscreen
                kotlin.Unit
            }

            0xa -> {
                val drawScope = p1 as ContentDrawScope
                val end = 1.0f
                val start = 0.0f
                // Content is drawn first so the DstIn rect drawn after it can keep destination
                // pixels only where the brush is opaque.
                drawScope.drawContent()
                val rowSize = RefinementChipRowSize
                val fadeWidthPx = with(drawScope) { rowSize.categoryFadeWidth.toPx() }
                val categoryFadeClearStop = rowSize.categoryFadeClearStop
                val isRtl = drawScope.layoutDirection == LayoutDirection.Rtl
                // In RTL the gradient spans 0 to fadeWidthPx, otherwise the last fadeWidthPx of
                // the width; with width 300 and a 24 px fade, LTR gives 276 to 300.
                val pair = if (isRtl) {
                    Pair(start, fadeWidthPx)
                } else {
                    Pair(drawScope.size.width - fadeWidthPx, drawScope.size.width)
                }
                val startX = pair.first
                val endX = pair.second
                // The fade sits on the leading edge in RTL and on the trailing edge otherwise
                val colorStops = if (isRtl) {
                    arrayOf(
                        Pair(start, Color.Transparent),
                        Pair(1.0f - categoryFadeClearStop, Color.Transparent),
                        Pair(end, Color.Black)
                    )
                } else {
                    arrayOf(
                        Pair(start, Color.Black),
                        Pair(categoryFadeClearStop, Color.Transparent),
                        Pair(end, Color.Transparent)
                    )
                }
                // The brush's default clamp tiling carries the end colours past startX and endX,
                // so the rest of the row stays black under DstIn and fully visible; e.g. with a
                // clear stop of 0.5 the LTR mask is opaque up to 276 and transparent from 288 to
                // 300.
                drawScope.drawRect(
                    brush = Brush.horizontalGradient(*colorStops, startX = startX, endX = endX),
                    blendMode = BlendMode.DstIn
                )
                kotlin.Unit
            }

            0xb -> {
                // The map may be null and is wrapped as it is.
                MapHolder(p1 as Map<String, Any>?)
            }

            0xc -> {
                val testTag = p1 as String
                kotlin.Unit
            }

            0xd -> {
                val text = p1 as String
                kotlin.Unit
            }

            0xe -> {
                val id = p1 as String
                kotlin.Unit
            }

            0xf -> {
                val otherId = p1 as String
                kotlin.Unit
            }

            0x10 -> {
                val msg = p1 as String
                kotlin.Unit
            }

            0x11 -> {
                val dayMillis = p1 as Long
                kotlin.Unit
            }

            0x12 -> {
                val timestamp = p1 as Long
                kotlin.Unit
            }

            0x13 -> {
                val version = p1 as String
                kotlin.Unit
            }

            0x14 -> {
                val openSearchUrlTemplate = p1 as String
                kotlin.Unit
            }

            0x15 -> {
                val serializers = p1 as List<*>
                // An empty list makes first() throw NoSuchElementException.
                val serializer = serializers.first() as KSerializer<Any?>
                SparseArraySerializer(serializer)
            }

            0x16 -> {
                val defaultSaver = SaverKt.a
                // Returns the argument unchanged.
                p1
            }

            0x17 -> {
                val defaultSaver = SaversKt.a
                // Slots 0 to 3 become the four optional SpanStyles in the order TextLinkStyles
                // takes them; a shorter list throws IndexOutOfBoundsException.
                val styles = p1 as List<*>
                val spanStyleSaver = SaversKt.i
                val value0 = styles[0]
                // A slot becomes null when it holds null, or holds false while the saver is not a
                // NonNullValueClassSaver; any other value goes through the saver's restore.
                val style1 = if (value0 == false && spanStyleSaver !is NonNullValueClassSaver<*, *> || value0 == null) {
                    null
                } else {
                    spanStyleSaver.restore(value0) as SpanStyle?
                }
                val value1 = styles[1]
                val style2 = if (value1 == false && spanStyleSaver !is NonNullValueClassSaver<*, *> || value1 == null) {
                    null
                } else {
                    spanStyleSaver.restore(value1) as SpanStyle?
                }
                val value2 = styles[2]
                val style3 = if (value2 == false && spanStyleSaver !is NonNullValueClassSaver<*, *> || value2 == null) {
                    null
                } else {
                    spanStyleSaver.restore(value2) as SpanStyle?
                }
                val value3 = styles[3]
                val style4 = if (value3 == false && spanStyleSaver !is NonNullValueClassSaver<*, *> || value3 == null) {
                    null
                } else {
                    spanStyleSaver.restore(value3) as SpanStyle?
                }
                TextLinkStyles(style1, style2, style3, style4)
            }

            0x18 -> {
                val defaultSaver = SaversKt.a
                val parts = p1 as List<*>
                // Slot 1 holds the saved annotation ranges and slot 0 the text, which must be a
                // String.
                val rangesValue = parts[1]
                val rangesSaver = SaversKt.b
                // The ranges follow the same null-or-false rule as the link styles, so a missing
                // list gives an AnnotatedString with no annotations.
                val annotations = if (rangesValue == false && rangesSaver !is NonNullValueClassSaver<*, *> || rangesValue == null) {
                    null
                } else {
                    rangesSaver.restore(rangesValue) as List<AnnotatedString.Range<out AnnotatedString.Annotation>>?
                }
                val text = parts[0] as String
                AnnotatedString(annotations, text)
            }

            0x19 -> {
                val defaultSaver = SaversKt.a
                val flags = p1 as Int
                // The saved Int goes straight to TextDecoration as its flags.
                TextDecoration(flags)
            }

            0x1a -> {
                val defaultSaver = SaversKt.a
                val values = p1 as List<*>
                // Both values are read as any Number, so a saved Float or Double works alike.
                val scaleX = (values[0] as Number).toFloat()
                TextGeometricTransform(scaleX, (values[1] as Number).toFloat())
            }

            0x1b -> {
                val defaultSaver = SaversKt.a
                val indents = p1 as List<*>
                val indentCompanion = TextIndent.Companion
                val firstValue = indents[0]
                val companion = TextUnit.Companion
                val firstSaver = SaversKt.getSaver(companion)
                val firstLine = (if (firstValue == false && firstSaver !is NonNullValueClassSaver<*, *> || firstValue == null) {
                    null
                } else {
                    firstSaver.restore(firstValue)
                })!!
                val restValue = indents[1]
                val restSaver = SaversKt.getSaver(companion)
                val restLine = (if (restValue == false && restSaver !is NonNullValueClassSaver<*, *> || restValue == null) {
                    null
                } else {
                    restSaver.restore(restValue)
                })!!
                TextIndent(firstLine, restLine)
            }

            0x1c -> {
                val defaultSaver = SaversKt.a
                val weightCompanion = FontWeight.Companion
                val weight = p1 as Int
                // Rebuilds the weight from its saved integer value.
                FontWeight(weight)
            }

            else -> {
                val defaultSaver = SaversKt.a
                // The fallback for every unmatched kind: the argument must be a Float, and a null
                // or any other type throws.
                BaselineShift(p1 as Float)
            }
        }
    }
}
