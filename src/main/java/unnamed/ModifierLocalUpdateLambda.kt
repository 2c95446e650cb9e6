/*
 * Singleton function that makes a given BackwardsCompatNode refresh its modifier-local consumer
 * through updateModifierLocalConsumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.ui.node.BackwardsCompatNode

object ModifierLocalUpdateLambda : Function1<BackwardsCompatNode, Unit> {
  override operator fun invoke(node: BackwardsCompatNode) = node.run { updateModifierLocalConsumer() }
}
