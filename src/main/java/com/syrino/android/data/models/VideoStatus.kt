package com.syrino.android.data.models

import java.io.Serializable

/** What the video player hands back when it closes: whether the video was watched to the end. */
class VideoStatus(val isComplete: Boolean) : Serializable
