/*
 * Collects a flow of interactions and drives a ripple indication from them. A press adds a ripple
 * in the stored coroutine scope, and a release or cancel removes the ripple for the press it
 * refers to. Any other interaction updates the state layer, and emit returns Unit directly.
 */
package unnamed;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.material.ripple.RippleIndicationInstance;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class RippleInteractionCollector implements FlowCollector {
    public final RippleIndicationInstance ripple;
    public final CoroutineScope scope;

    public RippleInteractionCollector(RippleIndicationInstance ripple, CoroutineScope scope) {
        this.ripple = ripple;
        this.scope = scope;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        if (value instanceof PressInteraction.Press) {
            this.ripple.addRipple((PressInteraction.Press)value, this.scope);
        } else if (value instanceof PressInteraction.Release) {
            // Release and Cancel carry their original Press, so the ripple is removed by that
            // press object rather than by the event itself.
            this.ripple.removeRipple(((PressInteraction.Release)value).getPress());
        } else if (value instanceof PressInteraction.Cancel) {
            this.ripple.removeRipple(((PressInteraction.Cancel)value).getPress());
        } else {
            // A value that is not an Interaction throws ClassCastException here.
            this.ripple.updateStateLayer$material_ripple((Interaction)value, this.scope);
        }

        return Unit.INSTANCE;
    }
}
