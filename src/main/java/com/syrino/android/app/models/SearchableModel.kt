package com.syrino.android.app.models

/** A list whose items follow a search term. */
interface SearchableModel {
    var searchTerm: String
}
