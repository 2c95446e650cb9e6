package com.syrino.android.data.json

/** How far the user watched a video, as the server answers a progress report. */
class VideoProgressData : java.io.Serializable
