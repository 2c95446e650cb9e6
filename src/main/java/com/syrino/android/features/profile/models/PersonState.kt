package com.syrino.android.features.profile.models

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.Person
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget

/** What a profile screen shows of a member: loading, the loaded profile, or the error with a retry. */
sealed class PersonState {
    data object Loading : PersonState()

    /** [onEditClick] opens the editor of one's own profile at a section; null for another member. */
    data class Success(
        val person: Person,
        val profile: ProfileData,
        val onEditClick: ((ProfileEditScrollTarget) -> Unit)?,
    ) : PersonState()

    data class Error(val error: CommandError, val onRetry: () -> Unit) : PersonState()
}
