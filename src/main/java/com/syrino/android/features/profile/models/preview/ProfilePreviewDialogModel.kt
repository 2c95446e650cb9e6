/*
 * Holds the profile preview's state as Compose state, so the dialog redraws on each change.
 * fetchPerson sets Loading, awaits the server's profile and turns the result into Success or
 * Error. A preview of the signed-in user also copies the loaded introduction onto the current
 * user.
 */
package com.syrino.android.features.profile.models.preview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.features.profile.service.awaitResult

/** The member a profile preview shows, loaded from the server. */
class ProfilePreviewDialogModel : ViewModel() {

    var personState by mutableStateOf<PersonState>(PersonState.Loading)
        private set

    /** Loads the profile of [personId]; a failure shows with a retry that loads it again. */
    suspend fun fetchPerson(personId: Long) {
        personState = PersonState.Loading
        personState = when (val result = CommandExecutor.commandService.getProfile(personId).awaitResult()) {
            is SimpleResult.Success -> PersonState.Success(Person.create(result.data), result.data, null)
            is SimpleResult.Failure -> PersonState.Error(result.error) { personState = PersonState.Loading }
        }
        // The check needs the Success that was just built; the explicit cast is needed because
        // personState is a delegated property, on which smart casts don't apply.
        if (personId == User.current().id && personState is PersonState.Success) {
            User.current().introductionText = (personState as PersonState.Success).profile.introduction
        }
    }
}
