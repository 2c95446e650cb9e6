/*
 * Composable content for the private-responses settings page, chosen by kind. Kind 0 draws
 * PrivateResponsesScreen, fed from the fragment's view model with the list state, loading model,
 * custom fields, error and scroll-target state, and method references for edit, clear and place
 * removal. Every other kind draws the navigation title with its actions slot.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.settings.fragments.SettingsPrivateResponsesFragment
import com.syrino.android.features.settings.screens.PrivateResponsesScreen
import com.syrino.android.ui.compose.components.title.NavigationTitleComponent

class SettingsPrivateResponsesContent(val fragment: SettingsPrivateResponsesFragment, val kind: Byte) {
  @Composable
  operator fun invoke() {
    // Any byte other than 0, including unexpected values, falls through to the title.
    when(kind) {
      0.toByte() -> Screen()
      else -> TitleComponentSlot()
    }
  }
  @Composable
  private fun Screen() {
    PrivateResponsesScreen(
      fragment.viewModel.lazyListState,
      fragment.viewModel.infiniteLoadingModel,
      fragment.viewModel.customFields,
      fragment.viewModel::onCustomFieldEdit,
      fragment.viewModel::onCustomFieldClear,
      fragment.viewModel::onCustomFieldPlaceRemove,
      fragment.viewModel.customFieldErrorState,
      fragment.viewModel.customFieldScrollTargetState,
    )
  }
  @Composable
  private fun TitleComponentSlot() {
    NavigationTitleComponent(
      title = MNString.run { fromStringRes(R.string.private_responses) },
      actionsComponentSlot = QuizResultsHeaderLambda(fragment, 9),
    )
  }
}
