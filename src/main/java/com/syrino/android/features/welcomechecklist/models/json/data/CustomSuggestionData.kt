package com.syrino.android.features.welcomechecklist.models.json.data

/** A suggested step that the network's hosts wrote themselves. */
class CustomSuggestionData : SuggestionData()
