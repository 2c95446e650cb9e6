/*
 * Holds one editable answer per question and turns them into a single server request that writes
 * an introduction. Compose reads `answers` and `isGenerating` as observable state. `generate`
 * pairs each question id with the answer at the same index, awaits the command service, and clears
 * the busy flag on any outcome. The nested `Factory` passes the questions in, because the model
 * has no empty constructor.
 */
package com.syrino.android.features.aboutmegenerator.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeData
import com.syrino.android.features.profile.service.awaitResult
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel

/** The user's answers to the network's about-me questions, and the introduction written from them. */
class AboutMeSuggestionFragmentModel(val questions: AboutMeQuestions) : BaseComposeFragmentModel<AboutMeSuggestionFragmentModel>() {

    /** One answer for each question, in their order. */
    val answers = mutableStateListOf<String>().apply { repeat(questions.questions.size) { add("") } }

    /**
     * Only `generate` can change this flag, since the setter is private.
     */
    var isGenerating by mutableStateOf(false)
        private set

    /** Asks the server to write the introduction; null while one is being written already. */
    suspend fun generate(): SimpleResult<AboutMeData, CommandError>? {
        // A second call while a request is still awaited returns null at once and sends nothing.
        if (isGenerating) return null
        isGenerating = true
        try {
            // Answers are read by question position. This holds because `answers` was filled with
            // one empty string per question at construction.
            val body = mapOf("answers" to questions.questions.mapIndexed { index, question ->
                mapOf("question_id" to question.id, "answer" to answers[index])
            })
            return CommandExecutor.commandService.generateAboutMe(body).awaitResult()
        } finally {
            // This runs on success, failure and cancellation alike, so the flag cannot stay true
            // after `generate` ends.
            isGenerating = false
        }
    }

    class Factory(private val questions: AboutMeQuestions) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AboutMeSuggestionFragmentModel(questions) as T
    }
}
