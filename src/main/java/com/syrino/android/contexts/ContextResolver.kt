package com.syrino.android.contexts

import androidx.annotation.StringRes

/** What resolves the app's resources for the code it runs (a screen). */
interface ContextResolver {
    fun resolveString(@StringRes id: Int, vararg args: Any?): String
}
