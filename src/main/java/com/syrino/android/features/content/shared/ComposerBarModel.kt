package com.syrino.android.features.content.shared

import com.syrino.android.app.callbacks.MNConsumer

/**
 * The state of a composer bar: the text written, and whether what was sent is still on its way
 * (the bar takes no new commit until [markIdle]). [onCommitClick] hears each commit of text.
 */
class ComposerBarModel(private val onCommitClick: MNConsumer<ComposerBarModel>) {

    var text: String = ""

    var isBusy: Boolean = false
        private set

    /** The commit button was tapped: hands the text on unless it is blank or a send is running. */
    fun signalOnCommitClick() {
        if (isBusy || text.isBlank()) return
        isBusy = true
        onCommitClick.accept(this)
    }

    /** What was sent arrived or failed: the bar takes commits again. */
    fun markIdle() {
        isBusy = false
    }
}
