/*
 * Suspends on the model's fetchPerson with 0L and returns its result as an untyped value.
 */
package unnamed

import com.syrino.android.features.profile.models.preview.ProfilePreviewDialogModel

public suspend fun ProfilePreviewDialogModel.ProfilePreviewFetchContinuation(): Any? {
    return fetchPerson(0L)
}
