/*
 * Holds the level meter for the microphone check. A model stores the current level, and a
 * component draws it as a horizontal progress bar running from 0 to 100.
 */
package com.syrino.android.features.live.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The microphone check before the user speaks in a live space: a meter of the level it hears. */
class LiveBroadcastMediaSetupComposite {

    /**
     * The meter starts at level 0 with a fresh model.
     */
    val progressComponent = LevelMeterComponent(LevelMeterModel())

    /** The level heard, 0 to 100. */
    class LevelMeterModel : BaseComponentModel<LevelMeterModel>() {
        var currentProgress = 0
            private set

        fun setCurrentProgress(progress: Int) {
            currentProgress = progress
            markDirty()
        }
    }

    class LevelMeterComponent(model: LevelMeterModel) : BaseComponent<LevelMeterModel, LevelMeterComponent>(model) {
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
            ProgressBar(parent.context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

        override fun onPopulate() {
            (rootView as ProgressBar).progress = model.currentProgress
        }
    }
}
