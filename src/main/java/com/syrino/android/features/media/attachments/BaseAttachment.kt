package com.syrino.android.features.media.attachments

/** Something attached to a post or message. (Smallest form, for chat; the media feature owns it.) */
abstract class BaseAttachment
