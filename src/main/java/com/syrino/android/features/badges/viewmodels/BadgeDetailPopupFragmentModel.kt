/*
 * Holds the state of the badge detail popup and starts, once per model, a BadgeDetailLoader given
 * this model and the segment id. fetchSegment awaits the command service's segment request and
 * returns either its data or a CommandError.
 */
package com.syrino.android.features.badges.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.features.profile.service.awaitResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BadgeDetailLoader

/** One badge, loaded from the server for its detail popup. */
class BadgeDetailPopupFragmentModel(segmentId: Long) : ViewModel() {

    /** Where the badge is fetched. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val stateFlow = MutableStateFlow(BadgeDetailPopupModel())

    init {
        // The load is launched in viewModelScope, so it is cancelled when the model is cleared.
        viewModelScope.launch { BadgeDetailLoader(this@BadgeDetailPopupFragmentModel, segmentId).load() }
    }

    suspend fun fetchSegment(segmentId: Long): SimpleResult<SegmentData?, CommandError> =
        CommandExecutor.commandService.getSegment(segmentId).awaitResult()

    /**
     * Builds the model with its segment id, which the default factory could not pass.
     */
    class Factory(private val segmentId: Long) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BadgeDetailPopupFragmentModel(segmentId) as T
    }
}
