package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.data.models.Person

/** A member's avatar in a title bar's gutter; a tap on it opens [person]'s profile. */
class PersonGutterModel(val person: Person) : GutterModel<PersonGutterModel>()
