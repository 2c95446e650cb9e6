package com.syrino.android.features.customfields.models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The custom field a list of custom fields scrolls to and highlights (one whose answer can't be saved); null when none. */
class CustomFieldScrollTargetState {
    var targetId: Long? by mutableStateOf(null)
}
