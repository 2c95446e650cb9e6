package com.syrino.android.features.profile.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.CustomFieldErrorState
import com.syrino.android.features.customfields.screens.CustomFieldsDrilldownFragment
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import com.syrino.android.features.profile.models.ProfileData
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.service.awaitResult
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import com.syrino.android.ui.utils.DialogUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import unnamed.PopulateUserLambda

/**
 * The signed-in user's profile being edited: the location, the introduction ("about me"), which
 * the network can write from the user's answers to its questions, and the answers to its profile
 * questions (custom fields).
 */
class ProfileEditFragmentModel(scrollTarget: ProfileEditScrollTarget) : BaseComposeFragmentModel<ProfileEditFragmentModel>() {

    var userState by mutableStateOf<UserState>(UserState.Loading)
        private set

    var introduction by mutableStateOf("")
    var location by mutableStateOf("")

    var isSaving by mutableStateOf(false)
        private set

    /** The network's profile questions, with the answers as loaded. */
    var customFields by mutableStateOf<List<CustomField>>(emptyList())
        private set

    /** The answers being edited, by field id. */
    val customFieldValues = mutableStateMapOf<Long, String>()

    val customFieldErrorState = CustomFieldErrorState()

    /** The about-me suggestion screen, opened for the introduction it writes. */
    var pendingFragment: Deferred<Any?>? = null

    /** The written introduction the user took, sent with the save. */
    private var aboutMeInteractionId: Long? = null

    private var isLoaded = false

    init {
        viewModelScope.launch { PopulateUserLambda(this@ProfileEditFragmentModel, true, scrollTarget, 0)() }
    }

    /**
     * Shows the user's profile scrolled to [target]: loaded from the server first when [force] or not
     * loaded yet, else as User.current() has it now (the introduction a suggestion wrote).
     */
    suspend fun populateUser(force: Boolean, target: ProfileEditScrollTarget) {
        val user = User.current()
        if (force || !isLoaded) {
            userState = UserState.Loading
            when (val result = CommandExecutor.commandService.getProfile(user.id).awaitResult()) {
                is SimpleResult.Failure -> {
                    userState = UserState.Error(result.error) {
                        viewModelScope.launch { PopulateUserLambda(this@ProfileEditFragmentModel, true, target, 1)() }
                    }
                    return
                }
                is SimpleResult.Success -> {
                    user.introductionText = result.data.introduction
                    location = result.data.location
                    customFields = result.data.customFields
                    customFieldValues.clear()
                    result.data.customFields.forEach { customFieldValues[it.id] = it.value }
                    customFieldErrorState.clear()
                    isLoaded = true
                }
            }
        }
        introduction = user.introductionText
        userState = UserState.Success(user, ScrollTargetState(target, ::onScrolledToTarget), GeneratedAboutMeState.Default(::fetchAboutMeQuestions))
    }

    /** The editor reached its scroll target: it scrolls no more. */
    fun onScrolledToTarget() {
        val state = userState as? UserState.Success ?: return
        userState = state.copy(scrollTargetState = ScrollTargetState(ProfileEditScrollTarget.None, ::onScrolledToTarget))
    }

    /**
     * Fetches the network's questions and opens the suggestion screen with them; the introduction it
     * writes replaces the one being edited.
     */
    suspend fun fetchAboutMeQuestions() {
        val state = userState as? UserState.Success ?: return
        userState = state.copy(generatedAboutMe = GeneratedAboutMeState.Loading)
        when (val result = CommandExecutor.commandService.getAboutMeQuestions(Network.current().id).awaitResult()) {
            is SimpleResult.Failure -> {
                userState = state
                DialogUtil.showError(result.error)
            }
            is SimpleResult.Success -> {
                userState = state
                val pending = FragmentNavigator.showFragmentForResult(AboutMeSuggestionFragment.create(result.data))
                pendingFragment = pending
                // Awaited in the model's scope: the editor's own scope ends while the suggestion screen shows.
                viewModelScope.launch {
                    val interactionId = pending.await() as? Long ?: return@launch
                    aboutMeInteractionId = interactionId
                    populateUser(false, ProfileEditScrollTarget.None)
                }
            }
        }
    }

    /** Opens the answers other members gave to [field]; the one picked becomes the user's. */
    fun chooseCustomFieldAnswer(field: CustomField) {
        val chosen = FragmentNavigator.showFragmentForResult(CustomFieldsDrilldownFragment.create(field))
        viewModelScope.launch {
            val answer = chosen.await() as? String ?: return@launch
            onCustomFieldChanged(field, answer)
        }
    }

    fun onCustomFieldChanged(field: CustomField, answer: String) {
        field.value = answer
        customFieldValues[field.id] = answer
    }

    /** Whether every custom field's answer can be saved; those that can't show why. */
    fun checkCustomFields(): Boolean =
        customFields.map { customFieldErrorState.check(it, customFieldValues[it.id].orEmpty()) }.all { it }

    /** Sends the changes; the saved profile, or the error that stopped it. */
    suspend fun save(): SimpleResult<ProfileData, CommandError> {
        isSaving = true
        try {
            val changes = mutableMapOf<String, Any>(
                "introduction" to introduction,
                "location" to location,
                "custom_fields" to customFieldValues.mapKeys { it.key.toString() },
            )
            aboutMeInteractionId?.let { changes["about_me_interaction_id"] = it }
            val result = CommandExecutor.commandService.updateProfile(changes).awaitResult()
            if (result is SimpleResult.Success) User.current().introductionText = result.data.introduction
            return result
        } finally {
            isSaving = false
        }
    }

    class Factory(private val scrollTarget: ProfileEditScrollTarget) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileEditFragmentModel(scrollTarget) as T
    }
}
