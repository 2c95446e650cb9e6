package com.syrino.android.models.utils

import android.content.Context
import android.content.SharedPreferences
import com.syrino.android.contexts.MBApplication

/** The app's own key-value settings, kept across starts. */
object SharedPrefUtil {

    private val preferences: SharedPreferences
        get() = MBApplication.context.getSharedPreferences("syrino_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun contains(key: String): Boolean = preferences.contains(key)

    /** The stored value, false when none is stored. */
    @JvmStatic
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
