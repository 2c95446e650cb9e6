/*
 * Renders a course's coursework block inside a feed card with Jetpack Compose, choosing between a
 * loading spinner, a tappable error panel and the lesson content from one CourseworkModel.
 * CourseworkSection decides which of these to draw and lays out the content. PassCriteriaRow,
 * CompletionStatus, QuizActionBar and LastItemIndicator each draw one part from the value they are
 * given. No state is kept here: taps go out through callbacks, and the lesson and quiz callbacks
 * are wrapped so the caller also receives courseId. Loading, reloading and navigation all happen
 * in the caller.
 */
package com.syrino.android.features.feed.compose.cards.components.coursework

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer100
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer150
import com.syrino.android.ui.compose.components.spacer.VerticalSpacer200
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

/**
 * Draws the section from model, and hands courseId back with every lesson and quiz tap so one
 * handler can serve many cards. onRetry defaults to a no-op, so the error panel does nothing when
 * tapped unless a caller supplies it.
 */
@Composable
fun CourseworkSection(
    model: CourseworkModel,
    courseId: String,
    onLessonClick: (String) -> Unit,
    onQuizAction: (String, QuizAction) -> Unit,
    onRetry: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The pass-criteria row sits outside the loading and error checks, so it stays visible
        // while loading and on error whenever showPassCriteria is non-null.
        model.showPassCriteria?.let { percent ->
            PassCriteriaRow(percent = percent)
            VerticalSpacer200()
        }

        // isLoading is checked before isError, so a model with both set shows only the spinner.
        if (model.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = MNTheme.spaces.spacing300),
                contentAlignment = Alignment.Center
            ) {
                SpinnerComponent(size = SpinnerSize.SIZE_24)
            }
        } else {
            // Modifier order matters here: clip comes before background so the fill follows the
            // rounded corners, and padding comes after background so the inset lies inside the
            // filled panel.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(MNTheme.radii.medium))
                    .background(MNTheme.colors.fillSecondary)
                    .padding(MNTheme.spaces.spacing300),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The clickable sits on the whole error column, so a tap on either line of text,
                // or on the space between them, calls onRetry.
                if (model.isError) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onRetry),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The error panel replaces all lesson content, including the quiz bar and
                        // the next-lesson card.
                        TextComponent(
                            model = TextModel(
                                text = stringResource(R.string.something_went_wrong_reload).toMNString(),
                                textColor = MNTheme.colors.textPrimary
                            ),
                            style = MNTheme.typography.headingSmall
                        )
                        VerticalSpacer150()
                        TextComponent(
                            model = TextModel(
                                text = stringResource(R.string.reload).toMNString(),
                                textColor = MNTheme.colors.textSecondary
                            ),
                            style = MNTheme.typography.body
                        )
                    }
                } else {
                    // An absent title draws nothing and skips its spacer, so no empty gap is left
                    // above the subtitle.
                    model.promptTitle?.let { title ->
                        TextComponent(
                            model = TextModel(
                                text = title.toMNString(),
                                textColor = MNTheme.colors.textPrimary
                            ),
                            style = MNTheme.typography.headingSmall
                        )
                        VerticalSpacer150()
                    }

                    // promptSubtitleEmphasized only switches the subtitle colour between primary
                    // and tertiary text; the font style stays body either way.
                    model.promptSubtitle?.let { subtitle ->
                        val subtitleColor = if (model.promptSubtitleEmphasized) {
                            MNTheme.colors.textPrimary
                        } else {
                            MNTheme.colors.textTertiary
                        }
                        TextComponent(
                            model = TextModel(
                                text = subtitle.toMNString(),
                                textColor = subtitleColor
                            ),
                            style = MNTheme.typography.body
                        )
                        VerticalSpacer150()
                    }

                    // A title stands in for the completion message. For example, a title with
                    // Completed hides the "nice work" text, while a null title with Completed
                    // still shows it. Incomplete always shows its status, whatever the title.
                    val hideStatusForCompleted = model.promptTitle != null && model.completion is CompletionState.Completed
                    if (!hideStatusForCompleted) {
                        // Only the "button" criteria in CompletionStatus uses this onClick, which
                        // forwards courseId to onLessonClick.
                        CompletionStatus(
                            state = model.completion,
                            onClick = { onLessonClick(courseId) }
                        )
                    }

                    // The spacer sits inside the let, so without a quiz no extra gap is added
                    // under the completion status.
                    model.quiz?.let { quizState ->
                        VerticalSpacer150()
                        QuizActionBar(
                            state = quizState,
                            onAction = { action -> onQuizAction(courseId, action) }
                        )
                    }

                    // A 120 by 2 dp centred bar separates the current lesson from what comes next.
                    // It is drawn whenever the content branch runs.
                    VerticalSpacer200()
                    Box(
                        modifier = Modifier
                            .width(120.dp)
                            .height(2.dp)
                            .background(MNTheme.colors.border)
                    )
                    VerticalSpacer200()

                    // nextLesson takes priority over isLastItem. When nextLesson is null and
                    // isLastItem is false, nothing is drawn below the divider.
                    if (model.nextLesson != null) {
                        NextLessonCard(model = model.nextLesson)
                    } else if (model.isLastItem) {
                        LastItemIndicator()
                    }
                }
            }
        }
    }
}

/**
 * Draws a labelled percentage between two 1 dp hairlines. label is a string resource id, and
 * spacing is the vertical padding between the text and each hairline.
 */
