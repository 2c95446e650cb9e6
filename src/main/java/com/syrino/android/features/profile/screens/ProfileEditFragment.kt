/*
 * Lays out the profile editor in Compose from the view model's user state. A title bar carries a
 * save button, shown only for a loaded user while isSaving is false. Below it, a scrolling column
 * shows a spinner, an error with a retry, or the edit fields. The view model is built from the
 * scroll target that create stores in the arguments. Saving first checks every custom field
 * locally; only then does it run the view model's save in the fragment's lifecycle scope, post the
 * result under requestID and go back.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.customfields.components.CustomFieldTextInput
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.CustomFieldErrorState
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import com.syrino.android.ui.compose.components.spinner.SpinnerComponent
import com.syrino.android.ui.compose.components.spinner.SpinnerSize
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.textfield.TextField
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.fragments.compose.BaseComposeFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch
import unnamed.AboutMeClickSuspendLambda
import unnamed.CustomFieldInputRenderer
import unnamed.scrollToTarget

/**
 * The editor of the signed-in user's profile, scrolled to the section it was opened for. Saving,
 * once every custom field's answer is in its format, posts the saved profile to the screen that
 * opened it and goes back.
 */
class ProfileEditFragment : BaseComposeFragment<ProfileEditFragmentModel>() {

    /**
     * The factory reads the arguments when the view model is first needed; the cast fails if the
     * fragment wasn't built by create, because the scroll target is then missing.
     */
    override val viewModel: ProfileEditFragmentModel by viewModels {
        // getSerializable(String) is deprecated on newer platform levels in favour of the typed
        // overload.
        @Suppress("DEPRECATION")
        ProfileEditFragmentModel.Factory(requireArguments().getSerializable(ARG_SCROLL_TARGET) as ProfileEditScrollTarget)
    }

    /**
     * Defaults to false when the flag is missing.
     */
    override fun isPopupNavigation(): Boolean = getArgumentSafe(ARG_IS_POPUP, false)

    @Composable
    override fun TitleComponentSlot() {
        TitleComponent(
            TitleModel(),
            content = { TextComponent(AnnotatedString(stringResource(R.string.edit_profile)), MNTheme.typography.headingSmall) },
            trailing = {
                if (viewModel.userState is UserState.Success && !viewModel.isSaving) {
                    // Absent while the state is Loading or Error, where there is nothing to save,
                    // and while isSaving holds.
                    SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.profile_save), ::save), SimplePrimaryButtonStyle(SimpleButtonSize.Small))
                }
            },
        )
    }

    @Composable
    override fun Screen(content: @Composable () -> Unit) {
        MNTheme {
            Column(Modifier.fillMaxSize()) {
                TitleComponentSlot()
                // Remembered here and handed to EditContent, so the same scroll state both moves
                // the column and serves the scroll to a target section.
                val scrollState = rememberScrollState()
                Column(
                    Modifier.fillMaxWidth().verticalScroll(scrollState).padding(MNTheme.spaces.spacing200),
                    verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing200),
                ) {
                    // Exactly one of the three branches shows; Success draws the fields with the
                    // scroll state above.
                    when (val state = viewModel.userState) {
                        is UserState.Loading -> SpinnerComponent(SpinnerSize.SIZE_40, Modifier.align(Alignment.CenterHorizontally))
                        is UserState.Error -> Column(Modifier.align(Alignment.CenterHorizontally)) {
                            // A null error message shows as empty text.
                            TextComponent(AnnotatedString(state.error.message.orEmpty()), MNTheme.typography.body)
                            // The retry is the state's own onRetry, supplied by the view model.
                            SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.try_again), state.onRetry), SimpleSecondaryButtonStyle(SimpleButtonSize.Small))
                        }
                        is UserState.Success -> EditContent(viewModel, state, scrollState)
                    }
                }
            }
        }
    }

    private fun save() {
        // The local check runs before any request; when it fails, only a toast shows and nothing
        // is sent.
        if (!viewModel.checkCustomFields()) {
            ToastUtil.showError(R.string.error_fix_before_saving)
            return
        }
        // Tied to the fragment's lifecycle, so the pending save is cancelled together with the
        // fragment.
        lifecycleScope.launch {
            when (val result = viewModel.save()) {
                is SimpleResult.Success -> {
                    // The result goes out before the back navigation, so the opening screen
                    // receives the saved profile under requestID.
                    MBFragment.postResult(requestID, result.data)
                    FragmentNavigator.handleBackPressed()
                }
                is SimpleResult.Failure -> DialogUtil.showError(result.error)
            }
        }
    }

    companion object {
        private const val ARG_SCROLL_TARGET = "scroll_target"
        private const val ARG_IS_POPUP = "is_popup"

        @JvmStatic
        fun create(scrollTarget: ProfileEditScrollTarget, isPopup: Boolean) = ProfileEditFragment().apply {
            arguments = Bundle().apply {
                // Both values go in the arguments so they survive recreation; the view model
                // factory and isPopupNavigation read them back.
                putSerializable(ARG_SCROLL_TARGET, scrollTarget)
                putBoolean(ARG_IS_POPUP, isPopup)
            }
        }
    }
}

