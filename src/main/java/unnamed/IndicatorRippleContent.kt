/*
 * Draws an empty Box that shows a ripple for the interactions from the given interaction source,
 * clipped to the given shape and tagged "indicatorRipple" so a parent layout can find it among its
 * measurables by layout id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.indication
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.internal.MappedInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.layoutId

class IndicatorRippleContent(
    private val shape: Shape,
    private val interactionSource: MappedInteractionSource,
) {

    /**
     * Clipping comes before indication, so the ripple is drawn only inside the shape.
     */
    @Composable
    operator fun invoke(): Unit = Box(
        modifier = Modifier
            .layoutId("indicatorRipple")
            .clip(shape = shape)
            .indication(
                interactionSource = interactionSource,
                indication = ripple(),
            ),
    )
}
