package com.syrino.android.presenters.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** JSON to data classes and back, with the one Gson instance that the network layer uses too. */
object JsonConverter {

    @JvmStatic
    val gson: Gson = GsonBuilder().create()

    /**
     * Reads [json] into a [type]. Empty input gives null; malformed JSON throws
     * com.google.gson.JsonSyntaxException.
     */
    @JvmStatic
    fun <T> deserializeInto(json: String?, type: Class<T>): T? = gson.fromJson(json, type)

    @JvmStatic
    fun serialize(value: Any?): String = gson.toJson(value)
}
