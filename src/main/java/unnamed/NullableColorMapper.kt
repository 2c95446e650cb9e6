/*
 * Maps false to Color.Unspecified; any other argument is cast to Int and built into a Color.
 */
package unnamed

import androidx.compose.ui.graphics.Color

internal object NullableColorMapper : (Any) -> Any {
    public override fun invoke(arg: Any): Any = if (arg == false) Color.Unspecified else Color(
        arg as Int
    )
}