@Composable
fun PassCriteriaRow(
    percent: Int,
    label: Int = R.string.pass_criteria,
    spacing: Dp = MNTheme.spaces.spacing050
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MNTheme.colors.border)
        )
        // SpaceBetween pushes the label to the start edge and the percentage to the end edge of
        // the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = spacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            TextComponent(
                model = TextModel(
                    text = stringResource(label).toMNString(),
                    textColor = MNTheme.colors.textSecondary
                ),
                style = MNTheme.typography.labelLarge
            )
            // percent goes in as the argument to the percent template resource, so a value of 80
            // is formatted by that template rather than joined to a sign here.
            TextComponent(
                model = TextModel(
                    text = MNString.fromStringRes(R.string.symbol_percent_template, percent),
                    textColor = MNTheme.colors.textPrimary
                ),
                style = MNTheme.typography.labelLargeBold
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MNTheme.colors.border)
        )
    }
}

/**
 * Draws how a lesson can be or has been completed. onClick is reachable only from the "button"
 * case.
 */
@Composable
fun CompletionStatus(
    state: CompletionState,
    onClick: () -> Unit
) {
    // criteria is matched as a plain string, so an Incomplete state with any value other than
    // "button" or "video" renders nothing at all.
    when (state) {
        is CompletionState.Incomplete -> {
            // The criteria decides how an incomplete lesson can be completed
            when (state.criteria) {
                "button" -> {
                    SimpleButtonComponent(
                        model = SimpleButtonModel(
                            text = stringResource(R.string.mark_as_complete),
                            onClick = onClick
                        ),
                        style = SimplePrimaryButtonStyle(SimpleButtonSize.Large),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                "video" -> {
                    // For "video" only a non-clickable stopwatch icon is shown, so the lesson
                    // cannot be marked complete from here.
                    IconComponent(
                        model = IconModel(
                            R.drawable.stopwatch_24,
                            MNTheme.colors.textTertiary,
                            MNString.EMPTY,
                            null
                        ),
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
        is CompletionState.Completed -> {
            // The vertical padding gives the completion message the same spacing as
            // LastItemIndicator.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = MNTheme.spaces.spacing200),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The completion template is filled with the singular "lesson" string, so the
                // wording is decided by resources and not built in code.
                TextComponent(
                    model = TextModel(
                        text = MNString.fromStringRes(
                            R.string.nice_work_lesson_complete_template,
                            stringResource(R.string.lesson_singular)
                        ),
                        textColor = MNTheme.colors.textPrimary
                    ),
                    style = MNTheme.typography.headingSmall
                )
            }
        }
    }
}

/**
 * Marks the end of the coursework. CourseworkSection shows it only when there is no next lesson
 * and the model's isLastItem flag is set.
 */
@Composable
fun LastItemIndicator() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MNTheme.spaces.spacing200),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        IconComponent(
            model = IconModel(
                R.drawable.check_circle_fill_24,
                MNTheme.colors.textTertiary,
                MNString.EMPTY,
                null
            ),
            modifier = Modifier.size(24.dp)
        )
        VerticalSpacer100()
        // minLines = 3 reserves three lines of height even for a shorter message, which keeps the
        // indicator's height steady.
        TextComponent(
            model = TextModel(
                text = stringResource(R.string.reached_last_coursework).toMNString(),
                textColor = MNTheme.colors.textSecondary,
                minLines = 3
            ),
            style = MNTheme.typography.body
        )
    }
}

/**
 * Maps each quiz state to exactly one full-width button, and reports the tap as a QuizAction
 * through onAction. CourseworkSection then adds courseId to that action.
 */
@Composable
fun QuizActionBar(
    state: QuizState,
    onAction: (QuizAction) -> Unit
) {
    // spacedBy only inserts gaps between children. Each branch below emits a single button, so the
    // gap comes into play only if a branch gains a second child.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100),
        horizontalAlignment = Alignment.Start
    ) {
        when (state) {
            is QuizState.NotStarted -> {
                // A quiz that has not started sends the bare Start action.
                SimpleButtonComponent(
                    model = SimpleButtonModel(
                        text = stringResource(R.string.start),
                        onClick = { onAction(QuizAction.Start) }
                    ),
                    style = SimplePrimaryButtonStyle(SimpleButtonSize.Large),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            is QuizState.InProgress -> {
                // Resume and ViewResults carry the quiz attempt to the handler. Start is a single
                // value with no attempt attached.
                SimpleButtonComponent(
                    model = SimpleButtonModel(
                        text = stringResource(R.string.resume),
                        onClick = { onAction(QuizAction.Resume(state.attemptId)) }
                    ),
                    style = SimplePrimaryButtonStyle(SimpleButtonSize.Large),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            is QuizState.Completed -> {
                // Completed is the only state that uses the secondary button style. Every other
                // state uses the primary style, which makes viewing results look less urgent than
                // starting or resuming.
                SimpleButtonComponent(
                    model = SimpleButtonModel(
                        text = stringResource(R.string.view_results),
                        onClick = { onAction(QuizAction.ViewResults(state.attemptId)) }
                    ),
                    style = SimpleSecondaryButtonStyle(SimpleButtonSize.Large),
                    modifier = Modifier.fillMaxWidth()
                )
            }
            is QuizState.ForceCanceled -> {
                // A force-canceled quiz starts over with Start, the same as NotStarted, and does
                // not resume.
                SimpleButtonComponent(
                    model = SimpleButtonModel(
                        text = stringResource(R.string.start),
                        onClick = { onAction(QuizAction.Start) }
                    ),
                    style = SimplePrimaryButtonStyle(SimpleButtonSize.Large),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
