package com.syrino.android.features.media.attachments.unknown

import com.syrino.android.features.media.attachments.BaseAttachment

/** An attachment of a kind this app can't show. */
class UnknownAttachment private constructor() : BaseAttachment() {
    companion object {
        fun create(): UnknownAttachment = UnknownAttachment()
    }
}
