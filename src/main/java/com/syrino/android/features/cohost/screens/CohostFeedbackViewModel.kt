package com.syrino.android.features.cohost.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syrino.android.features.cohost.data.CohostChatHelper

/**
 * The ratings (helpful, not helpful) of assistant replies, shared by the screens of an activity:
 * a reply is offered for rating until the server kept a rating of it.
 */
class CohostFeedbackViewModel : ViewModel() {

    fun hasRated(interactionId: Long?): Boolean = interactionId != null && interactionId in CohostChatHelper.ratedInteractionIds

    companion object {
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CohostFeedbackViewModel() as T
        }
    }
}
