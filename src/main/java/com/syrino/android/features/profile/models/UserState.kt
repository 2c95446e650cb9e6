package com.syrino.android.features.profile.models

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.User

/** What the profile editor shows: loading, the user's editable profile, or the error with a retry. */
sealed class UserState {
    data object Loading : UserState()

    data class Success(
        val user: User,
        val scrollTargetState: ScrollTargetState,
        val generatedAboutMe: GeneratedAboutMeState,
    ) : UserState()

    data class Error(val error: CommandError, val onRetry: () -> Unit) : UserState()
}
