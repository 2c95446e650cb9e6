package com.syrino.android.features.profile.models

import androidx.compose.runtime.mutableStateMapOf
import com.syrino.android.app.network.CommandExecutor
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.contracts.PageLoadStrategy
import com.syrino.android.data.models.User
import com.syrino.android.data.models.generic.ListIndexablePageableModel
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.profile.service.awaitResult

/**
 * The signed-in user's custom fields of the current network that only the user and its hosts see
 * (private responses), loaded from the user's profile, with the [answers] being edited by field id.
 */
class CustomFieldsPageableModel : ListIndexablePageableModel<CustomField>() {

    val answers = mutableStateMapOf<Long, String>()

    private val nextPageLoadStrategy = PageLoadStrategy {
        when (val result = CommandExecutor.commandService.getProfile(User.current().id).awaitResult()) {
            is SimpleResult.Success -> {
                val fields = result.data.customFields.filter { it.isPrivate }
                items.addAll(fields)
                fields.forEach { answers[it.id] = it.value }
                PageLoadResult.Success(fields.size, false)
            }
            is SimpleResult.Failure -> PageLoadResult.Error(result.error)
        }
    }

    override fun getPreviousPageLoadStrategy(): PageLoadStrategy? = null

    override fun getNextPageLoadStrategy(): PageLoadStrategy = nextPageLoadStrategy
}