/**
 * Draws the location and about-me fields, then the about-me writer button or its spinner, then
 * each custom field, with a choose-answer button under text fields. Every edit goes straight to
 * the view model.
 */
@Composable
private fun EditContent(model: ProfileEditFragmentModel, state: UserState.Success, scrollState: ScrollState) {
    val scope = rememberCoroutineScope()
    // Layout position of the location section; null until the section is first laid out.
    var locationCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Runs again whenever the scroll target state or the coordinates change, so the scroll happens
    // once the location section has a position; with None, or with no coordinates yet, nothing
    // scrolls.
    LaunchedEffect(state.scrollTargetState, locationCoordinates) {
        val coordinates = locationCoordinates
        if (state.scrollTargetState.target == ProfileEditScrollTarget.Location && coordinates != null) {
            scrollToTarget(coordinates, scrollState, state.scrollTargetState)
        }
    }
    // Each layout pass of this column stores its coordinates, which restarts the effect above when
    // they differ.
    Column(Modifier.onGloballyPositioned { locationCoordinates = it }) {
        TextComponent(AnnotatedString(stringResource(R.string.profile_location)), MNTheme.typography.labelMedium, color = MNTheme.colors.textSecondary)
        TextField(model.location, { model.location = it }, Modifier.fillMaxWidth())
    }
    Column {
        TextComponent(AnnotatedString(stringResource(R.string.about_me)), MNTheme.typography.labelMedium, color = MNTheme.colors.textSecondary)
        TextField(model.introduction, { model.introduction = it }, Modifier.fillMaxWidth())
    }
    // Default shows the write button, whose click launches the state's action in the composition's
    // scope; Loading shows a small spinner in its place.
    when (val generated = state.generatedAboutMe) {
        is GeneratedAboutMeState.Default -> SimpleButtonComponent(
            SimpleButtonModel(stringResource(R.string.about_me_write_for_me)) { scope.launch(block = AboutMeClickSuspendLambda(generated)) },
            SimpleSecondaryButtonStyle(SimpleButtonSize.Small),
        )
        is GeneratedAboutMeState.Loading -> SpinnerComponent(SpinnerSize.SIZE_24)
    }
    model.customFields.forEach { field ->
        key(field.id) {
            CustomFieldInput(field, model.customFieldErrorState) { model.onCustomFieldChanged(field, it) }
        }
        // Only plain text fields get the button for picking from answers, with the field's title
        // in its label.
        if (field.inputType == "text") {
            SimpleButtonComponent(
                SimpleButtonModel(stringResource(R.string.custom_field_choose_answer, field.title)) { model.chooseCustomFieldAnswer(field) },
                SimpleSecondaryButtonStyle(SimpleButtonSize.Small),
            )
        }
    }
}

/** A custom field's answer, in the input of its kind; a text field's is plain text. */
@Composable
private fun CustomFieldInput(field: CustomField, errorState: CustomFieldErrorState, onValueChange: (String) -> Unit) {
    // A kind missing from RENDERER_VARIANTS, such as "text", falls back to the plain text input.
    val variant = RENDERER_VARIANTS[field.inputType]
    if (variant == null) {
        CustomFieldTextInput(field, errorState, Modifier.fillMaxWidth(), "", onValueChange)
    } else {
        CustomFieldInputRenderer(field, errorState, Modifier.fillMaxWidth(), onValueChange, 0, 0, variant).invoke(currentComposer, 0)
    }
}

/** The input CustomFieldInputRenderer draws for each kind of custom field. */
private val RENDERER_VARIANTS = mapOf<String, Byte>(
    "date" to 0, "date_range" to 1, "number" to 2, "phone" to 3, "recurring_date" to 4, "url" to 5,
)
