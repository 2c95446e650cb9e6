package com.syrino.android.features.customfields.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A question of a network's member profiles and the member's answer ([value]). [inputType] says how
 * it is answered: "text", "number", "url", "phone", "date" (yyyy-mm-dd), "date_range" (two dates
 * joined by "/") or "recurring_date" (mm-dd, a day of every year).
 */
class CustomField : Serializable {
    @SerializedName("id")
    var id: Long = -1L

    @SerializedName("title")
    var title: String = ""

    @SerializedName("input_type")
    var inputType: String = "text"

    @SerializedName("value")
    var value: String = ""

    /** Only the member and the network's hosts see the answer (a private response). */
    @SerializedName("private")
    var isPrivate: Boolean = false

    /** Why [answer] can't be this field's answer, or null when it can (a blank answer always can). */
    fun validate(answer: String): String? {
        val text = answer.trim()
        if (text.isEmpty()) return null
        val valid = when (inputType) {
            "number" -> text.toDoubleOrNull() != null
            "url" -> URL.matches(text)
            "phone" -> PHONE.matches(text)
            "date" -> DATE.matches(text)
            "date_range" -> text.split("/").let { it.size == 2 && it.all { date -> DATE.matches(date.trim()) } && it[0].trim() <= it[1].trim() }
            "recurring_date" -> RECURRING_DATE.matches(text)
            else -> true
        }
        return if (valid) null else "$title: ${FORMATS[inputType]}"
    }

    companion object {
        @JvmField
        val EMPTY = CustomField()

        private val URL = Regex("https?://[^\\s/]+\\.\\S+")
        private val PHONE = Regex("\\+?[0-9 ()-]{6,}")
        private val DATE = Regex("\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])")
        private val RECURRING_DATE = Regex("(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])")
        private val FORMATS = mapOf(
            "number" to "a number",
            "url" to "a web address (https://…)",
            "phone" to "a phone number",
            "date" to "a date (yyyy-mm-dd)",
            "date_range" to "two dates (yyyy-mm-dd/yyyy-mm-dd)",
            "recurring_date" to "a day of the year (mm-dd)",
        )
    }
}
