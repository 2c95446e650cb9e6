package com.syrino.android

/** The request fields whose values the app's logs show redacted; [value] is the field's name. */
enum class SensitiveFields(val value: String) {
    EMAIL("email"),
    CODE("code"),
    TOKEN("token"),
}
