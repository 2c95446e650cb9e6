package com.syrino.android.data.models

import android.content.Context
import com.syrino.android.contexts.MBApplication

/**
 * The campaign that brought the user to the app (UTM parameters and ad click ids), kept on the
 * device so that sign-up can report it.
 */
class MarketingInfo private constructor() {
    private val preferences by lazy { MBApplication.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE) }

    /** Stores the campaign parameters of a link the user followed; a link without any keeps the last campaign. */
    fun handleDeepLinkParams(params: Map<String, String>) {
        if (params.isEmpty()) return
        preferences.edit().clear().apply { params.forEach { (key, value) -> putString(key, value) } }.apply()
    }

    companion object {
        const val PREFERENCES = "marketing_info"

        private val shared by lazy { MarketingInfo() }

        @JvmStatic
        fun getInstance(): MarketingInfo = shared
    }
}
