/*
 * Draws the course progress card as one column. Each part shows only when the model gives it:
 * label, description, progress bar with its percent line, and reset link. The whole card gets a
 * click modifier only when the model is clickable. The reset link instead runs its own callback
 * from the model, which is set on that text.
 */
package com.syrino.android.features.course.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.course.compose.models.CourseProgressModel
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer050
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer100
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * The course progress card above the table of contents: the label and description, the progress
 * bar with its percent, and the reset link when the model offers reset. A tap on a clickable card
 * runs [onClick].
 */
@Composable
fun CourseProgressCard(
    model: CourseProgressModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MNTheme.colors.surface, MNTheme.shapes.medium)
            .then(if (model.isClickable) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(MNTheme.spaces.spacing200)
            .testTag("Course Progress Card"),
    ) {
        // A null label or description skips both its text and its spacer, so a missing part leaves
        // no gap.
        model.label?.let { TextComponent(TextModel(it, textColor = MNTheme.titleColor), MNTheme.typography.headingSmall) }
        model.description?.let {
            VerticalSpacer050()
            TextComponent(TextModel(it, textColor = MNTheme.bodyColor), MNTheme.typography.body)
        }
        if (model.shouldShowFullBar) {
            VerticalSpacer100()
            TocLessonProgressBar(model.progress)
            VerticalSpacer050()
            // The progress is scaled by 100 and cut down to a whole number, not rounded: 0.456
            // shows 45 and 1.0 shows 100.
            TextComponent(
                TextModel(MNString.fromStringRes(R.string.course_progress_template, (model.progress * 100).toInt()), textColor = MNTheme.bodyColor),
                MNTheme.typography.labelMedium,
            )
        }
        val reset = model.onResetProgressClicked
        // The link needs both the flag and a callback; with the flag set and a null callback it
        // stays hidden.
        if (model.shouldShowResetProgress && reset != null) {
            VerticalSpacer100()
            TextComponent(
                TextModel(MNString.fromStringRes(R.string.reset_progress), textColor = MNTheme.colors.theme),
                MNTheme.typography.labelMediumBold,
                onClick = reset,
            )
        }
    }
}
