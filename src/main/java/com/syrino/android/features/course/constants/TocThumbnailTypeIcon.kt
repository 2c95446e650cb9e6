package com.syrino.android.features.course.constants

import androidx.annotation.DrawableRes
import com.syrino.android.R

/** The content-type badge drawn on a row's thumbnail. */
enum class TocThumbnailTypeIcon(@DrawableRes val iconRes: Int) {
    VIDEO(R.drawable.video_16),
    AUDIO(R.drawable.audio_16),
    TEXT(R.drawable.text_rounded_16),
    QUIZ(R.drawable.milestone_16),
}
