/*
 * Renders the course completion card for a coursework item as either a host variant or a member
 * variant. A non-null host message wins and is shown as plain text. Otherwise memberContentFor
 * turns the model into an optional prompt and an optional trailing control, and nothing is drawn
 * when both are absent. Both variants share CompletionSurface, a rounded, bordered row.
 * MemberTrailing turns the trailing value into a button or a stopwatch icon, and button taps are
 * passed to the caller's onMarkComplete or onQuizAction callbacks.
 */
package com.syrino.android.features.course.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.feed.compose.cards.components.coursework.CompletionState
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkModel
import com.syrino.android.features.feed.compose.cards.components.coursework.QuizAction
import com.syrino.android.features.feed.compose.cards.components.coursework.QuizState
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

import unnamed.ThemeTextColor

/**
 * Minimum row height, so a card holding only a short text line or a small icon still has a steady
 * size.
 */
private val MinCardHeight = 64.dp
private val BorderWidth = 1.dp
/**
 * Size of the stopwatch icon shown for video criteria.
 */
private val IconSize = 20.dp

@Composable
fun CourseCompletionCard(
    model: CourseworkModel,
    onMarkComplete: () -> Unit,
    onQuizAction: (QuizAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The host message takes precedence over all member content: when it is set, the member fields
    // of the model are ignored and the early return skips the second surface.
    model.hostMessage?.let { message ->
        CompletionSurface(modifier, spacing = MNTheme.spaces.spacing100) {
            CardText(message, Modifier.weight(1f))
        }
        return
    }
    // A null result means the member has neither a prompt nor a control, so this composable emits
    // nothing at all rather than an empty card.
    val content = memberContentFor(model) ?: return

    CompletionSurface(modifier, spacing = MNTheme.spaces.spacing200) {
        // The prompt gets weight 1f so it fills the free width and pushes the trailing control to
        // the row's end; without a prompt the control sits at the start.
        content.prompt?.let { CardText(it, Modifier.weight(1f)) }
        content.trailing?.let { MemberTrailing(it, onMarkComplete, onQuizAction) }
    }
}

@Composable
private fun CardText(
    text: MNString,
    modifier: Modifier,
) {
    TextComponent(
        model = TextModel(text = text, textColor = ThemeTextColor.textColor(MNTheme)),
        style = MNTheme.typography.body,
        modifier = modifier,
    )
}

/** Shared chrome for both the member and host completion cards. */
@Composable
private fun CompletionSurface(
    modifier: Modifier,
    spacing: Dp,
    content: @Composable RowScope.() -> Unit,
) {
    val shape = RoundedCornerShape(MNTheme.radii.large)
    // Clip comes before background so the fill follows the rounded corners, and the border reuses
    // the same shape; padding is applied last so content is inset inside the border, with a wider
    // end inset than the other sides.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = MinCardHeight)
            .clip(shape)
            .background(MNTheme.colors.fillSecondaryMuted)
            .border(BorderWidth, MNTheme.colors.border, shape)
            .testTag("Course Completion Card")
            .padding(
                start = MNTheme.spaces.spacing200,
                top = MNTheme.spaces.spacing200,
                end = MNTheme.spaces.spacing250,
                bottom = MNTheme.spaces.spacing200,
            ),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

@Composable
private fun MemberTrailing(
    trailing: CompletionTrailing,
    onMarkComplete: () -> Unit,
    onQuizAction: (QuizAction) -> Unit,
) = when (trailing) {
    // Each branch emits exactly one composable, and quiz states that lead to the same action share
    // one button.
    CompletionTrailing.MarkComplete -> SmallButton(
        onClick = onMarkComplete,
        primary = true,
        labelRes = R.string.mark_complete,
    )
    CompletionTrailing.Stopwatch -> IconComponent(
        model = IconModel(
            resId = R.drawable.stopwatch_24,
            tint = MNTheme.colors.iconMuted,
            contentDescription = MNString.EMPTY,
            null,
        ),
        modifier = Modifier.size(IconSize),
    )
    is CompletionTrailing.Quiz -> when (val state = trailing.state) {
        // A force-canceled quiz gets the same Start action as one never begun, with no attempt id;
        // in-progress and completed states pass their attempt id into the action. Only the results
        // button uses the secondary style.
        QuizState.NotStarted,
        QuizState.ForceCanceled -> SmallButton(
            onClick = { onQuizAction(QuizAction.Start) },
            primary = true,
            labelRes = R.string.start,
        )
        is QuizState.InProgress -> SmallButton(
            onClick = { onQuizAction(QuizAction.Resume(state.attemptId)) },
            primary = true,
            labelRes = R.string.resume,
        )
        is QuizState.Completed -> SmallButton(
            onClick = { onQuizAction(QuizAction.ViewResults(state.attemptId)) },
            primary = false,
            labelRes = R.string.view_results,
        )
    }
}

@Composable
private fun SmallButton(
    onClick: () -> Unit,
    primary: Boolean,
    @StringRes labelRes: Int,
) {
    // The label is read from string resources during composition, so it follows the current
    // locale.
    val model = SimpleButtonModel(text = stringResource(labelRes), onClick = onClick)
    SimpleButtonComponent(
        model = model,
        style = if (primary) SimplePrimaryButtonStyle(SimpleButtonSize.Small)
        else SimpleSecondaryButtonStyle(SimpleButtonSize.Small),
    )
}

/** What the member card shows: an optional prompt line plus the right-side affordance. */
data class MemberCompletionContent(
    val prompt: MNString?,
    val trailing: CompletionTrailing?,
)

/**
 * Returns null when both fields end up null. For example, an incomplete state with criteria "text"
 * and a blank promptTitle has no prompt and no control, so the card is not drawn.
 */
fun memberContentFor(model: CourseworkModel): MemberCompletionContent? {
    /**
     * A null or blank promptTitle becomes a null prompt, so "  " yields no text line rather than
     * an empty one.
     */
    val prompt = model.promptTitle
        ?.takeIf { it.isNotBlank() }
        ?.toMNString()
    return when {
        // A non-null quiz is checked first, so it overrides any completion state, even a completed
        // one. Otherwise a completed state swaps the prompt for completedMessage and drops the
        // control, while an incomplete state keeps the prompt and maps its criteria string:
        // "button" to MarkComplete, "video" to Stopwatch, and anything else to no control.
        model.quiz != null -> MemberCompletionContent(prompt = prompt, trailing = CompletionTrailing.Quiz(model.quiz))
        else -> when (val completion = model.completion) {
            is CompletionState.Completed -> MemberCompletionContent(
                prompt = model.completedMessage,
                trailing = null,
            )
            is CompletionState.Incomplete -> when (completion.criteria) {
                "button" -> MemberCompletionContent(prompt = prompt, trailing = CompletionTrailing.MarkComplete)
                "video" -> MemberCompletionContent(prompt = prompt, trailing = CompletionTrailing.Stopwatch)
                else -> MemberCompletionContent(prompt = prompt, trailing = null)
            }
        }
    }.takeIf { it.prompt != null || it.trailing != null }
}
