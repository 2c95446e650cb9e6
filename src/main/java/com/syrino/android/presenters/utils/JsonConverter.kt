package com.syrino.android.presenters.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.syrino.android.data.json.body.ContactBody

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

    // web: contacts handed to a web page
    /** The contacts as a JSON array of {name, phone, photo_thumbnail_uri}. */
    @JvmStatic
    fun serializePhoneContacts(contacts: List<ContactBody>): String = gson.toJson(contacts)
}
