/*
 * Function object that replaces a PathComponent's pathData with the given list of PathNode values.
 * It returns nothing and keeps no state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.graphics.vector.PathComponent
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Sets the path data of a [PathComponent].
 */
@Suppress("ClassName")
internal object SetPathDataLambda : (PathComponent, List<PathNode>) -> Unit {
    override fun invoke(component: PathComponent, nodes: List<PathNode>) {
        component.pathData = nodes
    }
}
