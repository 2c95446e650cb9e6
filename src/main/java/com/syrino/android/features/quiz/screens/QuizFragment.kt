/*
 * Shows a course quiz in a ComposeView. onCreate reads the table-of-contents item from the
 * arguments and loads the quiz, replacing model when it arrives. Screen shows the score once
 * quizAttempt is set, a spinner while the empty quiz is still busy loading, and otherwise the
 * question at the pager's currentItem. Question lets the user pick an answer when nothing is busy
 * and shows either Next or Submit. Submit calls setBusy(true) before launching submitAnswer, so
 * the rows and button are disabled from the tap on.
 */
package com.syrino.android.features.quiz.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.features.quiz.data.QuizAttemptData
import com.syrino.android.features.quiz.data.QuizData
import com.syrino.android.features.quiz.viewmodel.QuizPagerViewModel
import com.syrino.android.features.quiz.viewmodel.QuizViewModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch
import unnamed.submitAnswer

/**
 * A course quiz, opened from its row in the table of contents: one question at a time; the chosen
 * answer is saved (`submitAnswer`) before the next question opens, and saving the last one scores the
 * attempt, which then shows.
 */
class QuizFragment : MBFragment() {

    private var item = CourseContentTinyData()

    /**
     * Held in Compose state, so replacing the whole QuizViewModel after loading redraws the
     * screen. It starts from an empty QuizData, whose empty question list gives the spinner branch
     * while busy.
     */
    var model by mutableStateOf(QuizViewModel(QuizData()))
        private set

    val viewModel = QuizPagerViewModel()

    var quizAttempt by mutableStateOf<QuizAttemptData?>(null)

    fun quizModel(): QuizViewModel = model

    /**
     * lastIndex is size minus one. With three questions, currentItem 2 is the last; with no
     * questions, lastIndex is -1.
     */
    fun isLastQuestion(): Boolean = viewModel.currentItem == model.quizData.questions.lastIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        item = getArgumentSafe(ARG_ITEM, item)
        // Set before the request and cleared in both callbacks, so the spinner shows only while
        // the quiz loads. After a failure, the quiz stays empty, and only the title and the error
        // dialog show.
        viewModel.setBusy(true)
        NetworkPresenter.getQuiz(this, item.id, { quiz ->
            model = QuizViewModel(quiz)
            viewModel.setBusy(false)
        }, { error ->
            viewModel.setBusy(false)
            DialogUtil.showError(error)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { MNTheme { Screen() } }
        }

    @Composable
    fun Screen() {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            // The loaded quiz's title wins; before loading, or when that title is empty, the
            // item's title shows, and an item with no title gives an empty string.
            Text(model.quizData.title.ifEmpty { item.title.orEmpty() }, style = MaterialTheme.typography.headlineSmall)
            val attempt = quizAttempt
            val questions = model.quizData.questions
            when {
                attempt != null -> {
                    Text(stringResource(R.string.quiz_score_template, attempt.score, attempt.total), Modifier.padding(vertical = 16.dp))
                    Button(onClick = { FragmentNavigator.handleBackPressed() }) { Text(stringResource(R.string.quiz_done)) }
                }
                // An empty question list that isn't busy, as after a failed load, draws nothing
                // below the title.
                questions.isEmpty() -> if (viewModel.isBusy) CircularProgressIndicator()
                else -> Question(viewModel.currentItem)
            }
        }
    }

    @Composable
    private fun Question(index: Int) {
        // index must be a valid position in the question list; Screen calls this only when that
        // list is non-empty.
        val question = model.quizData.questions[index]
        Text(stringResource(R.string.quiz_question_count, index + 1, model.quizData.questions.size), Modifier.padding(top = 12.dp))
        Text(question.text, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(vertical = 8.dp))
        question.answers.forEach { answer ->
            Row(
                Modifier.fillMaxWidth().clickable(enabled = !viewModel.isBusy) { model.selectAnswer(index, answer.id) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = question.selectedAnswerId == answer.id, onClick = null)
                Text(answer.text)
            }
        }
        // Next appears only when the model allows continuing and this isn't the last question. It
        // moves currentItem on by one and passes false to toggleUserCanContinue; on the last
        // question, Submit stays.
        if (model.userCanContinue && !isLastQuestion()) {
            Button(onClick = {
                viewModel.currentItem = index + 1
                model.toggleUserCanContinue(false)
            }) { Text(stringResource(R.string.quiz_next_question)) }
        } else {
            // Enabled only while the question's selectedAnswerId is above zero, so the -1 default
            // keeps it off, and while no request is busy.
            Button(
                onClick = {
                    viewModel.setBusy(true)
                    lifecycleScope.launch { submitAnswer() }
                },
                enabled = question.selectedAnswerId > 0 && !viewModel.isBusy,
            ) { Text(stringResource(R.string.quiz_submit_answer)) }
        }
    }

    companion object {
        private const val ARG_ITEM = "item"

        /**
         * putSerializable requires CourseContentTinyData to be Serializable; onCreate reads the
         * item back under the same key.
         */
        @JvmStatic
        fun create(item: CourseContentTinyData): QuizFragment = QuizFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_ITEM, item) }
        }
    }
}
