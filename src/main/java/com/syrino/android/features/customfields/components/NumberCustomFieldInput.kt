package com.syrino.android.features.customfields.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.CustomFieldErrorState

/** The answer of a custom field that takes a number. */
@Composable
fun NumberCustomFieldInput(
    customField: CustomField,
    errorState: CustomFieldErrorState,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
) = CustomFieldTextInput(customField, errorState, modifier, "0", onValueChange)
