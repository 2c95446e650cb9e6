package com.syrino.android.features.welcomechecklist.components.checklistitem

import com.syrino.android.features.welcomechecklist.models.json.data.SuggestionData

/** A welcome checklist item that suggests a step, with its picture and the link that takes it. */
class SuggestionChecklistModel : ChecklistItemModel<SuggestionChecklistModel>() {

    var suggestion: SuggestionData = SuggestionData()
        private set

    val imageUrl: String
        get() = suggestion.imageUrl

    fun setSuggestion(suggestion: SuggestionData): SuggestionChecklistModel = apply { this.suggestion = suggestion }
}
