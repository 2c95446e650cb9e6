/*
 * Runs about-me generation for an AboutMeSuggestionFragment as a suspend lambda. It awaits its
 * view model's generate call and branches on the SimpleResult. A failure shows an error dialog. A
 * success copies the generated text into the current user's introduction, posts the interaction id
 * back under the fragment's request id, and then navigates back.
 */
package unnamed

import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeData
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.aboutmegenerator.viewmodels.AboutMeSuggestionFragmentModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

import kotlinx.coroutines.CoroutineScope

class GenerateAboutMeSuspendLambda(@JvmField val fragment: AboutMeSuggestionFragment) :
    suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val viewModel: AboutMeSuggestionFragmentModel = fragment.viewModel
        val result = viewModel.generate()
        if (result is SimpleResult.Failure) {
            DialogUtil.showError(R.string.about_me_generator_error)
        } else if (result is SimpleResult.Success) {
            val current: User = User.current()
            val data: AboutMeData = result.data as AboutMeData
            current.introductionText = data.text
            MBFragment.postResult(fragment.requestID, data.interactionId)
            FragmentNavigator.handleBackPressed()
        } else {
            // A null result skips every branch and still returns Unit. Only an unexpected non-null
            // result type trips the assertion and returns null.
            if (result != null) {
                FallbackAssertion.unmatchedBranch()
                return null
            }
        }
        return Unit
    }
}
