package com.syrino.android.features.quiz.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.quiz.data.QuizData
import com.syrino.android.features.quiz.data.SaveQuizAnswerData
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A quiz being taken: its questions with the answers chosen so far, and whether the user may go on
 * (the answer to the current question is saved).
 */
class QuizViewModel(quiz: QuizData) {

    var quizData by mutableStateOf(quiz)
        private set

    var userCanContinue by mutableStateOf(false)
        private set

    fun toggleUserCanContinue(canContinue: Boolean) {
        userCanContinue = canContinue
    }

    /** Chooses [answerId] for the question at [index]; the new answer must be saved before going on. */
    fun selectAnswer(index: Int, answerId: Long) {
        quizData = quizData.copy(
            questions = quizData.questions.mapIndexed { i, question ->
                if (i == index) question.copy(selectedAnswerId = answerId) else question
            },
        )
        userCanContinue = false
    }

    /** Saves the chosen answer to the question at [index]; [isLastQuestion] asks the server to score the attempt. */
    suspend fun saveAnswer(index: Int, isLastQuestion: Boolean): SimpleResult<SaveQuizAnswerData, CommandError> {
        val question = quizData.questions[index]
        return suspendCancellableCoroutine { continuation ->
            val command = NetworkPresenter.saveQuizAnswer(
                null,
                quizData.postId,
                question.id,
                question.selectedAnswerId,
                isLastQuestion,
                { continuation.resume(SimpleResult.Success(it)) },
                { continuation.resume(SimpleResult.Failure(it)) },
            )
            continuation.invokeOnCancellation { command.cancel() }
        }
    }
}
