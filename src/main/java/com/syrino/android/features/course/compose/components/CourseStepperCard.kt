/*
 * Shows what follows a lesson in a course. The sealed model has two cases: Next, which wraps a
 * lesson's card model, and LastItem. One composable matches on it and draws either the labelled
 * next-lesson card or the end-of-course marker.
 */
package com.syrino.android.features.course.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.feed.compose.cards.components.coursework.LastItemIndicator
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonCard
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/** Where a lesson leads: the next lesson, or the end of the course. */
sealed interface CourseStepperModel {
    data class Next(val lesson: NextLessonModel) : CourseStepperModel
    data object LastItem : CourseStepperModel
}

/** "Up next" over the next lesson's card (a tap opens it unless locked), or the last-item marker. */
@Composable
fun CourseStepperCard(model: CourseStepperModel, modifier: Modifier = Modifier) {
    // The when covers every case of the sealed interface, so a new CourseStepperModel case will
    // not compile until it gets a branch here.
    when (model) {
        is CourseStepperModel.Next -> Column(modifier, verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing075)) {
            // The label sits above the card, separated by the Column's spacing075 gap.
            TextComponent(TextModel(stringResource(R.string.up_next).toMNString(), textColor = MNTheme.colors.textSecondary), MNTheme.typography.labelMediumBold)
            NextLessonCard(model.lesson)
        }
        // LastItem draws only the marker, with no label and without the caller's modifier.
        CourseStepperModel.LastItem -> LastItemIndicator()
    }
}
