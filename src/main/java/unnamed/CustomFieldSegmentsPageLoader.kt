/*
 * Fetches one page of segments for the model's custom field and search term, with a page size from
 * AppConfig. On success the model's page advances and its items grow. On failure both stay as they
 * were, so the next call requests the same page again.
 */
package unnamed

import com.syrino.android.app.managers.AppConfig
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.repositories.Segments
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.profile.models.SearchSegmentsPageableModel

/**
 * Loads the next page of custom field segments into this model and advances its page.
 */
@Suppress("ClassName")
internal suspend inline fun SearchSegmentsPageableModel.loadCustomFieldSegmentsPage(): PageLoadResult {
    return when (val result = Segments.searchCustomFieldSegments(
        customFieldId = this.customFieldId,
        searchTerm = this.searchTerm,
        page = this.page,
        pageSize = AppConfig.customFieldsSegmentsPerGroupSize
    )) {
        is SimpleResult.Success -> {
            // The page advances only on success, so it always points at the next page not yet
            // fetched.
            this.page++
            this.items.addAll(result.data.items)
            // The second argument is false when the page came back empty.
            PageLoadResult.Success(result.data.size(), result.data.isNotEmpty())
        }
        is SimpleResult.Failure -> {
            PageLoadResult.Error(result.error)
        }
    }
}
