package unnamed

import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber

/**
 * Saves the user's answer to the current question.
 *
 * On success, stores the quiz attempt (if on the last question) and
 * lets the user continue.
 * On failure, logs the error and displays an error dialog.
 */
suspend fun QuizFragment.submitAnswer() {
    val result = model.saveAnswer(viewModel.currentItem, isLastQuestion())

    when (result) {
        is SimpleResult.Success -> {
            // The attempt is stored only when the last question's answer is saved. Earlier answers
            // leave quizAttempt unchanged.
            if (isLastQuestion()) {
                quizAttempt = result.data.quizAttempt
            }
            model.toggleUserCanContinue(true)
            viewModel.setBusy(false)
        }
        is SimpleResult.Failure -> {
            Timber.e(result.error)
            // Busy is cleared on both outcomes. On failure it is cleared before the error dialog
            // appears.
            viewModel.setBusy(false)
            DialogUtil.showError(result.error)
        }
    }
}
