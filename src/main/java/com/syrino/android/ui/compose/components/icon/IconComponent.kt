/*
 * Draws a themed icon from a drawable resource, and adds a button role and click only when the
 * model carries a handler.
 */
package com.syrino.android.ui.compose.components.icon

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.syrino.android.extensions.get

/** Draws the model's icon in its tint; clickable when the model has an onClick. */
@Composable
fun IconComponent(
    model: IconModel,
    modifier: Modifier = Modifier,
) {
    // Empty text maps to null, which is the decorative case.
    val description = model.contentDescription.get().takeIf { it.isNotEmpty() }
    // Copied to a local so the null check below smart-casts it to a non-null lambda.
    val onClick = model.onClick
    Icon(
        painter = painterResource(model.resId),
        contentDescription = description,
        tint = model.tint ?: LocalContentColor.current,
        modifier = if (onClick != null) modifier.clickable(role = Role.Button, onClick = onClick) else modifier,
    )
}
