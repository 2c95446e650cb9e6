package com.syrino.android.features.course.compose.models

import com.syrino.android.app.models.strings.MNString

/**
 * The course progress card above the table of contents: the current lesson and how far the user
 * is (tap opens the lesson), or the completed course with its reset.
 *
 * @property label Title line: the current lesson's section, or the completion message.
 * @property description Second line: the current lesson, or what comes next.
 * @property imageUrl The current lesson's image.
 * @property progress Share of the course done, 0 to 1.
 * @property shouldShowFullBar Whether the progress bar is drawn.
 * @property shouldShowNotifyMe Whether the course is completed and the card says more will come.
 * @property hasVideo Whether the current lesson holds a video.
 * @property isClickable Whether a tap opens the current lesson.
 * @property isLocked Whether the current lesson is locked.
 * @property onResetProgressClicked Asks to reset progress (shows the confirmation); null hides reset.
 * @property resetProgressText Title of the reset confirmation.
 * @property resetProgressSubText Text of the reset confirmation.
 * @property resetProgressEnabled Whether the space allows resetting progress.
 * @property resetProgress Resets the progress once confirmed.
 * @property shouldShowResetProgress Whether the card itself offers reset.
 */
data class CourseProgressModel(
    val label: MNString?,
    val description: MNString?,
    val imageUrl: MNString? = null,
    val progress: Float,
    val shouldShowFullBar: Boolean,
    val shouldShowNotifyMe: Boolean,
    val hasVideo: Boolean = false,
    val isClickable: Boolean = false,
    val isLocked: Boolean = false,
    val onResetProgressClicked: (() -> Unit)? = null,
    val resetProgressText: MNString?,
    val resetProgressSubText: MNString?,
    val resetProgressEnabled: Boolean,
    val resetProgress: (() -> Unit)?,
    val shouldShowResetProgress: Boolean = onResetProgressClicked != null,
)
