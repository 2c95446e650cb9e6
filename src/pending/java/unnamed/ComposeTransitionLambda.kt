/*
 * A Function3 whose kind picks one of three bodies. Kind 0 is a composable body: it remembers a
 * composition coroutine scope and a SharedTransitionScopeImpl in the composer, then invokes the
 * captured Function4 with them. The other kinds are measure lambdas: they measure the single
 * measurable with the incoming constraints and lay out at exactly the measured size. Kind 1 places
 * the child through TransformedPlacement with the captured ContentTransform. The rest use
 * PlaceablePlacement and also report the size during the lookahead pass.
 */
package unnamed

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.OnLookaheadMeasured
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * Three-argument lambdas for shared transitions and layout measurement; [kind] selects the body.
 */
class ComposeTransitionLambda(
    private val captured: Any?,
    private val kind: Byte,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * The arguments are untyped, so each branch casts them to what it expects, and a mismatch
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val scope = p1 as LookaheadScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // traceEventStart and traceEventEnd are each guarded by isTraceInProgress, so a
                // trace section opens and closes only while tracing is active.
                if (isTraceInProgress()) {
                    traceEventStart(2062852661, changed, -1,
                        "androidx.compose.animation.SharedTransitionScope.<anonymous> (SharedTransitionScope.kt:146)")
                }
                // Remembered coroutine scope for the composition
                var rememberedScope = composer.rememberedValue()
                // Composer.Empty marks a slot not yet filled, so the scope is created on first
                // composition and reused on later recompositions. The two rememberedValue reads
                // take consecutive slots in order, so swapping these blocks would hand each read
                // the other's object on recomposition.
                if (rememberedScope === Composer.Empty) {
                    rememberedScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                // Remembered shared transition scope
                var rememberedImpl = composer.rememberedValue()
                if (rememberedImpl === Composer.Empty) {
                    // The LookaheadScope and coroutine scope are taken only on first composition,
                    // and later changes to them are not picked up.
                    rememberedImpl = SharedTransitionScopeImpl(scope, coroutineScope)
                    composer.updateRememberedValue(rememberedImpl)
                }
                val sharedScopeImpl = rememberedImpl as SharedTransitionScopeImpl
                // The captured value must be a Function4. It receives the impl, a wrapper around
                // it, the composer, and the constant 6.
                @Suppress("UNCHECKED_CAST")
                (captured as Function4<Any?, Any?, Any?, Any?, Any?>)
                    .invoke(sharedScopeImpl, SharedTransitionScopeWrapper(sharedScopeImpl), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            // The layout is exactly the size of the measured child. For example, a placeable
            // measured at 100×40 gives a 100×40 layout.
            1 -> {
                val scope = p1 as MeasureScope
                val placeable = (p2 as Measurable).measure(p3 as Constraints)
                return scope.layout(
                    placeable.width,
                    placeable.height,
                    placementBlock = TransformedPlacement(placeable, captured as ContentTransform)
                )
            }
            else -> {
                val scope = p1 as MeasureScope
                val placeable = (p2 as Measurable).measure(p3 as Constraints)
                val measured = captured as OnLookaheadMeasured
                // Report the measured size during the lookahead pass
                if (scope.isLookingAhead) {
                    // The callback runs only in the lookahead pass, so the main pass never reports
                    // a size.
                    measured.invoke(IntSize(placeable.width, placeable.height))
                }
                return scope.layout(
                    placeable.width,
                    placeable.height,
                    placementBlock = PlaceablePlacement(placeable)
                )
            }
        }
    }
}
