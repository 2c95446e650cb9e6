/*
 * Renders the drawer's quick-create rows, one for making a collection and one for making a space.
 * quickCreateItems appends both rows and then a divider to a lazy list, and passes the same
 * onClick to each row. Each row calls it with its own type, so the caller tells the two apart by
 * that argument.
 */
package com.syrino.android.features.drawer.components.quickcreate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonRowComponent
import com.syrino.android.features.drawer.components.DRAWER_CONTENT_START_PADDING
import com.syrino.android.features.drawer.components.dividerItem

@Composable
fun QuickCreateItem(
    type: QuickCreateItemType,
    modifier: Modifier = Modifier,
    onClick: (QuickCreateItemType) -> Unit = {},
) {
    val textId: Int
    val contentDescription: String

    // Each type picks its label resource and a fixed accessibility description. Any type other
    // than Collection or FlexSpace throws, so a new QuickCreateItemType value needs its own branch
    // here.
    if (type == QuickCreateItemType.Collection) {
        textId = R.string.create_a_collection
        contentDescription = "Quick Create Collection Navigation Item"
    } else if (type == QuickCreateItemType.FlexSpace) {
        textId = R.string.create_a_space
        contentDescription = "Quick Create Space Navigation Item"
    } else {
        throw NoWhenBranchMatchedException()
    }

    // The row is inset by the drawer's start padding and spans the full width, and the description
    // is set on the row's semantics without merging its children.
    ButtonRowComponent(
        onClick = { onClick(type) },
        modifier = modifier
            .padding(start = DRAWER_CONTENT_START_PADDING)
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { this.contentDescription = contentDescription },
        content = { ButtonLabelContent(textId) },
    )
}

fun LazyListScope.quickCreateItems(onClick: (QuickCreateItemType) -> Unit) {
    item { QuickCreateItem(type = QuickCreateItemType.Collection, onClick = onClick) }
    item { QuickCreateItem(type = QuickCreateItemType.FlexSpace, onClick = onClick) }
    dividerItem()
}
