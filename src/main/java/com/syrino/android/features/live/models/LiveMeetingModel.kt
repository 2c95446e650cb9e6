package com.syrino.android.features.live.models

import androidx.databinding.BaseObservable

/** The state of a live broadcast's meeting, which its screen observes: whether it is active, and whether the camera is ready. */
class LiveMeetingModel : BaseObservable() {

    var isActive = false
        private set

    var isCameraReady = false
        private set

    fun setActive(active: Boolean) {
        isActive = active
        notifyChange()
    }

    /** Marks the user's camera ready for the meeting and tells the screen. */
    fun initializeCamera() {
        isCameraReady = true
        notifyChange()
    }
}
