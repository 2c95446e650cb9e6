/*
 * Renders one of several Compose preview screens, chosen by a byte fixed at construction, behind a
 * two-argument function interface. invoke reads switchingField and, for each code that draws
 * something, wraps the matching private composable in a lambda and runs it with the composer and
 * change flags it receives as p1 and p2. Coursework codes build one CourseworkModel per variant
 * and show it through CourseworkSection on a themed background. The remaining codes show the cover
 * photo dialog, the emoji picker or a date custom field. The instance holds only the constructor's
 * byte, and invoke returns Unit for every code.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.customfields.components.DateCustomFieldControl
import com.syrino.android.features.customfields.components.previewBackground
import com.syrino.android.features.feed.compose.cards.components.coursework.CompletionState
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkModel
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkSection
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonModel
import com.syrino.android.features.feed.compose.cards.components.coursework.QuizState
import com.syrino.android.features.profile.screens.createCoverPhotoDialog
import com.syrino.android.features.reactions.constants.CustomEmojiPickerSize
import com.syrino.android.features.reactions.models.CustomEmojiPickerModel
import com.syrino.android.features.reactions.screens.`ComposableSingletons$CustomEmojiPickerKt$lambda$83334935$1$mockRecentProvider$1`
import com.syrino.android.features.reactions.screens.CustomEmojiPicker
import com.syrino.android.features.reactions.screens.getEmojiServiceMock
import com.syrino.android.ui.dialogs.compose.SmallDialog
import java.time.LocalDate

/**
 * Preview lambdas for the coursework section, cover photo dialog, emoji picker and date field;
 * [switchingField] selects which one runs.
 */
class ComposablePreviewLambda4(@JvmField val switchingField: Byte) : Function2<Any?, Any?, Any?> {
    /**
     * Feeds CourseworkSection a fixed "preview" string and callbacks that do nothing, so
     * interactions in the preview leave the model unchanged.
     */
    @Composable
    private fun CourseworkPreviewContent(
        params: CourseworkModel,
    ) {
        CourseworkSection(params, "preview", {}, { _, _ -> })
    }

    /**
     * Maps a variant number to one hand-built CourseworkModel. The numbers match the codes that
     * invoke routes here. A code with no branch of its own, such as 25, falls to the else model: a
     * completed section that shows learning items.
     */
    @Composable
    private fun renderCourseworkRawPreview(variant: Int) {
        // Paints the theme background behind whichever section the when below picks.
        Box(
            modifier = Modifier.background(
                MNTheme.colors.background,
            ),
        ) {
            // Variants 0, 1 and 16 show a quiz that is not finished. Variants 4 and 10 show a
            // finished quiz scored against a 70 percent threshold. Variants 20 to 24 show
            // requirement types other than a quiz.
            when (variant) {
                // This is the starting point. The quiz is NotStarted and the threshold is 70
                // percent.
                0 -> CourseworkPreviewContent(
                    params = CourseworkModel(
                        courseworkState = CompletionState.Incomplete(
                            requirementType = "minimum_correct_percentage",
                        ),
                        state = QuizState.NotStarted,
                        headingText = "Ready to take the Quiz?",
                        minimumCorrectPercent = 70,
                        displayLearningItems = true,
                    ),
                )

                // This is the same as variant 0 except that the quiz is InProgress with response
                // id 1.
                1 -> CourseworkPreviewContent(
                    params = CourseworkModel(
                        courseworkState = CompletionState.Incomplete(
                            requirementType = "minimum_correct_percentage",
                        ),
                        state = QuizState.InProgress(quizResponseId = 1L),
                        headingText = "Ready to take the Quiz?",
                        minimumCorrectPercent = 70,
                        displayLearningItems = true,
                    ),
                )

                // Unlike variants 0 and 1, this one does not set minimumCorrectPercent on the
                // model, so that value keeps its default.
                16 -> CourseworkPreviewContent(
                    params = CourseworkModel(
                        courseworkState = CompletionState.Incomplete(
                            requirementType = "minimum_correct_percentage",
                        ),
                        state = QuizState.ForceCanceled,
                        headingText = "Ready to take the Quiz?",
                        displayLearningItems = true,
                    ),
                )

                // Score 90 against a threshold of 70 gives isPassed true, and the section is
                // Completed. Here the threshold is set only inside QuizState.Completed, not on the
                // model.
                4 -> CourseworkPreviewContent(
                    params = CourseworkModel(
                        courseworkState = CompletionState.Completed(),
                        nextLesson = NextLessonModel(
                            name = "Next Section",
                        ),
                        state = QuizState.Completed(
                            isPassed = true,
                            score = 90,
                            minimumCorrectPercent = 70,
                            quizResponseId = 1L,
                        ),
                    ),
                )

                // Score 40 is below the threshold of 70, so isPassed is false and the section
                // stays Incomplete under "minimum_correct_percentage". Compare variant 4, where 90
                // passes.
                10 -> CourseworkPreviewContent(
                    params = CourseworkModel(
                        courseworkState = CompletionState.Incomplete(
                            requirementType = "minimum_correct_percentage",
                        ),
                        state = QuizState.Completed(
                            isPassed = false,
                            score = 40,
                            minimumCorrectPercent = 70,
                            quizResponseId = 2L,
                        ),
                        minimumCorrectPercent = 70,
                        displayLearningItems = true,
                    ),
                )

                // Variants 20 and 21 each set one flag on a "button" requirement, so each flag's
                // effect can be seen on its own.
                20 -> CourseworkPreviewContent(
                    params = CourseworkModel(
                        courseworkState = CompletionState.Incomplete(
                            requirementType = "button",
                        ),
                        manualCompletionNeeded = true,
                    ),
                )

                21 -> CourseworkPreviewContent(
                    params = CourseworkModel(
                        courseworkState = CompletionState.Incomplete(
                            requirementType = "button",
                        ),
                        reflectionRequired = true,
                    ),
                )

                // This "button" requirement also supplies its own headingText and a next lesson
                // name.
                22 -> CourseworkPreviewContent(
                    params = CourseworkModel(
                        courseworkState = CompletionState.Incomplete(
                            requirementType = "button",
                        ),
                        headingText = "Ready to move on to the next Lesson?",
                        nextLesson = NextLessonModel(
                            name = "The Sample Community",
                        ),
                    ),
                )

                // This variant uses the "video" requirement type, with heading text and a next
                // lesson.
                23 -> CourseworkPreviewContent(
                    params = CourseworkModel(
                        courseworkState = CompletionState.Incomplete(
                            requirementType = "video",
                        ),
                        headingText = "To complete this Lesson, watch all the videos marked with a stopwatch.",
                        nextLesson = NextLessonModel(
                            name = "Advanced Topics",
                        ),
                    ),
                )

                // The section is completed and a next lesson is named. Compare the else branch,
                // which shows learning items and no next lesson.
                24 -> CourseworkPreviewContent(
                    params = CourseworkModel(
                        courseworkState = CompletionState.Completed(),
                        nextLesson = NextLessonModel(
                            name = "The Sample Community",
                        ),
                    ),
                )

                else -> CourseworkPreviewContent(
                    params = CourseworkModel(
                        courseworkState = CompletionState.Completed(),
                        displayLearningItems = true,
                    ),
                )
            }
        }
    }

