package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrino.android.R
import com.syrino.android.features.settings.fragments.SettingsPrivateResponsesFragment
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize

/** Title bar actions picked by [kind]: 9, the private responses' Save, a spinner while they save. */
@Suppress("UNUSED_PARAMETER")
fun QuizResultsHeaderLambda(fragment: SettingsPrivateResponsesFragment, kind: Int): @Composable RowScope.() -> Unit = {
    val model = fragment.viewModel
    if (model.isSaving.value) SpinnerComponent(SpinnerSize.SIZE_24)
    else SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.profile_save), model::save), SimplePrimaryButtonStyle(SimpleButtonSize.Small))
}
