/*
 * Packs several single-argument callbacks into one class, each picked by tag, reading two captured
 * objects and one long. Tags 0 and 2 fill a lazy list or grid with items, and tags 1 and 3 write
 * text semantics. Tag 4 and the fallback turn successive animation values into incremental
 * transforms by diffing each value against one kept in a Ref. Depending on the tag, the long is a
 * color, a centroid offset, or a value handed on to item content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.syrino.android.extensions.toHexString
import com.syrino.android.features.course.compose.models.TableOfContentsItemModel
import com.syrino.android.features.course.compose.models.TableOfContentsScreenModel
import com.syrino.android.features.course.compose.screens.`ComposableSingletons$TableOfContentsScreenKt`
import com.syrino.android.features.course.constants.TableOfContentItemType
import com.syrino.android.ui.components.semantics.semanticFontWeight
import com.syrino.android.ui.components.semantics.semanticTextColor
import com.syrino.android.ui.components.semantics.semanticTextSize
import com.syrino.android.ui.compose.components.avatar.stack.`AvatarStackComponentKt$AvatarStackComponent_ww6aTOc$lambda$0$1$0$$inlined$itemsIndexed$default$1`
import com.syrino.android.ui.compose.components.avatar.stack.`AvatarStackComponentKt$AvatarStackComponent_ww6aTOc$lambda$0$1$0$$inlined$itemsIndexed$default$2`
import com.syrino.android.ui.compose.components.avatar.stack.`AvatarStackComponentKt$AvatarStackComponent_ww6aTOc$lambda$0$1$0$$inlined$itemsIndexed$default$3`
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackStyle
import kotlin.jvm.internal.Ref

// One of several single-argument lambdas, chosen by tag, over a packed long and two captured values.
class ComposeMultiLambda(
    @JvmField val tag: Byte,
    @JvmField val packedValue: Long,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Lets a caller pass the style and text before the tag. It only reorders arguments into the
     * primary constructor, so first holds the TextStyle and second the text.
     */
    constructor(packedValue: Long, textStyle: TextStyle, charSequence: CharSequence, tag: Byte) :
        this(tag, packedValue, textStyle, charSequence)

    override fun invoke(obj: Any?): Any? {
        // Any tag above 4 falls to the pan-only branch at the end.
        when (tag.toInt()) {
            0 -> {
                val mediumAvatars = first as SnapshotStateList<*>
                val style = second as AvatarStackStyle
                val scope = obj as LazyListScope
                val itemKey = ItemKeyFunction(7)
                // Emits one item per entry in the snapshot list. The key, content-type and content
                // lambdas each capture the list, so each one reads its entry by index.
                scope.items(
                    mediumAvatars.size,
                    `AvatarStackComponentKt$AvatarStackComponent_ww6aTOc$lambda$0$1$0$$inlined$itemsIndexed$default$1`(itemKey, mediumAvatars),
                    `AvatarStackComponentKt$AvatarStackComponent_ww6aTOc$lambda$0$1$0$$inlined$itemsIndexed$default$2`(mediumAvatars),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        `AvatarStackComponentKt$AvatarStackComponent_ww6aTOc$lambda$0$1$0$$inlined$itemsIndexed$default$3`(mediumAvatars, style, mediumAvatars, packedValue)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            1 -> {
                val textStyle = first as TextStyle
                val testTagValue = second as String
                val receiver = obj as SemanticsPropertyReceiver
                // packedValue is read as the raw ULong bits of a Color, so the semantic color is
                // the hex form of that color.
                receiver.semanticTextColor = Color(packedValue.toULong()).toHexString()
                receiver.semanticFontWeight = textStyle.fontWeight
                receiver.semanticTextSize = textStyle.fontSize
                // Same fixed test tag as tag 3. The text that varies goes into the text property
                // instead.
                receiver.testTag = "Text Component"
                receiver.text = AnnotatedString(testTagValue)
                return Unit
            }
            2 -> {
                val screenModel = first as TableOfContentsScreenModel
                val items = second as List<*>
                val scope = obj as LazyGridScope
                val courseProgressModel = screenModel.courseProgressModel
                // The progress card appears only when a progress model exists. The spacer after it
                // also needs at least one item below it.
                if (courseProgressModel != null) {
                    scope.item(
                        "course_progress_card",
                        GridSpanProvider(0),
                        content = composableLambdaInstance(
                            933310782,
                            true,
                            CourseProgressCardContent(courseProgressModel, 1)
                        ) as @Composable LazyGridItemScope.() -> Unit
                    )
                    if (!items.isEmpty()) {
                        scope.item(
                            "spacer_after_progress",
                            GridSpanProvider(1),
                            content = `ComposableSingletons$TableOfContentsScreenKt`.INSTANCE.`getLambda$_296991591$app`()
                                as @Composable LazyGridItemScope.() -> Unit
                        )
                    }
                }

                // Each item gets a content cell keyed by its id, plus divider cells whose keys
                // join that id with a divider label, so item and divider keys stay distinct.
                items.forEachIndexed { index, element ->
                    val currentItem = element as TableOfContentsItemModel
                    // getOrNull yields null past the end, which the divider rule below counts as a
                    // top-level successor.
                    val nextItem = items.getOrNull(index + 1) as TableOfContentsItemModel?
                    val isFirst = index == 0
                    val isLast = index == items.size - 1
                    // Only the first item gets a leading divider.
                    if (isFirst) {
                        scope.item(
                            StringConcat.join(currentItem.id, "divider_before_"),
                            GridSpanProvider(2),
                            content = `ComposableSingletons$TableOfContentsScreenKt`.INSTANCE.`getLambda$_582399363$app`()
                                as @Composable LazyGridItemScope.() -> Unit
                        )
                    }

                    scope.item(
                        currentItem.id,
                        GridSpanProvider(3),
                        content = composableLambdaInstance(
                            1506700514,
                            true,
                            TableOfContentsItemContent(currentItem, packedValue, 3)
                        ) as @Composable LazyGridItemScope.() -> Unit
                    )

                    // A divider follows the last item, a collapsed section, or an item before a top-level one.
                    val isCollapsedSection =
                        currentItem.itemType == TableOfContentItemType.SECTION && !currentItem.isExpanded
                    // Example: items at indent levels 0, 1, 1, 0, none a collapsed section, get
                    // trailing dividers after the third item (its next is top level) and the
                    // fourth (it is last).
                    val nextIsTopLevel = nextItem == null || nextItem.indentLevel == 0
                    if (isLast || isCollapsedSection || nextIsTopLevel) {
                        scope.item(
                            StringConcat.join(currentItem.id, "divider_after_"),
                            GridSpanProvider(4),
                            content = `ComposableSingletons$TableOfContentsScreenKt`.INSTANCE.`getLambda$2001790516$app`()
                                as @Composable LazyGridItemScope.() -> Unit
                        )
                    }
                }

                return Unit
            }
            3 -> {
                val textStyle = first as TextStyle
                val text = second as AnnotatedString
                val receiver = obj as SemanticsPropertyReceiver
                receiver.semanticTextColor = Color(packedValue.toULong()).toHexString()
                receiver.semanticFontWeight = textStyle.fontWeight
                receiver.semanticTextSize = textStyle.fontSize
                receiver.testTag = "Text Component"
                receiver.text = text
                return Unit
            }
            4 -> {
                val prevState = first as Ref.ObjectRef<Any?>
                val graphicsLayer = second as TransformScope
                val animationScope = obj as AnimationScope<*, *>
                val previous = prevState.element as TransformValues
                val current = animationScope.value as TransformValues
                // Zoom is the ratio to the previous frame's zoom, so the layer multiplies up to
                // the current total. A previous zoom of 0 would divide by zero, so that case
                // counts as no change (1). Example: previous 2 and current 3 give 1.5.
                val zoom = if (previous.zoom == 0.0f) 1.0f else current.zoom / previous.zoom
                // Rotation and pan are differences because the transform call applies changes, not
                // absolute values.
                val rotation = current.rotation - previous.rotation
                val pan = current.pan - previous.pan
                // packedValue is the centroid offset in packed form.
                graphicsLayer.transformByWithCentroid(Offset(packedValue), zoom, pan, rotation)
                // Storing the current value makes the next frame diff against this one. Without
                // it, each frame would reapply the whole transform.
                prevState.element = animationScope.value
                return Unit
            }
            else -> {
                val prevOffset = first as Ref.LongRef
                val graphicsLayer = second as TransformScope
                val animationScope = obj as AnimationScope<*, *>
                // Only pan changes here. It is the animated offset minus the last offset, which is
                // kept as packed bits in the LongRef. Example: last (10, 0) and now (15, 5) give a
                // pan of (5, 5).
                val pan = (animationScope.value as Offset) - Offset(prevOffset.element)
                graphicsLayer.transformByWithCentroid(centroid = Offset(packedValue), panChange = pan)
                // Keeps the packed bits so that the next frame's pan is measured from this one.
                prevOffset.element = (animationScope.value as Offset).packedValue
                return Unit
            }
        }
    }
}
