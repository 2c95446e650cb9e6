/*
 * Animation spec for any T, assembled from two Float specs and one Offset spec. vectorize turns
 * each part into its vectorized form and wraps them, together with the caller's converter, in a
 * single DelegatingAnimationSpec vectorized spec.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.foundation.gestures.`DelegatingAnimationSpec$vectorize$1`
import androidx.compose.ui.geometry.Offset

class ComposedAnimationSpec<T>(
    @JvmField val floatSpec: AnimationSpec<Float>,
    @JvmField val offsetSpec: AnimationSpec<Offset>,
    @JvmField val alphaSpec: AnimationSpec<Float>,
) : AnimationSpec<T> {
    // Each part is vectorized with its own converter before being combined.
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> {
        // The caller's converter is not applied to the parts. floatSpec and alphaSpec share
        // Float.VectorConverter but remain separate specs.
        val floatVectorized = this.floatSpec.vectorize(Float.VectorConverter)
        val offsetVectorized = this.offsetSpec.vectorize(Offset.VectorConverter)
        val alphaVectorized = this.alphaSpec.vectorize(Float.VectorConverter)
        return `DelegatingAnimationSpec$vectorize$1`(converter, floatVectorized, offsetVectorized, alphaVectorized)
    }
}
