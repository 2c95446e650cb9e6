package com.syrino.android.features.course.compose.models

import androidx.compose.ui.graphics.Color
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.course.constants.TableOfContentItemRoundedBorders
import com.syrino.android.features.course.constants.TableOfContentItemType

/**
 * Content model for a single item in the Table of Contents.
 *
 * @property id Unique identifier for the item
 * @property title Text to display (required)
 * @property itemType Type of item
 * @property thumbnail Thumbnail source (can be null)
 * @property statusIcon Status icon (can be null)
 * @property previewButtonText Text for preview button (can be null)
 * @property isCurrent True if this item is the current one
 * @property isCompleted True if this item has been completed
 * @property isLocked True if this item is locked
 * @property showPlayIcon Whether to show a play icon
 * @property showExpandIcon Whether to show an expand/collapse icon
 * @property isExpanded Expanded state of the item
 * @property indentLevel Nesting level of the item, 0 by default
 * @property onExpandClick Callback for expand/collapse clicks (can be null)
 * @property onItemClick Callback fired when item is clicked
 * @property childItemIds IDs of the item's children
 * @property isEnabled Whether the item takes taps
 */
data class TableOfContentsItemModel(
    val id: Long,
    val title: MNString,
    val itemType: TableOfContentItemType,
    val thumbnail: MNString? = null,
    val statusIcon: Int? = null,
    val previewButtonText: MNString? = null,
    val isCurrent: Boolean = false,
    val isCompleted: Boolean = false,
    val isLocked: Boolean = false,
    val showPlayIcon: Boolean = false,
    val showExpandIcon: Boolean = false,
    val isExpanded: Boolean = false,
    val isGridView: Boolean = false,
    val roundedBorders: TableOfContentItemRoundedBorders = TableOfContentItemRoundedBorders.NONE,
    val showBottomFadeOut: Boolean = false,
    val textMaxLines: Int = 2,
    val indentLevel: Int = 0,
    val onExpandClick: (() -> Unit)? = null,
    val onItemClick: () -> Unit = {},
    val childItemIds: List<Long> = emptyList(),
    val cardBackgroundColor: Color = Color.Transparent,
    val isEnabled: Boolean = true,
)
