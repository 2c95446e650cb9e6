package com.syrino.android.features.customfields.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.CustomFieldErrorState

/** The answer of a custom field that takes a day of every year. */
@Composable
fun RecurringDateCustomFieldInput(
    customField: CustomField,
    errorState: CustomFieldErrorState,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
) = CustomFieldTextInput(customField, errorState, modifier, "mm-dd", onValueChange)
