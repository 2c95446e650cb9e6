/*
 * Loads one member's profile into personState, first on creation and again on retry or after a
 * saved edit. A success wraps the data with Person.create and carries an edit callback only for
 * the current user's own profile. A failure carries fetch itself as its retry.
 */
package com.syrino.android.features.profile.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.profile.service.awaitResult
import com.syrino.android.ui.fragments.compose.BaseComposeFragmentModel
import kotlinx.coroutines.launch

/** The profile of the member [personId], loaded from the server; one's own can be edited. */
class ProfileFragmentModel(val personId: Long) : BaseComposeFragmentModel<ProfileFragmentModel>() {

    var personState by mutableStateOf<PersonState>(PersonState.Loading)
        private set

    init {
        fetch()
    }

    fun fetch() {
        // Set before the request, so the screen shows its spinner again on retry or reload.
        // Calling fetch while a request is running starts another request, and whichever answers
        // last sets the state.
        personState = PersonState.Loading
        viewModelScope.launch {
            personState = when (val result = CommandExecutor.commandService.getProfile(personId).awaitResult()) {
                is SimpleResult.Success -> {
                    // For example, with personId 42 and a current user whose id is 42, own is
                    // true: the user's introduction text is refreshed from the reply, and the edit
                    // callback is set. With personId 7, the callback is null.
                    val own = personId == User.current().id
                    if (own) User.current().introductionText = result.data.introduction
                    PersonState.Success(Person.create(result.data), result.data, if (own) ::onEditProfileClicked else null)
                }
                is SimpleResult.Failure -> PersonState.Error(result.error, ::fetch)
            }
        }
    }

    /** Opens the editor of one's own profile at [target]; the profile loads again once a change is saved. */
    fun onEditProfileClicked(target: ProfileEditScrollTarget) {
        val saved = FragmentNavigator.showFragmentForResult(ProfileEditFragment.create(target, false))
        viewModelScope.launch {
            if (saved.await() != null) fetch()
        }
    }

    class Factory(private val personId: Long) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileFragmentModel(personId) as T
    }
}
