/*
 * Draws one of a fixed set of course-feature UI samples, chosen by a byte code given at
 * construction, and exposes it as a plain function of a Composer and an Int. invoke passes both
 * arguments to a private composable lambda. That lambda switches on the byte and draws attribution
 * rows, completion cards, content heroes, content screens, a title bar, empty states, progress
 * components, stepper cards or coursework sections, all filled with fixed sample data. Codes 0
 * through 28 each map to one sample, and any other byte value falls through to a view-only
 * completed coursework section. Codes 20 to 28 are drawn by private composable helpers, and every
 * callback handed to a component is an empty lambda.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.UserRole
import com.syrino.android.features.course.compose.components.CourseAttribution
import com.syrino.android.features.course.compose.components.CourseCompletionCard
import com.syrino.android.features.course.compose.components.CourseContentHero
import com.syrino.android.features.course.compose.components.CourseEmptyStateSkeleton
import com.syrino.android.features.course.compose.components.CourseFeatureEmptyState
import com.syrino.android.features.course.compose.components.CourseProgressComponent
import com.syrino.android.features.course.compose.components.CourseStepperCard
import com.syrino.android.features.course.compose.components.CourseStepperModel
import com.syrino.android.features.course.compose.components.HeroWidth
import com.syrino.android.features.course.compose.models.CourseContentHeroModel
import com.syrino.android.features.course.compose.models.CourseContentNavigation
import com.syrino.android.features.course.compose.models.CourseContentScreenModel
import com.syrino.android.features.course.compose.models.CourseEmptyStateModel
import com.syrino.android.features.course.compose.models.CourseProgressModel
import com.syrino.android.features.course.compose.screens.CourseContentScreen
import com.syrino.android.features.course.compose.screens.CourseContentTitleBar
import com.syrino.android.features.course.compose.screens.sampleAttribution
import com.syrino.android.features.course.compose.screens.tocRow
import com.syrino.android.features.course.constants.TableOfContentsDisplayType
import com.syrino.android.features.course.constants.TocMediaKind
import com.syrino.android.features.feed.compose.cards.components.coursework.CompletionState
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkModel
import com.syrino.android.features.feed.compose.cards.components.coursework.CourseworkSection
import com.syrino.android.features.feed.compose.cards.components.coursework.NextLessonModel
import com.syrino.android.features.feed.compose.cards.components.coursework.QuizState
import com.syrino.android.ui.compose.components.attribution.AttributionModel
import com.syrino.android.ui.compose.components.attribution.DateFormat
import com.syrino.android.ui.compose.components.attribution.DateInfo
import com.syrino.android.ui.compose.components.attribution.SpaceInfo

/**
 * Implementing Function2<Composer, Int, Unit> lets an instance be passed wherever a composable
 * body of that shape is expected. kind is the only input and cannot change for the life of the
 * instance.
 */
