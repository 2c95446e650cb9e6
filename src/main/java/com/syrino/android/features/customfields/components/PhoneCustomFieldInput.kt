package com.syrino.android.features.customfields.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.models.CustomFieldErrorState

/** The least width of the phone number field, in dp. */
const val dimension = 160f

/** The answer of a custom field that takes a phone number. */
@Composable
fun PhoneCustomFieldInput(
    customField: CustomField,
    errorState: CustomFieldErrorState,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
) = CustomFieldTextInput(customField, errorState, modifier.widthIn(min = dimension.dp), "+1 555 0100", onValueChange)
