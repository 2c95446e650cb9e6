/*
 * Shows one text field per network question under a title, with a button that starts writing the
 * introduction. The questions arrive serialized in the arguments and reach the view model through
 * its factory. The view model holds the answers and the generating flag that the screen reads.
 * suggestAboutMe launches the generation in the fragment's lifecycle scope, and while the view
 * model reports generating, a spinner takes the button's place.
 */
package com.syrino.android.features.aboutmegenerator.screens

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.viewmodels.AboutMeSuggestionFragmentModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.textfield.TextField
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import kotlinx.coroutines.launch
import unnamed.GenerateAboutMeSuspendLambda

/**
 * The network's questions about the user; "Write it" has the server write an introduction from the
 * answers, which becomes the user's and goes back to the profile editor.
 */
class AboutMeSuggestionFragment : BaseComposeFragment<AboutMeSuggestionFragmentModel>() {

    /**
     * The factory runs only when this fragment has no view model yet, so the questions are read
     * from the arguments once and the view model outlives configuration changes.
     */
    override val viewModel: AboutMeSuggestionFragmentModel by viewModels {
        // requireArguments throws when the fragment has no arguments, and the cast fails when the
        // questions entry is missing; create sets both.
        @Suppress("DEPRECATION")
        AboutMeSuggestionFragmentModel.Factory(requireArguments().getSerializable(ARG_QUESTIONS) as AboutMeQuestions)
    }

    @Composable
    override fun TitleComponentSlot() {
        TitleComponent(TitleModel()) {
            TextComponent(AnnotatedString(stringResource(R.string.about_me_generator_title)), MNTheme.typography.headingSmall)
        }
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            Column(Modifier.fillMaxSize()) {
                TitleComponentSlot()
                Column(
                    Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(MNTheme.spaces.spacing200),
                    verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200),
                ) {
                    // Answers are indexed like the questions, so answers must hold an entry for
                    // every question index.
                    viewModel.questions.questions.forEachIndexed { index, question ->
                        Column {
                            TextComponent(AnnotatedString(question.question), MNTheme.typography.bodyBold)
                            // Each keystroke writes into the view model's answers at this index,
                            // and the field shows whatever value the view model holds there.
                            TextField(viewModel.answers[index], { viewModel.answers[index] = it }, Modifier.fillMaxWidth())
                        }
                    }
                    // While generating, the spinner replaces the button, so the generation can't
                    // be started twice from this screen.
                    if (viewModel.isGenerating) {
                        SpinnerComponent(SpinnerSize.SIZE_24)
                    } else {
                        SimpleButtonComponent(
                            SimpleButtonModel(stringResource(R.string.about_me_generator_generate), ::suggestAboutMe),
                            SimplePrimaryButtonStyle(SimpleButtonSize.Small),
                        )
                    }
                }
            }
        }
    }

    /** Has the introduction written from the answers. */
    fun suggestAboutMe() {
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed. The lambda gets both the fragment and the launched scope.
        lifecycleScope.launch { GenerateAboutMeSuspendLambda(this@AboutMeSuggestionFragment).invoke(this) }
    }

    companion object {
        private const val ARG_QUESTIONS = "questions"

        @JvmStatic
        fun create(questions: AboutMeQuestions) = AboutMeSuggestionFragment().apply {
            // Stored under the same "questions" key that the view model factory reads;
            // AboutMeQuestions and its questions are Serializable for this.
            arguments = Bundle().apply { putSerializable(ARG_QUESTIONS, questions) }
        }
    }
}
