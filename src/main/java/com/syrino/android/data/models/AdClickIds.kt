package com.syrino.android.data.models

/** The query parameters in which ad networks put the id of the click that brought a visitor. */
object AdClickIds {
    val KEYS = setOf("gclid", "gbraid", "wbraid", "fbclid", "msclkid", "ttclid", "twclid", "li_fat_id")
}
