/*
 * Collects interaction events into a list of active hover, focus and press interactions. Start
 * events are appended, and end or cancel events remove the start they point to. After every event,
 * a coroutine asks the state holder to animate to the last element of the list.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class InteractionTracker(
    @JvmField val interactions: ArrayList<Interaction>,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val stateHolder: InteractionStateHolder,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Interaction types not matched below leave the list unchanged but still lead to an
        // animateTo call.
        if (value is HoverInteraction.Enter) {
            interactions.add(value)
        } else if (value is HoverInteraction.Exit) {
            // Removal goes by the referenced start event, so an end whose start is absent leaves
            // the list as it is.
            interactions.remove(value.enter)
        } else if (value is FocusInteraction.Focus) {
            interactions.add(value)
        } else if (value is FocusInteraction.Unfocus) {
            interactions.remove(value.focus)
        } else if (value is PressInteraction.Press) {
            interactions.add(value)
        } else if (value is PressInteraction.Release) {
            interactions.remove(value.press)
        } else if (value is PressInteraction.Cancel) {
            interactions.remove(value.press)
        }
        // This is null once no interaction remains, and null is passed to animateTo unchanged.
        val currentInteraction = interactions.lastOrNull()
        // Hand the most recent still-active interaction to the state holder
        coroutineScope.launch {
            stateHolder.animateTo(currentInteraction)
        }
    }
}
