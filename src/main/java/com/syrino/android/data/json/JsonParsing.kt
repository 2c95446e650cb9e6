package com.syrino.android.data.json

import com.google.gson.Gson
import com.google.gson.JsonParseException
import timber.log.Timber

private val gson = Gson()

/** Parses [json] into [type]; null when it is missing or is not JSON of that shape. */
fun <T> deserializeInto(json: String?, type: Class<T>): T? {
    if (json.isNullOrBlank()) return null
    return try {
        gson.fromJson(json, type)
    } catch (e: JsonParseException) {
        Timber.w(e, "Could not parse %s", type.simpleName)
        null
    }
}

/** JSON data that can tell whether it carries what its use needs. */
interface ValidatableData {
    fun isValid(): Boolean
}

/** Runs [action] with this data when it was parsed and is valid. */
inline fun <T : ValidatableData> T?.doIfValid(action: (T) -> Unit) {
    if (this != null && isValid()) action(this)
}
