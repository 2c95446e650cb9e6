/*
 * Loads one segment by id and folds the outcome into the state flow of a
 * BadgeDetailPopupFragmentModel. load runs fetchSegment on the model's dispatcher, then applies a
 * single stateFlow update. A Success carrying data copies the title, id, description, member count
 * and an avatar model into the state, while a null payload or a Failure sets showGenericError
 * instead. Every path clears isLoading.
 */
package unnamed

import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.badges.extensions.toAvatarModel
import com.syrino.android.features.badges.viewmodels.BadgeDetailPopupFragmentModel

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class BadgeDetailLoader(
    private val model: BadgeDetailPopupFragmentModel,
    private val segmentId: Long
) {
    suspend fun load() {
        when (
            val result = withContext(model.dispatcher) {
                model.fetchSegment(segmentId)
            }
        ) {
            is SimpleResult.Success -> {
                val segment = result.data
                // A Success whose data is null ends exactly like a Failure, with the generic error
                // shown.
                if (segment == null) {
                    model.stateFlow.update { it.copy(isLoading = false, showGenericError = true) }
                } else {
                    val title = segment.title
                    val id = segment.id
                    val description = segment.description
                    val memberCount = segment.memberCount
                    val badge = segment.toAvatarModel()
                    model.stateFlow.update {
                        it.copy(
                            isLoading = false,
                            badge = badge,
                            title = title,
                            id = id,
                            description = description,
                            memberCount = memberCount
                        )
                    }
                }
            }
            is SimpleResult.Failure -> {
                model.stateFlow.update { it.copy(isLoading = false, showGenericError = true) }
            }
        }
    }
}
