package com.syrino.android.features.welcomechecklist.models.data

/** The kinds of welcome checklist items, by the name the server gives them. */
enum class ItemType(val type: String) {
    POST("post"),
    SPACE("space"),
    ONBOARDING_POINTER("onboarding_pointer"),
    CUSTOM_ONBOARDING_POINTER("custom_onboarding_pointer"),
}