    /**
     * Variant 0 shows an optional field with a value and a description. Every other variant shows
     * a required field with helper text. Both sit in a top-start column on previewBackground.
     */
    @Composable
    private fun renderDateFieldRawPreview(variant: Int) {
        when (variant) {
            0 -> Column(
                modifier = previewBackground(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The label and description go through toMNString, while placeholder is passed as
                // a plain String, to match the parameter types this call takes.
                DateCustomFieldControl(
                    label = "Date you joined".toMNString(),
                    value = LocalDate.of(2026, 3, 15),
                    onChange = {},
                    onClear = {},
                    placeholder = "Date Custom Field Preview",
                    description = "Members can see this on your profile.".toMNString(),
                )
            }

            else -> Column(
                modifier = previewBackground(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This variant sets isRequired and helperText in place of a description.
                DateCustomFieldControl(
                    label = "Date you joined".toMNString(),
                    value = LocalDate.of(2020, 1, 1),
                    onChange = {},
                    onClear = {},
                    placeholder = "Date Custom Field Preview",
                    isRequired = true,
                    helperText = "Choose a date on or after Jan 1, 2026.".toMNString(),
                )
            }
        }
    }

    /**
     * The dialog shows its own Content instead of a window opened on top.
     */
    @Composable
    private fun renderCoverPhotoRawPreview() {
        // Because of remember, createCoverPhotoDialog runs once while this preview stays in the
        // composition, not on every recomposition. The lambda passed to it is empty.
        val dialog: SmallDialog = remember { createCoverPhotoDialog {} }
        dialog.Content()
    }

    /**
     * All model fields are set before CustomEmojiPicker is constructed from the model.
     */
    @Composable
    private fun renderEmojiPickerRawPreview() {
        // The same provider instance is used both as the model's recent-emoji source and as the
        // selection handler below.
        val recentEmojiProvider = `ComposableSingletons$CustomEmojiPickerKt$lambda$83334935$1$mockRecentProvider$1`()
        val model = CustomEmojiPickerModel(recentEmojiProvider = recentEmojiProvider)
        model.emojiService = getEmojiServiceMock()
        model.emojiPickerSize = CustomEmojiPickerSize.Standard
        // Selections go to the add method of the provider the model reads recent emojis from.
        model.onEmojiSelected = recentEmojiProvider::add
        CustomEmojiPicker(model).EmojiPickerContent(modifier = Modifier.fillMaxWidth())
    }

    // Composable lambdas are compiled as (Composer, Int) functions, so the content runs with the caller's composer.
    private fun renderComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }

    /**
     * p1 is passed on as the composer and p2 as the change flags. Both are used only by the
     * branches that render.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The byte becomes an Int so it can be compared with the Int literals below. A Byte ranges
        // from -128 to 127, so any negative code matches no listed value and falls to the else
        // branch.
        val variant = switchingField.toInt()
        when (variant) {
            // (String, QuizAction) callbacks handed to the coursework previews; they do nothing.
            2, 3, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 17, 18, 19 -> Unit
            // variant is captured in the lambda, so the coursework when sees the same code that
            // invoke matched.
            0, 1, 4, 10, 16, 20, 21, 22, 23, 24, 25 -> renderComposable(p1, p2) { renderCourseworkRawPreview(variant) }
            // Code 26 shows the cover photo dialog and code 27 shows the emoji picker.
            26 -> renderComposable(p1, p2) { renderCoverPhotoRawPreview() }
            27 -> renderComposable(p1, p2) { renderEmojiPickerRawPreview() }
            // Code 28 shows the optional date field. Any other unlisted code, negatives included,
            // shows the required one.
            28 -> renderComposable(p1, p2) { renderDateFieldRawPreview(0) }
            else -> renderComposable(p1, p2) { renderDateFieldRawPreview(1) }
        }
        // The result is Unit whether or not anything was rendered.
        return Unit
    }
}
