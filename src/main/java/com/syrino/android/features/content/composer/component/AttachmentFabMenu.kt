package com.syrino.android.features.content.composer.component

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer

/** The composer's attachment menu: its items, in order, attach a photo, a video or a file; the caller hears which. */
object AttachmentFabMenu {

    enum class AttachmentType { PHOTO, VIDEO, FILE }

    @JvmStatic
    fun onFirstItemSelected(consumer: MNConsumer<Any?>?) = MNCallback.safeInvoke(consumer, AttachmentType.PHOTO)

    @JvmStatic
    fun onSecondItemSelected(consumer: MNConsumer<Any?>?) = MNCallback.safeInvoke(consumer, AttachmentType.VIDEO)

    @JvmStatic
    fun onThirdItemSelected(consumer: MNConsumer<Any?>?) = MNCallback.safeInvoke(consumer, AttachmentType.FILE)
}
