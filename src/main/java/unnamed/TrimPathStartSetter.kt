/*
 * Function object that stores the given float as the trimPathStart of a Compose vector
 * PathComponent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.ui.graphics.vector.PathComponent

object TrimPathStartSetter : (PathComponent, Float) -> Unit {
    override fun invoke(path: PathComponent, trimPathStart: Float) {
        path.trimPathStart = trimPathStart
    }
}
