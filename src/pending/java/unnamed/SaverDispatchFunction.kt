/*
 * Packs many two-argument callbacks into one Function2 selected by kind. Most kinds take a state
 * object as second and return a small savable value from it, leaving first unused. A few act
 * instead: kind 6 shows a members popup, kind 24 adds a loader item to a lazy list, kinds 10 and
 * 11 look up kotlinx.serialization serializers, and kinds 27 and 28 return constants. Kinds
 * outside 0 to 28 read a SwipeableState's current value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.style.StyleState
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.material.FixedThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SliderState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.save
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.dp

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.models.Tag
import com.syrino.android.features.members.compose.screens.MembersScreenRouting

import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule

/** Several two-argument lambdas in one class; [kind] selects the one that runs. */
class SaverDispatchFunction(@JvmField val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val match: EmojiSupportMatch = second as EmojiSupportMatch
                return match.value
            }
            1 -> {
                val lb: LineBreak = second as LineBreak
                return lb.mask
            }
            2 -> {
                // Returns a two-element list. The first element is linearity passed through save,
                // with first as the SaverScope; the second is subpixelTextPositioning saved on its
                // own.
                val motion: TextMotion = (second as TextMotion)
                return arrayListOf(
                    save(
                        motion.linearity,
                        androidx.compose.ui.text.e,
                        first as SaverScope
                    ),
                    save(motion.subpixelTextPositioning)
                )
            }
            3 -> {
                val linearity: TextMotion.Linearity = second as TextMotion.Linearity
                return linearity.value
            }
            4 -> {
                val state: ScrollState = second as ScrollState
                // Boxed to an Integer holding the scroll position.
                return Integer.valueOf(state.value)
            }
            5 -> {
                // Wrapped in a one-element list rather than saved as a bare Float.
                return listOf((second as SearchBarState).progress)
            }
            6 -> {
                // Kind 6 casts first as well. It opens a popup for the segment and returns Unit
                // rather than a saved value.
                val space: OwnableSpace = first as OwnableSpace
                val segment: Segment = second as Segment
                val fragment = MembersScreenRouting.createForSegmentInPopup(space, segment)
                fragment.show()
                return Unit
            }
            7 -> {
                val registrarImpl: SelectionRegistrarImpl = second as SelectionRegistrarImpl
                val store = registrarImpl.d
                return store.get()
            }
            // Kinds 8 and 9 are identical and pair the two arguments in order.
            8 -> return first to second
            9 -> return first to second
            10 -> {
                val jKClass: KClass<Any> = first as KClass<Any>
                val typeArguments: List<KType> = second as List<KType>
                // The !! throws NullPointerException if the serializer list comes back null.
                val serializersForParameters = EmptySerializersModule().serializersForParameters(
                    typeArguments,
                    true
                )!!
                // Kind 10 returns this serializer or null. Kind 11 differs only in the lookup kind
                // passed and in making the result nullable.
                return jKClass.parametrizedSerializerOrNull(
                    serializersForParameters,
                    SerializerLookupFunction(typeArguments, 3)
                )
            }
            11 -> {
                val jKClass: KClass<Any> = first as KClass<Any>
                val typeArguments: List<KType> = second as List<KType>
                val serializersForParameters = EmptySerializersModule().serializersForParameters(
                    typeArguments,
                    true
                )!!
                val kSerializer: KSerializer<out Any>? = jKClass.parametrizedSerializerOrNull(
                    serializersForParameters,
                    SerializerLookupFunction(typeArguments, 4)
                )
                // A missing serializer stays null instead of being wrapped.
                return if (kSerializer == null) {
                    null
                } else {
                    kSerializer.nullable
                }
            }
            12 -> {
                return (second as SheetState).currentValue
            }
            13 -> {
                val state: SliderState = second as SliderState
                // Saved as a two-element list: the current value first, then steps.
                return listOf(state.value, state.steps)
            }
            14 -> {
                val tag: Tag = second as Tag
                return tag.id
            }
            // Kinds 15, 18 and 22 compare the tri-state toggle with On, Off and Indeterminate, so
            // for a given state exactly one of them is true.
            15 -> return (second as StyleState).triStateToggle == ToggleableState.On
            16 -> return (second as StyleState).isFocused
            17 -> return (second as StyleState).isPressed
            18 -> return (second as StyleState).triStateToggle == ToggleableState.Off
            // Inverted, so this is true when the style state is disabled.
            19 -> return !(second as StyleState).isEnabled
            20 -> return (second as StyleState).isSelected
            21 -> return (second as StyleState).isHovered
            22 -> return (second as StyleState).triStateToggle == ToggleableState.Indeterminate
            23 -> return (second as StyleState).isChecked
            24 -> {
                val block: Function1<Int, Unit> = second as Function1<Int, Unit>
                val scope: LazyListScope = first as LazyListScope
                // Adds one item keyed "next_page_loader" with no content type, whose content wraps
                // block. Lazy list keys must be unique, so a list should get this item at most
                // once.
                scope.item(
                    "next_page_loader",
                    null,
                    composableLambdaInstance(1080755431, true, ComposableLoaderLambda(block, 12))
                )
                return Unit
            }
            25 -> {
                val state: SwipeToDismissBoxState = second as SwipeToDismissBoxState
                return state.currentValue
            }
            // Same result as kind 25, without the local variable.
            26 -> return (second as SwipeToDismissBoxState).currentValue
            // Kinds 27 and 28 ignore both arguments and return a fixed 56 dp threshold and 0f
            // respectively.
            27 -> return FixedThreshold(56.dp)
            28 -> return 0.0F
            else -> return (second as SwipeableState<*>).currentValue
        }
    }
}
