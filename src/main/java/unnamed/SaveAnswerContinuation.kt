/*
 * Lets a coroutine call the quiz view model's saveAnswer with fixed arguments 0 and false.
 */
package unnamed

import com.syrino.android.features.quiz.viewmodel.QuizViewModel

class SaveAnswerContinuation(private val viewModel: QuizViewModel) {
    suspend fun run() { viewModel.saveAnswer(0, false) }
}
