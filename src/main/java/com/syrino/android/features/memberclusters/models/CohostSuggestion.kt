package com.syrino.android.features.memberclusters.models

/** A search of the members the assistant suggests: [label] is shown, [prompt] is what it searches for. */
data class CohostSuggestion(val label: String, val prompt: String)
