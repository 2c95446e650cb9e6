package com.syrino.android.features.settings.viewmodels

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.syrino.android.R
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.CustomFieldErrorState
import com.syrino.android.features.customfields.models.CustomFieldScrollTargetState
import com.syrino.android.features.profile.models.CustomFieldsPageableModel
import com.syrino.android.features.profile.service.awaitResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.compose.components.infiniteloading.InfiniteLoadingModel
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.launch

/** The user's private responses being edited: the fields, their answers, which can't be saved and the save. */
class SettingsPrivateResponsesFragmentModel : BaseComposeFragmentModel<SettingsPrivateResponsesFragmentModel>() {

    val lazyListState = LazyListState()
    val customFields = CustomFieldsPageableModel()
    val infiniteLoadingModel = InfiniteLoadingModel(customFields)
    val customFieldErrorState = CustomFieldErrorState()
    val customFieldScrollTargetState = CustomFieldScrollTargetState()
    val isSaving = mutableStateOf(false)

    /** [field]'s answer was changed to its value. */
    fun onCustomFieldEdit(field: CustomField) {
        customFields.answers[field.id] = field.value
        customFieldErrorState.check(field, field.value)
    }

    fun onCustomFieldClear(field: CustomField) {
        field.value = ""
        onCustomFieldEdit(field)
    }

    /** Takes [place] (one line of a location field's answer) out of [field]'s answer. */
    fun onCustomFieldPlaceRemove(field: CustomField, place: String) {
        field.value = field.value.lines().filter { it != place }.joinToString("\n")
        onCustomFieldEdit(field)
    }

    /**
     * Sends the answers, then goes back with a toast; an answer that can't be saved is scrolled to
     * instead, and a refused save shows its error.
     */
    fun save() {
        val invalid = customFields.items.firstOrNull { !customFieldErrorState.check(it, customFields.answers[it.id].orEmpty()) }
        if (invalid != null) {
            customFieldScrollTargetState.targetId = invalid.id
            return
        }
        isSaving.value = true
        viewModelScope.launch {
            val changes = mapOf<String, Any>("custom_fields" to customFields.answers.mapKeys { it.key.toString() })
            val result = CommandExecutor.commandService.updateProfile(changes).awaitResult()
            isSaving.value = false
            when (result) {
                is SimpleResult.Success -> {
                    FragmentNavigator.handleBackPressed()
                    ToastUtil.showSuccess(R.string.saved)
                }
                is SimpleResult.Failure -> DialogUtil.showError(result.error)
            }
        }
    }
}
