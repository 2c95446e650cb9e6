package com.syrino.android.features.customfields.models

import androidx.compose.runtime.mutableStateMapOf

/** The answers of a profile's custom fields that can't be saved, by field id, each with why. */
class CustomFieldErrorState {
    private val errors = mutableStateMapOf<Long, String>()

    fun errorFor(field: CustomField): String? = errors[field.id]

    /** Checks [answer] for [field]; false when it can't be saved. */
    fun check(field: CustomField, answer: String): Boolean {
        val error = field.validate(answer)
        if (error == null) errors.remove(field.id) else errors[field.id] = error
        return error == null
    }

    fun clear() = errors.clear()
}