@Suppress("unused")
class CoursePreviewLambda(
    private val kind: Byte,
) : Function2<Composer, Int, Unit> {

    /**
     * The changed bitmask is forwarded untouched, so any skipping decisions inside the preview
     * lambda use the caller's flags rather than fresh ones.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda compiles to (Composer, Int) -> Unit, so it runs with the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (preview as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * This is a property, so the lambda is created once per instance. Because the when below has
     * an else branch, every possible Byte value draws something, including negative ones and
     * values above 28.
     */
    private val preview: @Composable () -> Unit = {
        when (kind) {
            // Codes 0 to 2 use the same attribution component with fewer model fields each time.
            // Code 0 sets a role, a status emoji, a space and a relative date, code 1 sets a
            // moderator role with a plan badge, and code 2 sets only a name, so AttributionModel's
            // defaults supply the rest.
            0.toByte() -> CourseAttribution(
                model = AttributionModel(
                    name = "Dana Whitfield",
                    avatarUrl = null,
                    role = UserRole.HOST,
                    statusEmoji = "\uD83D\uDD25",
                    space = SpaceInfo("Happy Path Audio"),
                    date = DateInfo("2026-10-10T10:00:00Z", DateFormat.RELATIVE),
                ),
            )

            1.toByte() -> CourseAttribution(
                model = AttributionModel(
                    name = "Evangeline Worthington-Blackwood",
                    avatarUrl = null,
                    role = UserRole.MODERATOR,
                    planBadge = "Community Moderator",
                ),
            )

            2.toByte() -> CourseAttribution(
                model = AttributionModel(name = "Sam Okafor", avatarUrl = null),
            )

            // Codes 3 to 7 show the completion card with host view on. They vary the completion
            // state and its reason string, along with the optional prompt, quiz and message
            // fields. The two trailing empty lambdas fill both callback parameters.
            3.toByte() -> CourseCompletionCard(
                CourseworkModel(
                    completionState = CompletionState.Incomplete("button"),
                    completionPrompt = "Ready to move on to the next Lesson?",
                    isHostView = true,
                ),
                {},
                {},
            )

            // Uses the same incomplete reason as code 6, but with no prompt and no quiz state. It
            // supplies a quiz-unavailable message instead.
            4.toByte() -> CourseCompletionCard(
                CourseworkModel(
                    completionState = CompletionState.Incomplete("minimum_correct_percentage"),
                    isHostView = true,
                    quizUnavailableMessage = MNString.fromString(
                        "To view this Quiz as a Member, open the Quiz in the browser on your phone or tablet."
                    ),
                ),
                {},
                {},
            )

            // The only completion-card sample in a completed state. Completed() is built with its
            // default arguments, and a completion message replaces the prompt.
            5.toByte() -> CourseCompletionCard(
                CourseworkModel(
                    completionState = CompletionState.Completed(),
                    isHostView = true,
                    completedMessage = MNString.fromString("Nice work! This Lesson is complete."),
                ),
                {},
                {},
            )

            // Shares code 4's reason string but adds a prompt and QuizState.InProgress built from
            // the Long 1L, so the two samples differ only in prompt, quiz and message fields.
            6.toByte() -> CourseCompletionCard(
                CourseworkModel(
                    completionState = CompletionState.Incomplete("minimum_correct_percentage"),
                    completionPrompt = "Ready to take the Quiz?",
                    quiz = QuizState.InProgress(1L),
                    isHostView = true,
                ),
                {},
                {},
            )

            // Incomplete with the "video" reason. This is the only completion-card sample whose
            // reason is neither "button" nor "minimum_correct_percentage".
            7.toByte() -> CourseCompletionCard(
                CourseworkModel(
                    completionState = CompletionState.Incomplete("video"),
                    completionPrompt = "Watch the videos marked with a stopwatch.",
                    isHostView = true,
                ),
                {},
                {},
            )

            // Codes 8 to 10 give the hero model an empty string as its first field. Codes 8 and 9
            // differ only in the Boolean second field.
            8.toByte() -> CourseContentHero(CourseContentHeroModel("", false), {})

            9.toByte() -> CourseContentHero(CourseContentHeroModel("", true), {})

            // Uses the same model as code 8, but passes Modifier.width(HeroWidth) through the
            // optional third parameter instead of leaving it to the component's own default.
            10.toByte() -> CourseContentHero(
                CourseContentHeroModel("", false),
                {},
                Modifier.width(HeroWidth),
            )

            // Codes 11 to 13 build full content screens. rememberLazyListState is called inside
            // each branch, so the list state is remembered at that call site and kept across
            // recompositions of this sample. The first two TOC rows keep tocRow's default media
            // kind, and the third sets NONE.
            11.toByte() -> CourseContentScreen(
                CourseContentScreenModel(
                    title = "Launch with Success",
                    attribution = sampleAttribution,
                    tocHeader = MNString.fromString("Lessons in this Section"),
                    tocRows = listOf(
                        tocRow(1L, "Clarity Before Completeness", "Audio \u00b7 5:17"),
                        tocRow(2L, "Simplify to Amplify", "Audio \u00b7 1:26"),
                        tocRow(3L, "Write the Welcome Post", "Lesson", mediaKind = TocMediaKind.NONE),
                    ),
                    navigation = CourseContentNavigation.Ready(
                        CourseStepperModel.Next(nextItem = NextLessonModel("Module 3: Grow")),
                    ),
                ),
                rememberLazyListState(),
            )

            // Combines an overlong title, the thumbnail display type on both rows and a locked
            // next item with an availability label. Here Ready also receives a Boolean true and an
            // empty lambda, on top of the stepper model that code 11 passes alone.
            12.toByte() -> CourseContentScreen(
                CourseContentScreenModel(
                    title = "Advanced Prototyping Techniques for Teams That Ship Every Single Week of the Year",
                    attribution = sampleAttribution,
                    tocHeader = MNString.fromString("Lessons and Quizzes in this Section"),
                    tocRows = listOf(
                        tocRow(
                            1L,
                            "Sketch First",
                            "Video \u00b7 12:04",
                            displayType = TableOfContentsDisplayType.THUMBNAIL,
                        ),
                        tocRow(
                            2L,
                            "Check Your Understanding",
                            "Quiz",
                            displayType = TableOfContentsDisplayType.THUMBNAIL,
                            mediaKind = TocMediaKind.NONE,
                        ),
                    ),
                    navigation = CourseContentNavigation.Ready(
                        CourseStepperModel.Next(
                            nextItem = NextLessonModel(
                                name = "Module 4: Test",
                                isLocked = true,
                                availabilityLabel = "Unlocks in 2 days.",
                            ),
                        ),
                        true,
                        {},
                    ),
                ),
                rememberLazyListState(),
            )

            // Sets only a title and navigation, so attribution, the TOC header and the rows all
            // come from CourseContentScreenModel's defaults. The stepper uses its LastItem
            // variant.
            13.toByte() -> CourseContentScreen(
                CourseContentScreenModel(
                    title = "Overview",
                    navigation = CourseContentNavigation.Ready(CourseStepperModel.LastItem),
                ),
                rememberLazyListState(),
            )

            // Both title-bar parameters receive empty lambdas.
            14.toByte() -> CourseContentTitleBar({}, {})

            // Codes 15 and 16 draw the same skeleton. The only difference is the surface-colored
            // Box wrapped around it here.
            15.toByte() -> Box(Modifier.background(MNTheme.colors.surface)) {
                CourseEmptyStateSkeleton()
            }

            16.toByte() -> CourseEmptyStateSkeleton()

            // Codes 17 and 18 each sit on the surface color and differ only in the Boolean passed
            // to CourseEmptyStateModel.
            17.toByte() -> Box(Modifier.background(MNTheme.colors.surface)) {
                CourseFeatureEmptyState(CourseEmptyStateModel(true))
            }

            18.toByte() -> Box(Modifier.background(MNTheme.colors.surface)) {
                CourseFeatureEmptyState(CourseEmptyStateModel(false))
            }

            // The fullest progress sample: progress 0.45f with the bar shown, and mark-as-complete
            // and reset both available and enabled. The reset confirmation title and message come
            // from string resources, and the message template is given two strings as arguments.
            19.toByte() -> CourseProgressComponent(
                model = CourseProgressModel(
                    title = MNString.fromString("Getting Started"),
                    description = MNString.fromString(
                        "Introduction to the course and what you will learn in the next lessons."
                    ),
                    caption = null,
                    progress = 0.45f,
                    progressBarVisible = true,
                    isMarkAsCompletionAvailable = true,
                    isResetProgressAvailable = true,
                    markAsCompletionEnabled = true,
                    onResetProgress = {},
                    resetAlertTitle = MNString.fromStringRes(R.string.reset_progress_confirmation_title),
                    resetAlertMessage =
                        MNString.fromStringRes(
                            R.string.reset_progress_confirmation_description_template,
                            "Course",
                            "Quiz",
                        ),
                    isResetConfirmationRequired = true,
                ),
            )

            // Codes 20 to 28 each call one private helper below. A new code needs its own branch
            // before else, because any unmatched byte lands in the else branch.
            20.toByte() -> previewNextStepsProgress()

            21.toByte() -> previewCompletedProgress()

            22.toByte() -> previewSubtitleOnlyProgress()

            23.toByte() -> previewNextLessonStepper()

            24.toByte() -> previewUnlockingStepper()

            25.toByte() -> previewLastItemStepper()

            26.toByte() -> previewCourseworkSection()

            27.toByte() -> previewCompletedCoursework()

            28.toByte() -> previewNextSectionCoursework()

            else -> Box(Modifier.background(MNTheme.colors.background)) {
                // Fallback for every byte outside 0 to 28: a completed, view-only section with an
                // aura message and a next scope named "Next Section". Code 28 has the same shape
                // but without isViewOnly, and it adds a completion prompt.
                CourseworkSection(
                    completionModel = CourseworkModel(
                        completionState = CompletionState.Completed(),
                        auraMessage = "To view this Quiz as a Member, open the Quiz in the browser.",
                        isViewOnly = true,
                        nextScope = NextLessonModel(name = "Next Section"),
                    ),
                    sectionId = "preview",
                    onLessonClick = {},
                    onViewQuiz = { _, _ -> },
                )
            }
        }
    }

    /**
     * Like code 19, but at 0.6f with mark-as-completion disabled. isMarkAsCompletionAvailable is
     * left at the model's default.
     */
    @Composable
    private fun previewNextStepsProgress() {
        CourseProgressComponent(
            model = CourseProgressModel(
                title = MNString.fromString("Next Steps"),
                description = MNString.fromString("Let's dive deeper."),
                caption = null,
                progress = 0.6f,
                progressBarVisible = true,
                isResetProgressAvailable = true,
                markAsCompletionEnabled = false,
                onResetProgress = {},
                resetAlertTitle = MNString.fromStringRes(R.string.reset_progress_confirmation_title),
                resetAlertMessage =
                    MNString.fromStringRes(
                        R.string.reset_progress_confirmation_description_template,
                        "Course",
                        "Quiz",
                    ),
                isResetConfirmationRequired = true,
            ),
        )
    }

    /**
     * A completed state with the progress bar hidden and reset unavailable. Progress and caption
     * are not given, so the model's defaults apply.
     */
    @Composable
    private fun previewCompletedProgress() {
        CourseProgressComponent(
            model = CourseProgressModel(
                title = MNString.fromString("You completed every lesson!"),
                description =
                    MNString.fromString("We'll notify you when more material is available."),
                progressBarVisible = false,
                isCompleted = true,
                isResetProgressAvailable = false,
            ),
        )
    }

    /**
     * Sets only a description, a progress of 0.1f and bar visibility, leaving the title and all
     * reset fields to the model's defaults.
     */
    @Composable
    private fun previewSubtitleOnlyProgress() {
        CourseProgressComponent(
            model = CourseProgressModel(
                description = MNString.fromString("Only Subtitle"),
                progress = 0.1f,
                progressBarVisible = true,
            ),
        )
    }

    /**
     * The shortest stepper sample: a Next step that names the following item, with lock state and
     * availability label left at NextLessonModel's defaults.
     */
    @Composable
    private fun previewNextLessonStepper() {
        CourseStepperCard(step = CourseStepperModel.Next(nextItem = NextLessonModel("Lesson 2: Honeybees")))
    }

    /**
     * The same Next step but locked, with a long name and an availability label, so both appear in
     * a single card.
     */
    @Composable
    private fun previewUnlockingStepper() {
        CourseStepperCard(
            step = CourseStepperModel.Next(
                nextItem = NextLessonModel(
                    name = "Advanced Prototyping Techniques for Teams That Ship Every Week",
                    isLocked = true,
                    availabilityLabel = "Unlocks in 2 days.",
                ),
            ),
        )
    }

    /**
     * Uses the LastItem variant, the same one that code 13 places in a content screen's
     * navigation.
     */
    @Composable
    private fun previewLastItemStepper() {
        CourseStepperCard(step = CourseStepperModel.LastItem)
    }

    /**
     * The coursework samples draw the section on the theme's background color. The section id is
     * the literal "preview", and both callbacks do nothing; onViewQuiz ignores its two parameters.
     */
    @Composable
    private fun previewCourseworkSection() {
        Box(Modifier.background(MNTheme.colors.background)) {
            // Incomplete with the "button" reason, and text-content completion is turned on.
            CourseworkSection(
                completionModel = CourseworkModel(
                    completionState = CompletionState.Incomplete("button"),
                    completionPrompt = "Ready to move on to the next Lesson?",
                    textContentCompletionEnabled = true,
                ),
                sectionId = "preview",
                onLessonClick = {},
                onViewQuiz = { _, _ -> },
            )
        }
    }

    /**
     * A completed section whose next scope is locked and carries an availability label.
     */
    @Composable
    private fun previewCompletedCoursework() {
        Box(Modifier.background(MNTheme.colors.background)) {
            CourseworkSection(
                completionModel = CourseworkModel(
                    completionState = CompletionState.Completed(),
                    nextScope = NextLessonModel(
                        name = "Advanced Techniques",
                        isLocked = true,
                        availabilityLabel = "Unlocks in 2 days",
                    ),
                ),
                sectionId = "preview",
                onLessonClick = {},
                onViewQuiz = { _, _ -> },
            )
        }
    }

    /**
     * A completed section with a prompt, an aura message and an unlocked next scope. The else
     * branch in the when reuses this shape with isViewOnly set and no prompt.
     */
    @Composable
    private fun previewNextSectionCoursework() {
        Box(Modifier.background(MNTheme.colors.background)) {
            CourseworkSection(
                completionModel = CourseworkModel(
                    completionState = CompletionState.Completed(),
                    completionPrompt = "Let's move on to the next Lesson!",
                    auraMessage = "(This is where your members will see their completion options)",
                    nextScope = NextLessonModel(name = "Next Section"),
                ),
                sectionId = "preview",
                onLessonClick = {},
                onViewQuiz = { _, _ -> },
            )
        }
    }
}
