package com.syrino.android.ui.components.containers.phasedcontainer

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The phases of a [PhasedContainerComponent], one binder each, and the phase showing now. */
class PhasedContainerModel(val binders: List<PhasedComponentBinder>) : BaseComponentModel<PhasedContainerModel>() {

    /** The index of the binder whose component shows. */
    var phase = 0
        private set

    /** Shows the component of [phase] in place of the one showing. */
    fun setPhase(phase: Int): PhasedContainerModel = apply {
        require(phase in binders.indices) { "No phase $phase" }
        if (this.phase != phase) {
            this.phase = phase
            markDirty()
        }
    }
}
